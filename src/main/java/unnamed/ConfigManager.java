package unnamed;

import com.quaronia.live.live.data.FaceBeautyConfig;

/**
 * Holds the live configuration the server hands out, such as the face beauty settings from the
 * launch config, for the camera and streaming code to read.
 */
public class ConfigManager {
    private static volatile ConfigManager instance;

    private volatile FaceBeautyConfig faceBeautyConfig;

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    public FaceBeautyConfig getFaceBeautyConfig() {
        return faceBeautyConfig;
    }

    public void setFaceBeautyConfig(FaceBeautyConfig faceBeautyConfig) {
        this.faceBeautyConfig = faceBeautyConfig;
    }
}
