package com.quaronia.media.utils;

import android.graphics.Rect;

import com.quaronia.media.CameraSetting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Size choice and focus areas for the classic camera. Camera sizes are landscape whatever the
 * display orientation, so ratios are always taken as long side over short side.
 */
public final class CameraUtil {
    /** How far a size's ratio may be from 4:3 or 16:9 and still count as that ratio. */
    private static final float RATIO_TOLERANCE = 0.05f;

    private CameraUtil() {
    }

    /**
     * The sizes whose shape is the given ratio, in their original order.
     */
    public static List<Size> getFilterRatioList(List<Size> sizes, CameraSetting.PREVIEW_SIZE_RATIO ratio) {
        List<Size> result = new ArrayList<>();
        if (sizes == null) {
            return result;
        }
        float wanted = ratioValue(ratio);
        for (Size size : sizes) {
            if (Math.abs(ratioOf(size) - wanted) <= RATIO_TOLERANCE) {
                result.add(size);
            }
        }
        return result;
    }

    /**
     * A copy of the list ordered from the smallest area to the largest.
     */
    public static List<Size> sort(List<Size> sizes) {
        List<Size> sorted = new ArrayList<>(sizes);
        Collections.sort(sorted, new Comparator<Size>() {
            @Override
            public int compare(Size a, Size b) {
                return Long.compare((long) a.getWidth() * a.getHeight(), (long) b.getWidth() * b.getHeight());
            }
        });
        return sorted;
    }

    /**
     * The size of the wanted ratio whose short side is nearest the level's target (480, 720 or
     * 1080 pixels); a tie goes to the larger size. Null when no size has that ratio. The
     * orientation does not change the choice, as sizes are compared side by side.
     */
    public static Size getOptimalPreviewSize(int orientation, CameraSetting.PREVIEW_SIZE_LEVEL level,
                                             CameraSetting.PREVIEW_SIZE_RATIO ratio, List<Size> sizes) {
        int target = targetShortSide(level);
        Size best = null;
        int bestDiff = Integer.MAX_VALUE;
        for (Size size : sort(getFilterRatioList(sizes, ratio))) {
            int diff = Math.abs(Math.min(size.getWidth(), size.getHeight()) - target);
            if (diff <= bestDiff) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    /**
     * The wanted picture size if the camera has it, else the smallest size of the same shape
     * that is at least as large, else the largest of that shape. Null when no size has the shape.
     */
    public static Size getOptimalPictureSize(int orientation, List<Size> sizes, Size wanted) {
        if (sizes == null || wanted == null) {
            return null;
        }
        float wantedRatio = ratioOf(wanted);
        long wantedArea = (long) wanted.getWidth() * wanted.getHeight();
        Size largest = null;
        for (Size size : sort(sizes)) {
            if (Math.abs(ratioOf(size) - wantedRatio) > RATIO_TOLERANCE) {
                continue;
            }
            if (size.getWidth() == wanted.getWidth() && size.getHeight() == wanted.getHeight()) {
                return size;
            }
            largest = size;
        }
        for (Size size : sort(sizes)) {
            if (Math.abs(ratioOf(size) - wantedRatio) <= RATIO_TOLERANCE
                    && (long) size.getWidth() * size.getHeight() >= wantedArea) {
                return size;
            }
        }
        return largest;
    }

    /**
     * The focus rectangle around a tap at (x, y) on a w x h view, in the camera's area
     * coordinates (-1000..1000 on both axes), areaSize pixels wide scaled by coefficient and kept
     * inside the bounds.
     */
    public static Rect calculateFocusArea(int x, int y, float coefficient, int areaSize, int w, int h) {
        int side = (int) (areaSize * coefficient);
        int centerX = w == 0 ? 0 : (int) ((float) x / w * 2000 - 1000);
        int centerY = h == 0 ? 0 : (int) ((float) y / h * 2000 - 1000);
        int halfX = w == 0 ? 0 : (int) ((float) side / w * 1000);
        int halfY = h == 0 ? 0 : (int) ((float) side / h * 1000);
        int left = clamp(centerX - halfX, -1000, 1000);
        int top = clamp(centerY - halfY, -1000, 1000);
        int right = clamp(centerX + halfX, -1000, 1000);
        int bottom = clamp(centerY + halfY, -1000, 1000);
        return new Rect(left, top, right, bottom);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    private static float ratioOf(Size size) {
        int longSide = Math.max(size.getWidth(), size.getHeight());
        int shortSide = Math.min(size.getWidth(), size.getHeight());
        return shortSide == 0 ? 0f : (float) longSide / shortSide;
    }

    private static float ratioValue(CameraSetting.PREVIEW_SIZE_RATIO ratio) {
        return ratio == CameraSetting.PREVIEW_SIZE_RATIO.RATIO_16_9 ? 16f / 9f : 4f / 3f;
    }

    private static int targetShortSide(CameraSetting.PREVIEW_SIZE_LEVEL level) {
        if (level == CameraSetting.PREVIEW_SIZE_LEVEL.SMALL) {
            return 480;
        }
        if (level == CameraSetting.PREVIEW_SIZE_LEVEL.LARGE) {
            return 1080;
        }
        return 720;
    }
}
