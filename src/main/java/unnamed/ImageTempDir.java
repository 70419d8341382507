package unnamed;

import com.quaronia.live.NiceApplication;

import java.io.File;

/**
 * The folder the editor writes the clipped working copies of picked pictures into.
 */
public final class ImageTempDir {
    public static final File dir = DiskCache.getOrCreateDir(NiceApplication.getApplication(), "nice-image-clip-temp");

    private ImageTempDir() {
    }
}
