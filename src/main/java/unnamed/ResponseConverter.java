package unnamed;

import com.bluelinelabs.logansquare.ConverterUtils;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * Reads a response body with LoganSquare into the declared type: a mapped class, a List of one, a
 * Map from String to one or a generic mapped class (see ConverterUtils.isSupported), or a String: the body's text. The body is closed afterwards.
 */
public final class ResponseConverter<T> implements Converter<ResponseBody, T> {
    public final Type type;

    public ResponseConverter(Type type) {
        this.type = type;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T convert(ResponseBody value) throws IOException {
        if (type == String.class) {
            // A String reply is the raw body text (BaseApiObserver reads code, msg and data from it).
            return (T) value.string();
        }
        try (InputStream in = value.byteStream()) {
            if (type instanceof ParameterizedType) {
                ParameterizedType parameterized = (ParameterizedType) type;
                Type[] args = parameterized.getActualTypeArguments();
                if (parameterized.getRawType() == List.class) {
                    return (T) LoganSquare.parseList(in, (Class) args[0]);
                }
                if (parameterized.getRawType() == Map.class) {
                    return (T) LoganSquare.parseMap(in, (Class) args[1]);
                }
                return (T) LoganSquare.parse(in, ConverterUtils.parameterizedTypeOf(type));
            }
            return (T) LoganSquare.parse(in, (Class) type);
        } finally {
            value.close();
        }
    }
}
