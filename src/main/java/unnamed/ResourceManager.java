package unnamed;

import java.io.File;

/**
 * Looks up the face effect bundles LiveResourceManager has downloaded, for the anchor's camera
 * effects. An effect is named by its index, which is the key its bundle was stored under.
 */
public class ResourceManager {

    private static volatile ResourceManager instance;

    public static ResourceManager getInstance() {
        if (instance == null) {
            synchronized (ResourceManager.class) {
                if (instance == null) {
                    instance = new ResourceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Path of the downloaded bundle of that effect, or null when the index is negative (no
     * effect) or the bundle is not on disk yet.
     */
    public String getEffectPath(int effectIndex) {
        if (effectIndex < 0) {
            return null;
        }
        File file = LiveResourceManager.getInstance().buildFaceEffectFile(String.valueOf(effectIndex));
        return file.exists() ? file.getAbsolutePath() : null;
    }
}
