/*
 * Decodes an InputStream into a Bitmap resource by passing it to a Downsampler. The stream is
 * wrapped in three layers: a recyclable buffer, a pooled exception-catching stream, and a
 * mark-enforcing stream. BitmapDecodeCallback is given the same buffer and catcher. It fixes the
 * buffer's mark limit once a bitmap is obtained, and rethrows any read error the catcher recorded
 * after decoding. The finally block releases the pooled wrappers.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

/**
 * A Bitmap decoder that decodes Bitmaps from {@link InputStream InputStreams}.
 */
public class StreamBitmapDecoder implements ResourceDecoder<InputStream, Bitmap> {
  public final Downsampler downsampler;
  public final ObjectCache arrayPool;

  public StreamBitmapDecoder(Downsampler downsampler, ObjectCache byteArrayPool) {
    this.downsampler = downsampler;
    this.arrayPool = byteArrayPool;
  }

  @Override
  public Resource<Bitmap> decode(@NonNull InputStream source, int width, int height,
      @NonNull Options options) throws IOException {
    final RecyclableBufferedInputStream bufferedStream;
    final boolean ownsBufferedStream;
    // A stream that is already buffered is borrowed, not owned, so the caller keeps responsibility
    // for releasing it.
    if (source instanceof RecyclableBufferedInputStream) {
      bufferedStream = (RecyclableBufferedInputStream) source;
      ownsBufferedStream = false;
    } else {
      // The buffer memory comes from arrayPool, and it goes back when this wrapper is released
      // below.
      bufferedStream = new RecyclableBufferedInputStream(source, arrayPool);
      ownsBufferedStream = true;
    }

    // Use to retrieve exceptions thrown while reading.
    final ExceptionCatchingInputStream exceptionCatcher =
        ExceptionCatchingInputStream.obtain(bufferedStream);
    try {
      // The mark-enforcing layer sits on top of the catcher, so the Downsampler reads through all
      // three layers.
      return downsampler.decode(
          new MarkEnforcingInputStream(exceptionCatcher), width, height, options,
          new BitmapDecodeCallback(bufferedStream, exceptionCatcher));
    } finally {
      // The catcher is always returned to its pool. The buffered stream is released only when it
      // was created here, because releasing a caller's stream would take its buffer away while the
      // caller still holds it.
      exceptionCatcher.release();
      if (ownsBufferedStream) {
        bufferedStream.release();
      }
    }
  }

  @Override
  public boolean handles(@NonNull InputStream source, @NonNull Options options) {
    // Support is decided by the Downsampler alone; options are not consulted.
    return downsampler.handles(source);
  }

  public static class BitmapDecodeCallback implements Downsampler.DecodeCallbacks {
    public final RecyclableBufferedInputStream bufferedStream;
    public final ExceptionCatchingInputStream exceptionCatcher;

    public BitmapDecodeCallback(
        RecyclableBufferedInputStream bufferedStream,
        ExceptionCatchingInputStream exceptionCatcher) {
      this.bufferedStream = bufferedStream;
      this.exceptionCatcher = exceptionCatcher;
    }

    @Override
    public void onObtainBitmap() {
      // Freezes the buffer's mark limit once a bitmap has been obtained.
      bufferedStream.fixMarkLimit();
    }

    @Override
    public void onDecodeComplete(BitmapPool bitmapPool, Bitmap downsampled)
        throws IOException {
      IOException e = exceptionCatcher.getException();
      if (e != null) {
        if (downsampled != null) {
          // A bitmap decoded from a stream that hit a read error is put back into the pool before
          // the error is rethrown, so it is not returned to the caller.
          bitmapPool.put(downsampled);
        }
        throw e;
      }
    }
  }
}
