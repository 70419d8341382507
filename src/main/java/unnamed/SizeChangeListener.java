/*
 * Callback that receives a new width and height in pixels-agnostic ints.
 */
package unnamed;

public interface SizeChangeListener {
    void onSizeChanged(int width, int height);
}
