/*
 * Retrofit converter that reads the whole response body as a string and parses it with
 * Float.valueOf. One shared instance is exposed as INSTANCE.
 */
package unnamed;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

public final class FloatBodyConverter implements Converter<ResponseBody, Float> {
    public static final FloatBodyConverter INSTANCE = new FloatBodyConverter();

    @Override
    public Float convert(ResponseBody value) throws IOException {
        // Text that does not parse as a float throws NumberFormatException.
        return Float.valueOf(value.string());
    }
}
