package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens a filter's GLSL shader source from the app's assets. The filter reads the stream and
 * closes it.
 */
public final class ShaderAssetReader {

    private ShaderAssetReader() {
    }

    /**
     * The asset at path, e.g. "glsl/vespor.glsl". A missing asset is an error of the build, so
     * it is rethrown unchecked with the path named.
     */
    public static InputStream readAsset(Context context, String path) {
        try {
            return context.getAssets().open(path);
        } catch (IOException e) {
            throw new IllegalStateException("Shader asset not found: " + path, e);
        }
    }
}
