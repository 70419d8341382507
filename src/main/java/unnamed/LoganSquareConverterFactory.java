/*
 * Retrofit converter factory that offers LoganSquare request and response converters only for
 * types ConverterUtils reports as supported. For any other type it returns null, so Retrofit asks
 * the next registered factory. create only calls the constructor.
 */
package unnamed;

import com.bluelinelabs.logansquare.ConverterUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class LoganSquareConverterFactory extends Converter.Factory {

    public static LoganSquareConverterFactory create() {
        return new LoganSquareConverterFactory();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(
            Type type, Annotation[] annotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        if (ConverterUtils.isSupported(type)) {
            return new RequestConverter(type);
        } else {
            return null;
        }
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(
            Type type, Annotation[] annotations, Retrofit retrofit) {
        if (ConverterUtils.isSupported(type)) {
            return new ResponseConverter(type);
        } else {
            return null;
        }
    }
}
