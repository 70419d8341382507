/*
 * Blurs the RGB channels of a bitmap with the stack blur method. It runs two passes of a sliding
 * window 2*radius+1 pixels wide: first along rows into the r, g and b arrays, then along columns
 * from those arrays back into pix, keeping each pixel's original alpha. Window weights fall
 * linearly from radius+1 at the center to 1 at the ends. Three running sums per channel give each
 * step the same cost whatever the radius. With isConfined true the source bitmap itself is
 * changed; otherwise a mutable copy is blurred and returned. A radius below 1 returns null.
 */
package unnamed;

import android.graphics.Bitmap;

public class StackBlur {

    public static Bitmap applyStackBlur(Bitmap source, int radius, boolean isConfined) {
        Bitmap bitmap;
        if (isConfined) {
            bitmap = source;
        } else {
            bitmap = source.copy(source.getConfig(), true);
        }

        if (radius < 1) {
            return null;
        } else {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int[] pix = new int[w * h];
            bitmap.getPixels(pix, 0, w, 0, 0, w, h);
            int wm = w - 1;
            int hm = h - 1;
            int wh = w * h;
            int div = radius + radius + 1;
            int[] r = new int[wh];
            int[] g = new int[wh];
            int[] b = new int[wh];
            int maxElement = Math.max(w, h);
            int[] vmin = new int[maxElement];
            // divsum is (radius+1) squared, the total of all window weights, and dv[i] is i
            // divided by it, so one lookup turns a weighted sum into an average. Example: radius 2
            // gives div 5 and weights 1,2,3,2,1 totalling 9. The table then has 2304 entries,
            // enough for the largest sum of 255*9=2295.
            int divsum = div + 1 >> 1;
            divsum *= divsum;
            int dvCount = 256 * divsum;
            int[] dv = new int[dvCount];

            int i;
            for (i = 0; i < dvCount; ++i) {
                dv[i] = i / divsum;
            }

            // Ring buffer of the div samples in the window; stackPointer marks the center slot,
            // and the slot radius behind it holds the oldest sample.
            int[][] stack = new int[div][3];
            int radiusPlus = radius + 1;
            int yi = 0;
            int yw = 0;

            // Horizontal pass: blur each row into the r, g and b channel arrays.
            for (int y = 0; y < h; ++y) {
                int rSum = 0;
                int gSum = 0;
                int bSum = 0;
                int rInSum = 0;
                int gInSum = 0;
                int bInSum = 0;
                int rOutSum = 0;
                int gOutSum = 0;
                int bOutSum = 0;

                // Fills the window for x=0; clamping makes positions left of the row repeat the
                // first pixel. Samples right of center go to the in-sums, and the center and left
                // ones go to the out-sums.
                for (int p = -radius; p <= radius; ++p) {
                    int pixel = pix[yi + Math.min(wm, Math.max(p, 0))];
                    int[] sir = stack[p + radius];
                    sir[0] = (pixel & 0xff0000) >> 16;
                    sir[1] = (pixel & 0xff00) >> 8;
                    sir[2] = pixel & 0xff;
                    int rbs = radiusPlus - Math.abs(p);
                    rSum += sir[0] * rbs;
                    gSum += sir[1] * rbs;
                    bSum += sir[2] * rbs;
                    if (p > 0) {
                        rInSum += sir[0];
                        gInSum += sir[1];
                        bInSum += sir[2];
                    } else {
                        rOutSum += sir[0];
                        gOutSum += sir[1];
                        bOutSum += sir[2];
                    }
                }

                int stackPointer = radius;

                // Each step writes the average and then slides one pixel. The out-sum drops the
                // left half, and the oldest sample leaves so its slot can take the new right-edge
                // pixel. The in-sum is added, and once the center moves, the new center passes
                // from the in-sum to the out-sum.
                for (int x = 0; x < w; ++x) {
                    r[yi] = dv[rSum];
                    g[yi] = dv[gSum];
                    b[yi] = dv[bSum];
                    rSum -= rOutSum;
                    gSum -= gOutSum;
                    bSum -= bOutSum;
                    int[] sir = stack[(stackPointer - radius + div) % div];
                    rOutSum -= sir[0];
                    gOutSum -= sir[1];
                    bOutSum -= sir[2];
                    if (y == 0) {
                        // The entering position depends only on x, so it is computed on the first
                        // row, reused for every later row, and clamped at the last column.
                        vmin[x] = Math.min(x + radius + 1, wm);
                    }

                    int pixel = pix[yw + vmin[x]];
                    sir[0] = (pixel & 0xff0000) >> 16;
                    sir[1] = (pixel & 0xff00) >> 8;
                    sir[2] = pixel & 0xff;
                    rInSum += sir[0];
                    gInSum += sir[1];
                    bInSum += sir[2];
                    rSum += rInSum;
                    gSum += gInSum;
                    bSum += bInSum;
                    stackPointer = (stackPointer + 1) % div;
                    sir = stack[stackPointer % div];
                    rOutSum += sir[0];
                    gOutSum += sir[1];
                    bOutSum += sir[2];
                    rInSum -= sir[0];
                    gInSum -= sir[1];
                    bInSum -= sir[2];
                    ++yi;
                }

                yw += w;
            }

            // Vertical pass: blur each column and write the result back, keeping alpha.
            for (int x = 0; x < w; ++x) {
                int rSum = 0;
                int gSum = 0;
                int bSum = 0;
                int rInSum = 0;
                int gInSum = 0;
                int bInSum = 0;
                int rOutSum = 0;
                int gOutSum = 0;
                int bOutSum = 0;
                // Starts radius rows above the top; max(0, yp) and the p < hm guard clamp the
                // window to the first and last rows.
                int yp = -radius * w;

                for (int p = -radius; p <= radius; ++p) {
                    int index = Math.max(0, yp) + x;
                    int[] sir = stack[p + radius];
                    sir[0] = r[index];
                    sir[1] = g[index];
                    sir[2] = b[index];
                    int rbs = radiusPlus - Math.abs(p);
                    rSum += r[index] * rbs;
                    gSum += g[index] * rbs;
                    bSum += b[index] * rbs;
                    if (p > 0) {
                        rInSum += sir[0];
                        gInSum += sir[1];
                        bInSum += sir[2];
                    } else {
                        rOutSum += sir[0];
                        gOutSum += sir[1];
                        bOutSum += sir[2];
                    }

                    if (p < hm) {
                        yp += w;
                    }
                }

                int stackPointer = radius;
                int index = x;

                for (int y = 0; y < h; ++y) {
                    // Alpha comes from pix at this index, which still holds the source pixel
                    // because the horizontal pass wrote only to r, g and b.
                    pix[index] = pix[index] & 0xff000000 | dv[rSum] << 16 | dv[gSum] << 8 | dv[bSum];
                    rSum -= rOutSum;
                    gSum -= gOutSum;
                    bSum -= bOutSum;
                    int[] sir = stack[(stackPointer - radius + div) % div];
                    rOutSum -= sir[0];
                    gOutSum -= sir[1];
                    bOutSum -= sir[2];
                    if (x == 0) {
                        // Holds the start offset of the entering row, row index times w, clamped
                        // at the last row and reused for later columns.
                        vmin[y] = Math.min(y + radiusPlus, hm) * w;
                    }

                    int p = vmin[y] + x;
                    sir[0] = r[p];
                    sir[1] = g[p];
                    sir[2] = b[p];
                    rInSum += sir[0];
                    gInSum += sir[1];
                    bInSum += sir[2];
                    rSum += rInSum;
                    gSum += gInSum;
                    bSum += bInSum;
                    stackPointer = (stackPointer + 1) % div;
                    sir = stack[stackPointer];
                    rOutSum += sir[0];
                    gOutSum += sir[1];
                    bOutSum += sir[2];
                    rInSum -= sir[0];
                    gInSum -= sir[1];
                    bInSum -= sir[2];
                    index += w;
                }
            }

            bitmap.setPixels(pix, 0, w, 0, 0, w, h);
            return bitmap;
        }
    }
}
