/*
 * Image source backed by a single local file. It reports the LOCAL origin and opens a new
 * FileInputStream on every call to b. For c it hands the caller's arguments, that origin and the
 * file on to n85.e.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import net.mikaelzero.mojito.view.sketch.core.decode.NotFoundGifLibraryException;

public class FileImageSource implements bd0 {
    public long contentLength = -1;
    @NonNull
    public File file;

    public FileImageSource(@NonNull File file) {
        this.file = file;
    }

    @Override
    @NonNull
    public vr1 a() {
        return vr1.LOCAL;
    }

    @Override
    @NonNull
    public InputStream b() throws IOException {
        // Each call opens a separate stream, which the caller owns and must close.
        return new FileInputStream(this.file);
    }

    @Override
    @NonNull
    public l85 c(@NonNull String loggingKey, @NonNull String imageUri, @NonNull fr1 imageInfo, @NonNull im_2 bitmapPool) throws IOException, NotFoundGifLibraryException {
        return n85.e(loggingKey, imageUri, imageInfo, a(), bitmapPool, this.file);
    }

    /**
     * Both arguments are ignored and the file given to the constructor is returned.
     */
    public File resolveFile(@Nullable File cacheDir, @Nullable String imageUri) {
        return this.file;
    }
}
