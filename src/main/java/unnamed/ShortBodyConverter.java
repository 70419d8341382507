/*
 * A Retrofit converter that reads a whole response body as a decimal short.
 */
package unnamed;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

public final class ShortBodyConverter implements Converter<ResponseBody, Short> {
    public static final ShortBodyConverter INSTANCE = new ShortBodyConverter();

    @Override
    public Short convert(ResponseBody value) throws IOException {
        // Text outside the short range, e.g. "40000", throws NumberFormatException.
        return Short.valueOf(value.string());
    }
}
