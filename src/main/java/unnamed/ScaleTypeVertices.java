/*
 * Computes a quad for drawing video into a view under a given scale type, as 20 floats of
 * positions and texture coordinates. Fill modes keep the full clip-space quad and crop by moving
 * texture coordinates inward. Fit modes keep fixed texture coordinates and move the quad's edges
 * inward instead. x1 and y1 are per-side crop fractions for centred filling, and the edge-aligned
 * fill modes put twice that amount on one side.
 */
package unnamed;

public class ScaleTypeVertices {

    public static float[] computeVertices(ScaleType scaleType, float videoWidth, float videoHeight, float viewWidth, float viewHeight) {
        float[] vtmp = null;
        float wRatio = videoWidth / videoHeight;
        float vRatio = viewWidth / viewHeight;

        float x1 = 0f, y1 = 0f;
        // When the video is relatively wider, only y1 is set. For a 1920×1080 video in a 1080×1080
        // view, vRatio is 1, y2 is 1920, and y1 = (1 − 1080/1920)/2 = 0.21875.
        if (wRatio > vRatio) {
            float y2 = videoWidth / vRatio;
            y1 = (1 - videoHeight / y2) / 2;
        } else {
            // Otherwise only x1 is set. For a 1080×1920 video in a square view, x2 is 1920 and x1
            // = (1 − 1080/1920)/2 = 0.21875.
            float x2 = videoHeight * vRatio;
            x1 = (1 - videoWidth / x2) / 2;
        }

        switch (scaleType) {
            // The same inset applies to both sides. For the 1920×1080 video in a square view, y2
            // is 1080 and x = (1 − 1080/1920)/2 = 0.21875, while y stays 0.
            case ScaleAspectFitCenter: {
                float x = 0f, y = 0f;
                if (wRatio > vRatio) {
                    float y2 = videoHeight * vRatio;
                    x = (1 - y2 / videoWidth) / 2;
                } else {
                    y = (1 - videoWidth / vRatio / videoHeight) / 2;
                }
                vtmp = createTextureVertices(x, y, x, y);
                break;
            }
            case ScaleAspectFill: {
                vtmp = createQuadVertices(x1, y1, x1, y1);
                break;
            }
            case TopFill: {
                // Edge-aligned fills put the doubled crop on one side and none on the other.
                vtmp = createQuadVertices(x1, 0, x1, y1 * 2);
                break;
            }
            case BottomFill: {
                vtmp = createQuadVertices(x1, y1 * 2, x1, 0);
                break;
            }
            case LeftFill: {
                vtmp = createQuadVertices(0, y1, x1 * 2, y1);
                break;
            }
            case RightFill: {
                vtmp = createQuadVertices(x1 * 2, y1, 0, y1);
                break;
            }
            case TopFit: {
                // Twice the centred inset, all on one side, computed the same way whichever ratio
                // branch applied. For a 1080×1920 video in a square view, y = 1 − 1080/1/1920 =
                // 0.4375.
                float y = (1 - videoWidth / vRatio / videoHeight) / 2 * 2;
                vtmp = createTextureVertices(0, 0, 0, y);
                break;
            }
            case BottomFit: {
                float y = (1 - videoWidth / vRatio / videoHeight) / 2 * 2;
                vtmp = createTextureVertices(0, y, 0, 0);
                break;
            }
            case LeftFit: {
                float x = (1 - videoHeight * vRatio / videoWidth) / 2 * 2;
                vtmp = createTextureVertices(0, 0, x, 0);
                break;
            }
            case RightFit: {
                float x = (1 - videoHeight * vRatio / videoWidth) / 2 * 2;
                vtmp = createTextureVertices(x, 0, 0, 0);
                break;
            }
            default: {
                // Scale types without a case get the full quad with no crop.
                vtmp = createQuadVertices(0, 0, 0, 0);
            }
        }
        return vtmp;
    }

    // Four vertices of five floats each: x, y, z, u, v.
    public static float[] createQuadVertices(float dx1, float dy1, float dx2, float dy2) {
        // Positions sit at the clip-space corners, ordered bottom-left, bottom-right, top-left,
        // top-right. u runs from dx1/2 + 0.5 to 1 − dx2/2 and v from dy2 to 1 − dy1, so with all
        // zeros u spans 0.5 to 1 and v spans 0 to 1.
        return new float[]{
                -1.f, -1.f, 0.f, dx1 / 2f + .5f, dy2 + 0.f,
                1.f, -1.f, 0.f, 1.f - dx2 / 2f, dy2 + 0.f,
                -1.f, 1.f, 0.f, dx1 / 2f + .5f, 1.f - dy1,
                1.f, 1.f, 0.f, 1.f - dx2 / 2f, 1.f - dy1
        };
    }

    public static float[] createTextureVertices(float x, float y, float x2, float y2) {
        // Same layout with fixed texture coordinates. x and x2 inset the left and right edges, and
        // y2 and y inset the bottom and top, each by twice the fraction because clip space spans 2
        // units. An x of 0.21875 moves the left edge from −1 to −0.5625.
        return new float[]{
                -1.f + x * 2, -1.f + y2 * 2, 0.f, 0.5f, 0.f,
                1.f - x2 * 2, -1.f + y2 * 2, 0.f, 1.f, 0.f,
                -1.f + x * 2, 1.f - y * 2, 0.f, 0.5f, 1.f,
                1.f - x2 * 2, 1.f - y * 2, 0.f, 1.f, 1.f
        };
    }
}
