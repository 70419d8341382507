/*
 * Static helpers for camera sizing. They map a touch point in a view to a square area on a
 * -1000..1000 grid, and pick a BitmapFactory sample size from an image's bounds and a target size.
 * They also choose a picture size from a candidate list by aspect ratio, bounds and area.
 * AreaComparator orders sizes by width times height for both the max search and the fallback sort.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;

import com.quaronia.media.utils.Size;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraSizeUtils {

    public static final String TAG = "ts";

    /**
     * Scales x and y linearly into -1000..1000, then clamps the centre so the square of side
     * areaSize stays inside that range. Example: x=540 in a 1080-wide view maps to 0. With
     * focusAreaSize 300 and coefficient 1, the centre is held within -850..850 and the rect spans
     * centre-150 to centre+150.
     */
    public static Rect calculateFocusArea(float x, float y, float coefficient, int focusAreaSize, int viewWidth, int viewHeight) {
        int areaSize = Float.valueOf((float) focusAreaSize * coefficient).intValue();
        int centerX = CameraSizeUtils.clamp((int) (x * 2000.0f / (float) viewWidth - 1000.0f), areaSize / 2 - 1000, 1000 - areaSize / 2);
        int centerY = CameraSizeUtils.clamp((int) (y * 2000.0f / (float) viewHeight - 1000.0f), areaSize / 2 - 1000, 1000 - areaSize / 2);
        RectF rectF = new RectF(centerX - areaSize / 2, centerY - areaSize / 2, centerX + areaSize / 2, centerY + areaSize / 2);
        return new Rect(Math.round(rectF.left), Math.round(rectF.top), Math.round(rectF.right), Math.round(rectF.bottom));
    }

    /**
     * Rounds the estimate up. Values up to 8 go to the next power of two (3 becomes 4, 5 becomes
     * 8), and larger ones go to the next multiple of 8 (9 becomes 16). An estimate of 1 or less
     * gives 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int width, int height) {
        int initialSize = CameraSizeUtils.computeInitialSampleSize(options, width, height);
        int roundedSize;
        if (initialSize <= 8) {
            // round up to the next power of two
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = 8 * ((initialSize + 7) / 8);
        }
        return roundedSize;
    }

    /**
     * Takes a lower bound from the pixel budget width*height and an upper bound from the shorter
     * requested side. Example: bounds 4000 wide and 3000 tall with 1000x750 give lower
     * ceil(sqrt(12000000/750000)) = 4 and upper min(5, 4) = 4, so the result is 4.
     */
    public static int computeInitialSampleSize(BitmapFactory.Options options, int width, int height) {
        double w = options.outHeight;
        double h = options.outWidth;
        long maxNumOfPixels = width * height;
        int minSideLength = Math.min(height, width);
        // A negative budget or side drops that limit, making the lower bound 1 or the upper bound
        // 128.
        int lowerBound = (maxNumOfPixels < 0) ? 1 :
                (int) Math.ceil(Math.sqrt(h * w / maxNumOfPixels));
        int upperBound = (minSideLength < 0) ? 128 :
                (int) Math.min(Math.floor(h / minSideLength),
                        Math.floor(w / minSideLength));
        if (upperBound < lowerBound) {
            // return the larger one when there is no overlapping zone.
            return lowerBound;
        }
        if ((maxNumOfPixels < 0) && (minSideLength < 0)) {
            return 1;
        } else if (minSideLength < 0) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    public static int clamp(int x, int min, int max) {
        if (x > max) return max;
        else if (x < min) return min;
        else return x;
    }

    public static Size getOptimalPictureSize(int orientation, List<Size> sizes, Size previewSize) {
        List<Size> aspectSizes = new ArrayList<>();
        int width;
        int height;
        // For 90 or 270 the preview's sides are swapped, so 1920x1080 becomes 1080 wide and 1920
        // tall, giving a ratio of 0.5625.
        if (orientation == 90 || orientation == 270) {
            width = previewSize.getHeight();
            height = previewSize.getWidth();
        } else {
            width = previewSize.getWidth();
            height = previewSize.getHeight();
        }
        double ratio = (double) width / height;
        // Keeps sizes whose height equals width/ratio exactly and that fit inside the preview. For
        // example, 720x1280 passes because 720/0.5625 is 1280.
        for (Size size : sizes)
            if (size.getHeight() == size.getWidth() / ratio && size.getWidth() <= width && size.getHeight() <= height)
                aspectSizes.add(size);
        Size suitablePictureSize;
        if (aspectSizes.size() > 0) {
            suitablePictureSize = Collections.max(aspectSizes, new AreaComparator());
        } else {
            CrashReporter.logError(TAG, "Couldn't find any aspect suitable picture size");
            // Sorts the caller's list by ascending area. The first size covering both sides is
            // then the smallest such size, and the last element is the largest overall.
            Collections.sort(sizes, new AreaComparator());
            Size required = null;
            for (Size size : sizes) {
                if (size.getWidth() >= width && size.getHeight() >= height) {
                    required = size;
                    break;
                }
            }
            if (required != null)
                suitablePictureSize = required;
            else {
                CrashReporter.logError(TAG, "Couldn't find any suitable picture size");
                suitablePictureSize = sizes.get(sizes.size() - 1);
            }
        }
        return suitablePictureSize;
    }

    /**
     * Picks the size nearest pictureHeight among those whose ratio is within 0.1, then falls back
     * to any size. Ties keep the earliest match, and an empty list returns null.
     */
    public static Size getClosestPictureSize(int orientation, int pictureWidth, int pictureHeight, List<Size> sizes) {
        double previewRatio = (double) pictureWidth / pictureHeight;
        if (orientation == 90 || orientation == 270)
            previewRatio = (double) pictureHeight / pictureWidth;
        Size x = null;
        double diff = Double.MAX_VALUE;
        double diff1 = Double.MAX_VALUE;
        // try to find closest ratio
        for (Size size : sizes) {
            if (Math.abs(((double) size.getWidth() / size.getHeight()) - previewRatio) <= 0.1) {
                if (Math.abs(size.getHeight() - pictureHeight) < diff1) {
                    diff1 = Math.abs(size.getHeight() - pictureHeight);
                    x = size;
                }
            }
        }

        if (x == null) {
            for (Size size : sizes) {
                if (Math.abs(size.getHeight() - pictureHeight) < diff) {
                    diff = Math.abs(size.getHeight() - pictureHeight);
                    x = size;
                }
            }
        }
        return x;
    }

    public static class AreaComparator implements Comparator<Size> {
        @Override
        public int compare(Size lhs, Size rhs) {
            // Long products keep large dimensions from overflowing int.
            return Long.signum((long) lhs.getWidth() * lhs.getHeight() - (long) rhs.getWidth() * rhs.getHeight());
        }
    }

}
