/*
 * Adapts an Android Bitmap into ZXing's LuminanceSource by converting every pixel to one grey byte
 * up front. getMatrix and getRow then serve that array. The crop fields left and top are fixed at
 * 0, and the data size equals the bitmap size.
 */
package unnamed;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

public class BitmapLuminanceSource extends LuminanceSource {

    public final int dataWidth;
    public final int dataHeight;
    public final int left;
    public final int top;
    /**
     * One luminance byte per pixel, row-major, width times height long; values 0 to 255 are stored
     * in signed bytes.
     */
    public final byte[] matrix;

    public BitmapLuminanceSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int size = width * height;
        int[] pixels = new int[size];
        // The stride equals the bitmap width, so pixel (x, y) lands at y * width + x.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());

        dataWidth = width;
        dataHeight = height;
        left = 0;
        top = 0;

        matrix = new byte[size];
        for (int y = 0; y < this.dataHeight; y++) {
            int offset = y * this.dataWidth;
            for (int x = 0; x < this.dataWidth; x++) {
                int pixel = pixels[offset + x];
                // Alpha is ignored; only the red, green and blue bytes are read.
                int r = (pixel >> 16) & 0xff;
                int g = (pixel >> 8) & 0xff;
                int b = pixel & 0xff;
                if (r == g && g == b) {
                    matrix[offset + x] = (byte) r;
                } else {
                    // Green counts twice, and the sum is divided by four. For example, r=200,
                    // g=100, b=40 gives (200+100+100+40)>>2 = 110.
                    matrix[offset + x] = (byte) ((r + g + g + b) >> 2);
                }
            }
        }
    }

    @Override
    public byte[] getMatrix() {
        int width = getWidth();
        int height = getHeight();

        if (width == this.dataWidth && height == this.dataHeight) {
            // With the sizes set in the constructor, this branch returns the internal array
            // itself, not a copy.
            return this.matrix;
        }

        int area = width * height;
        byte[] matrix = new byte[area];
        int inputOffset = top * this.dataWidth + left;

        if (width == this.dataWidth) {
            // 完整宽度，一次arrayCopy
            System.arraycopy(this.matrix, inputOffset, matrix, 0, area);
            return matrix;
        }

        // 部分宽度，每行arrayCopy
        byte[] rows = this.matrix;
        for (int y = 0; y < height; y++) {
            int outputOffset = y * width;
            System.arraycopy(rows, inputOffset, matrix, outputOffset, width);
            inputOffset += this.dataWidth;
        }
        return matrix;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        if (y < 0 || y >= getHeight()) {
            throw new IllegalArgumentException("Requested row is outside the image: " + y);
        }
        int width = getWidth();
        // A caller's buffer is reused when it is long enough; otherwise a new row of exactly width
        // bytes is allocated.
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        int offset = (y + top) * this.dataWidth + left;
        System.arraycopy(matrix, offset, row, 0, width);
        return row;
    }


}
