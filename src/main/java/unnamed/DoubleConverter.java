/*
 * Retrofit converter that reads the whole response body as text and parses it with Double.valueOf;
 * one shared INSTANCE is kept.
 */
package unnamed;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

public final class DoubleConverter implements Converter<ResponseBody, Double> {
    public static final DoubleConverter INSTANCE = new DoubleConverter();

    @Override
    public Double convert(ResponseBody value) throws IOException {
        // Text that is not a valid double throws NumberFormatException rather than IOException.
        return Double.valueOf(value.string());
    }
}
