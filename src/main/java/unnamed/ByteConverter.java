/*
 * Retrofit converter that reads the whole response body as text and parses it with Byte.valueOf,
 * shared through one static instance.
 */
package unnamed;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

public final class ByteConverter implements Converter<ResponseBody, Byte> {
  public static final ByteConverter instance = new ByteConverter();

  @Override
  public Byte convert(ResponseBody value) throws IOException {
    return Byte.valueOf(value.string());
  }
}
