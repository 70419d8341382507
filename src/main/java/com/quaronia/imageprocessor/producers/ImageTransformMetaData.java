package com.quaronia.imageprocessor.producers;

/**
 * What a JPEG's EXIF says about it: the size stored and the rotation needed to show it upright.
 */
public class ImageTransformMetaData {
    private final int rotationAngle;
    private final int width;
    private final int height;

    public ImageTransformMetaData(int rotationAngle, int width, int height) {
        this.rotationAngle = rotationAngle;
        this.width = width;
        this.height = height;
    }

    public int getRotationAngle() {
        return rotationAngle;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
