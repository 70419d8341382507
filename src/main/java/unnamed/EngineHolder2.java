package unnamed;

import com.quaronia.nicevideo.gpuimage.AbstractTexturePostProcessEngine;

/**
 * Holds the one texture engine that the video editor, cover editor and video engines share for
 * loading sticker bitmaps. It is made on first use.
 */
public final class EngineHolder2 {
    private static volatile AbstractTexturePostProcessEngine engine;

    private EngineHolder2() {
    }

    public static AbstractTexturePostProcessEngine getEngine() {
        if (engine == null) {
            synchronized (EngineHolder2.class) {
                if (engine == null) {
                    engine = new AbstractTexturePostProcessEngine() {
                    };
                }
            }
        }
        return engine;
    }
}
