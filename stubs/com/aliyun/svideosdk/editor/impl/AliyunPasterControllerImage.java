// Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk.editor.impl), which no registry here serves.
// An image sticker on the edited video: its file, time range (milliseconds), position, size and
// rotation (radians).
package com.aliyun.svideosdk.editor.impl;

import android.graphics.PointF;

import com.aliyun.svideosdk.common.struct.project.Source;

import java.util.concurrent.TimeUnit;

public class AliyunPasterControllerImage {

    private final Source source;
    private long startTimeMs;
    private long durationMs;
    private final PointF position = new PointF();
    private float width;
    private float height;
    private float rotation;
    private boolean applied;

    public AliyunPasterControllerImage(Source source) {
        this.source = source;
    }

    public Source getSource() {
        return source;
    }

    public void setStartTime(long time, TimeUnit unit) {
        startTimeMs = unit.toMillis(time);
    }

    public long getStartTimeMs() {
        return startTimeMs;
    }

    public void setDuration(long time, TimeUnit unit) {
        durationMs = unit.toMillis(time);
    }

    public long getDurationMs() {
        return durationMs;
    }

    public void setPosition(PointF point) {
        position.set(point);
    }

    public PointF getPosition() {
        return new PointF(position.x, position.y);
    }

    public void setSize(long width, long height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void setRotate(float radians) {
        rotation = radians;
    }

    public float getRotate() {
        return rotation;
    }

    /** Puts the sticker on the video with its current settings. */
    public void apply() {
        applied = true;
    }

    public boolean isApplied() {
        return applied;
    }
}
