package unnamed;

import android.opengl.Matrix;

/**
 * The 4x4 texture transform the camera renderer applies to a frame. getMatrix hands out a copy;
 * a changed copy takes effect only when it is given back through setMatrix.
 */
public class TransformMatrix {
    private final float[] matrix = new float[16];

    public TransformMatrix() {
        Matrix.setIdentityM(matrix, 0);
    }

    public float[] getMatrix() {
        return matrix.clone();
    }

    public void setMatrix(float[] values) {
        System.arraycopy(values, 0, matrix, 0, matrix.length);
    }
}
