/*
 * Holds the arguments of one tap-to-focus request in immutable fields: the tap point, the focus
 * area size, the size of the surface that was tapped and the callback to report to. Its getters
 * match the parameters of the camera engine's setFocus, in the same order.
 */
package com.quaronia.media.camera;

import android.hardware.Camera;

public class FocusEvent {

    private int focusX;
    private int focusY;
    private int focusArea;
    private int surfaceWidth;
    private int surfaceHeight;

    private Camera.AutoFocusCallback callback;

    public FocusEvent(int focusX, int focusY, int focusArea, int surfaceWidth, int surfaceHeight, Camera.AutoFocusCallback callback) {
        this.focusX = focusX;
        this.focusY = focusY;
        this.focusArea = focusArea;
        this.surfaceWidth = surfaceWidth;
        this.surfaceHeight = surfaceHeight;
        this.callback = callback;
    }

    public int getFocusX() {
        return focusX;
    }

    public int getFocusY() {
        return focusY;
    }

    public int getFocusArea() {
        return focusArea;
    }

    public int getSurfaceWidth() {
        return surfaceWidth;
    }

    public int getSurfaceHeight() {
        return surfaceHeight;
    }

    public Camera.AutoFocusCallback getCallback() {
        return callback;
    }
}
