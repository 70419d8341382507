package unnamed;

import com.bluelinelabs.logansquare.ConverterUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Builds converters only for types that ConverterUtils supports. Returning null for any other type
 * declines it, so another converter must handle that type.
 */
public final class LoganSquareConverterFactory extends Converter2.ConverterFactory {

    public static LoganSquareConverterFactory create() {
        return new LoganSquareConverterFactory();
    }

    @Override
    public Converter2<?, RequestBody> requestBodyConverter(
            Type type, Annotation[] annotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        if (ConverterUtils.isSupported(type)) {
            return new RequestConverter(type);
        } else {
            return null;
        }
    }

    @Override
    public Converter2<ResponseBody, ?> responseBodyConverter(
            Type type, Annotation[] annotations, Retrofit retrofit) {
        if (ConverterUtils.isSupported(type)) {
            return new ResponseConverter(type);
        } else {
            return null;
        }
    }
}
