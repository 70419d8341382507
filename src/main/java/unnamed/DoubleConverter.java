package unnamed;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class DoubleConverter implements ResponseConverter<ResponseBody, Double> {
    public static final DoubleConverter INSTANCE = new DoubleConverter();

    /**
     * Reads the whole body as text. Non-numeric text throws NumberFormatException.
     */
    @Override
    public Double convert(ResponseBody value) throws IOException {
        return Double.valueOf(value.string());
    }
}
