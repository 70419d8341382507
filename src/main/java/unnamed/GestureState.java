/*
 * Mutable point with optional boxed bounds and a scale factor starting at -1.
 */
package unnamed;

public class GestureState {
    public float x;
    public float y;
    public Float maxX;
    public Float minX;
    public Float minY;
    public Float maxY;
    public float scaleFactor = -1;
}
