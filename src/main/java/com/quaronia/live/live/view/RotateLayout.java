/*
 * Container that shows its first child turned by 0, 90, 180 or 270 degrees. Measuring hands the
 * specs to the child swapped for quarter turns and reports the turned size as its own. It then
 * sets a translation and a negative rotation around the child's top-left pivot so the turned child
 * fills the container. Layout puts the child at the origin with its unturned size. rotation must
 * be one of the four values before a measure pass.
 */
package com.quaronia.live.live.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class RotateLayout extends ViewGroup {
    /**
     * Any other value matches no case, so onMeasure reports 0 by 0 and onLayout leaves the child
     * unplaced.
     */
    public int rotation;
    public View child;

    public RotateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(android.R.color.transparent);
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Needs at least one child from XML; any further children are never measured or laid out.
        child = getChildAt(0);
        // rotate the child around its top-left corner
        child.setPivotX(0);
        child.setPivotY(0);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;

        switch (rotation) {
            case 0:
                child.layout(0, 0, width, height);
                break;
            case 180:
                child.layout(0, 0, width, height);
                break;
            case 90:
                // For quarter turns the sides are swapped: a 300 wide, 100 high container lays its
                // child out 100 wide and 300 high, which covers 300 by 100 once turned.
                child.layout(0, 0, height, width);
                break;
            case 270:
                child.layout(0, 0, height, width);
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;

        // at 90 and 270 degrees the child's width and height are swapped
        switch (rotation) {
            case 0:
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                width = child.getMeasuredWidth();
                height = child.getMeasuredHeight();
                break;

            case 90:
                // Swapping the specs lets the child's height follow the container's width limit,
                // and its width follow the height limit.
                measureChild(child, heightMeasureSpec, widthMeasureSpec);
                width = child.getMeasuredHeight();
                height = child.getMeasuredWidth();
                break;

            case 180:
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                width = child.getMeasuredWidth();
                height = child.getMeasuredHeight();
                break;

            case 270:
                measureChild(child, heightMeasureSpec, widthMeasureSpec);
                width = child.getMeasuredHeight();
                height = child.getMeasuredWidth();
                break;
        }

        setMeasuredDimension(width, height);

        // The child turns around its top-left corner, which moves it out of bounds. At 90 it turns
        // by -90 and rises above the origin by its width, which equals the container height, so
        // shifting it down by height brings it back.
        switch (rotation) {
            case 0:
                child.setTranslationX(0);
                child.setTranslationY(0);
                break;
            case 90:
                child.setTranslationX(0);
                child.setTranslationY(height);
                break;
            case 180:
                child.setTranslationX(width);
                child.setTranslationY(height);
                break;
            case 270:
                child.setTranslationX(width);
                child.setTranslationY(0);
                break;
        }
        // Negative angle, so a rotation of 90 turns the child a quarter turn counterclockwise.
        child.setRotation(-rotation);
    }
}
