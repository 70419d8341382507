/*
 * Defines a keyed disk cache. Reads go through get, whose Snapshot gives a File and input streams.
 * Writes go through edit, whose Editor supplies an output stream and is then finished with either
 * commit or abort. edit and get may return null, and getLock hands out a per-key ReentrantLock.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.locks.ReentrantLock;

import net.mikaelzero.mojito.view.sketch.core.util.DiskLruCache;

public interface DiskCache2 {

    boolean isInitialized();

    boolean isClosed();

    @Nullable
    Editor edit(@NonNull String key);

    @Nullable
    Snapshot get(@NonNull String key);

    boolean remove(@NonNull String key);

    @NonNull
    ReentrantLock getLock(@NonNull String key);

    interface Editor {
        OutputStream newOutputStream() throws IOException;

        void commit() throws IOException, DiskLruCache.EditorChangedException, DiskLruCache.ClosedException, DiskLruCache.FileNotExistException;

        void abort();
    }

    interface Snapshot {
        @NonNull
        File getFile();

        boolean exists();

        @NonNull
        InputStream newInputStream() throws IOException;
    }
}
