package unnamed;

/**
 * Screen area (left, top, width, height in pixels) that a guide highlights.
 */
public class TargetRect {

    public int x;
    public int y;
    public int width;
    public int height;

    public TargetRect(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
