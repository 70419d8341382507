package unnamed;

import com.quaronia.live.live.data.FaceBeautyConfig;
import com.quaronia.live.live.data.MixConfig;
import com.quaronia.live.live.data.PublishConfig;

import android.util.Size;

/**
 * Holds the live configuration the server hands out, such as the face beauty settings from the
 * launch config, for the camera and streaming code to read.
 */
public class ConfigManager {
    private static volatile ConfigManager instance;

    /** The pojo's own levels until the launch config brings the server's. */
    private volatile FaceBeautyConfig faceBeautyConfig = new FaceBeautyConfig();

    private volatile PublishConfig publishConfig;

    private volatile MixConfig mixConfig;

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

    /** The push settings (resolution, bitrate per network) for the anchor's stream; null until set. */
    public PublishConfig getPublishConfig() {
        return publishConfig;
    }

    public void setPublishConfig(PublishConfig publishConfig) {
        this.publishConfig = publishConfig;
    }

    /** The size settings of the mixed stream; null until set. */
    public MixConfig getMixConfig() {
        return mixConfig;
    }

    public void setMixConfig(MixConfig mixConfig) {
        this.mixConfig = mixConfig;
    }

    /** The screen size in pixels, to tell a full-screen video frame from a smaller one. */
    public Size getScreen() {
        return new Size(DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight());
    }
}
