package unnamed;

import com.quaronia.live.NiceApplication;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a text file from the app's assets (filter configs and the like) as UTF-8. A missing
 * asset throws, so the caller's load fails instead of seeing an empty config.
 */
public final class AssetLoader {

    private AssetLoader() {
    }

    public static String readAsset(String assetName) throws IOException {
        try (InputStream in = NiceApplication.getApplication().getAssets().open(assetName)) {
            return IoUtils.readString(in);
        }
    }
}
