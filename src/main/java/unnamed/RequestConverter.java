package unnamed;

import com.bluelinelabs.logansquare.ConverterUtils;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;

/**
 * Writes a request body as LoganSquare JSON. The declared type is a mapped class, a List of one, a
 * Map from String to one or a generic mapped class (see ConverterUtils.isSupported).
 */
public final class RequestConverter<T> implements Converter<T, RequestBody> {
    public static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    public final Type type;

    public RequestConverter(Type type) {
        this.type = type;
    }

    @SuppressWarnings("unchecked")
    @Override
    public RequestBody convert(T value) throws IOException {
        String json;
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) type;
            Type[] args = parameterized.getActualTypeArguments();
            if (parameterized.getRawType() == List.class) {
                json = LoganSquare.serialize((List) value, (Class) args[0]);
            } else if (parameterized.getRawType() == Map.class) {
                json = LoganSquare.serialize((Map) value, (Class) args[1]);
            } else {
                json = LoganSquare.serialize(value, ConverterUtils.parameterizedTypeOf(type));
            }
        } else {
            json = LoganSquare.serialize(value);
        }
        return RequestBody.create(MEDIA_TYPE, json);
    }
}
