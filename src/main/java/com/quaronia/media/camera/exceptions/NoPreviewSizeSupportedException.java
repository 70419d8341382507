/*
 * Exception raised when no preview size of the requested ratio exists. It carries the camera's
 * supported sizes and that ratio, so a caller can choose another ratio or report the choices.
 */
package com.quaronia.media.camera.exceptions;

import com.quaronia.media.CameraSetting;
import com.quaronia.media.utils.Size;

import java.util.List;

/**
 * The camera offers no preview size of the requested ratio.
 */
public class NoPreviewSizeSupportedException extends Exception {
    private final List<Size> supportedSizes;
    private final CameraSetting.PREVIEW_SIZE_RATIO ratio;

    public NoPreviewSizeSupportedException(List<Size> supportedSizes, CameraSetting.PREVIEW_SIZE_RATIO ratio) {
        // The message is built from the string forms of the list and the ratio, so a null list
        // shows as "null".
        super("No preview size for ratio " + ratio + " among " + supportedSizes);
        this.supportedSizes = supportedSizes;
        this.ratio = ratio;
    }

    public List<Size> getSupportedSizes() {
        return supportedSizes;
    }

    public CameraSetting.PREVIEW_SIZE_RATIO getRatio() {
        return ratio;
    }
}
