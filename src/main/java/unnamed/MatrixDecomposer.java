/*
 * Splits an android.graphics.Matrix into translation, signed scale and rotation, and ignores the
 * perspective entries. decompose fills the public fields, which hold the last result until the
 * next call.
 */
package unnamed;

import android.graphics.Matrix;

public class MatrixDecomposer {
    public float translateX;
    public float translateY;
    public float scaleX;
    public float scaleY;
    public float rotation;

    /**
     * Scratch buffer that each decompose call overwrites.
     */
    public final float[] matrixValues = new float[9];

    public void decompose(Matrix matrix) {

        matrix.getValues(matrixValues);
        translateX = matrixValues[Matrix.MTRANS_X];
        translateY = matrixValues[Matrix.MTRANS_Y];
        float scaleX1 = matrixValues[Matrix.MSCALE_X]; //与缩放有关的参数和与旋转有关的参数
        float scaleY1 = matrixValues[Matrix.MSCALE_Y];
        float skewX = matrixValues[Matrix.MSKEW_X]; //倾斜量
        float skewY = matrixValues[Matrix.MSKEW_Y];

        // Each scale is the length of a matrix row, and rotation comes from the first row. For a
        // 90 degree rotation, scaleX1 is 0 and skewX is -1, so scaleX is 1 and rotation is
        // atan2(1, 0) = π/2.
        scaleX = (float) Math.sqrt(scaleX1 * scaleX1 + skewX * skewX);
        float sign = Math.signum(scaleX1 * scaleY1 - skewX * skewY);//行列式的值，决定图像的翻转
        // Only scaleY carries the sign. A mirror such as scale(1, -1) has determinant -1 and
        // yields scaleX 1 and scaleY -1.
        scaleY = sign * (float) Math.sqrt(scaleY1 * scaleY1 + skewY * skewY);
        rotation = (float) Math.atan2(-skewX, scaleX1);
    }

    public float getRotation() {
        return rotation;
    }


    public float getRotationDegrees() {
        // Converts radians to degrees, so π/2 gives 90.
        return (float) (rotation / Math.PI * 180f);
    }

    @Override
    public String toString() {
        return "MatrixUtil{" +
                "translateX=" + translateX +
                ", translateY=" + translateY +
                ", scaleX=" + scaleX +
                ", scaleY=" + scaleY +
                ", rotation=" + rotation +
                '}';
    }
}
