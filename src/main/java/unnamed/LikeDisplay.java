package unnamed;

/**
 * A like view that renders on its own surface and can pause its drawing.
 */
public interface LikeDisplay extends ILikeView {
    void pauseRendering();
}
