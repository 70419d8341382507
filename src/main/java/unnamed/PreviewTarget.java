package unnamed;

import android.graphics.SurfaceTexture;

/**
 * What the camera thread needs to start a preview: the camera settings and the texture the
 * frames go to.
 */
public class PreviewTarget {

    private final LoginState config;
    private final SurfaceTexture texture;

    public PreviewTarget(LoginState config, SurfaceTexture texture) {
        this.config = config;
        this.texture = texture;
    }

    public LoginState getConfig() {
        return config;
    }

    public SurfaceTexture getTexture() {
        return texture;
    }
}
