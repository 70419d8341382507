/*
 * Glide model loader that turns a File into a ByteBuffer: the factory builds the loader, the
 * loader pairs a key made from the file with a fetcher, and the fetcher gets the buffer from
 * ByteBufferUtils.fromFile. It reports either the buffer or the IOException to the callback.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class FileByteBufferLoader implements ModelLoader<File, ByteBuffer> {

  @Override
  public ModelLoader.LoadData<ByteBuffer> buildLoadData(@NonNull File model, int width, int height,
      @NonNull FileOptions options) {
    return new ModelLoader.LoadData<>(new FileObjectKey(model), new FileByteBufferFetcher(model));
  }

  @Override
  public boolean handles(@NonNull File model) {
    // Every file is accepted; a file that cannot be read shows up later as a load failure.
    return true;
  }

  public static final class FileByteBufferFetcher implements DataFetcher<ByteBuffer> {
    public final File file;

    public FileByteBufferFetcher(File file) {
      this.file = file;
    }

    @Override
    public void loadData(@NonNull Priority priority,
        @NonNull DataFetcher.DataCallback<? super ByteBuffer> callback) {
      try {
        // The buffer is built on the calling thread before onDataReady, and an IOException goes to
        // onLoadFailed instead of propagating.
        callback.onDataReady(ByteBufferUtils.fromFile(file));
      } catch (IOException e) {

        callback.onLoadFailed(e);
      }
    }

    /**
     * The fetcher keeps only the File, so cleanup and cancel have nothing to release or interrupt.
     */
    @Override
    public void cleanup() {
    }

    @Override
    public void cancel() {
    }

    @NonNull
    @Override
    public Class<ByteBuffer> getDataClass() {
      return ByteBuffer.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
      return DataSource.LOCAL;
    }
  }

  public static class FileByteBufferFactory implements ModelLoaderFactory<File, ByteBuffer> {
    @NonNull
    @Override
    public ModelLoader<File, ByteBuffer> build(@NonNull ModelLoaderRegistry modelLoaderRegistry) {
      return new FileByteBufferLoader();
    }
  }
}
