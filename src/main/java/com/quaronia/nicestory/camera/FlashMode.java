package com.quaronia.nicestory.camera;

import android.hardware.Camera;

/**
 * Flash setting of the story camera. getClassicMode gives the android.hardware.Camera flash mode
 * the camera managers take in setFlashMode.
 */
public enum FlashMode {
    OFF(Camera.Parameters.FLASH_MODE_OFF),
    AUTO(Camera.Parameters.FLASH_MODE_AUTO),
    ALWAYS(Camera.Parameters.FLASH_MODE_ON),
    TORCH(Camera.Parameters.FLASH_MODE_TORCH);

    private final String classicMode;

    FlashMode(String classicMode) {
        this.classicMode = classicMode;
    }

    public String getClassicMode() {
        return classicMode;
    }
}
