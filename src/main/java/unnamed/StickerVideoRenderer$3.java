package unnamed;

import com.quaronia.live.videoeditor.bean.YUVEntity;

/**
 * Render task: draws one frame with the renderer and reports when it is on the surface.
 */
public final class StickerVideoRenderer$3 implements Runnable {
    final StickerVideoRenderer renderer;
    final YUVEntity entity;
    final StickerVideoRenderer.RenderCompleteListener listener;

    public StickerVideoRenderer$3(StickerVideoRenderer renderer, YUVEntity entity, StickerVideoRenderer.RenderCompleteListener listener) {
        this.renderer = renderer;
        this.entity = entity;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (renderer.draw(entity) && listener != null) {
            listener.onRenderComplete();
        }
    }
}
