/*
 * Lays every child out at this view's full size, each one step further along a chosen direction,
 * then slides the whole group one width or height with a repeating translation so the children
 * scroll as a loop. The direction comes from the first styleable attribute (default 1) or from
 * setScrollDirection. offsetX and offsetY drive both layout and direction checks, so they share
 * the same numbering. Call scheduleStart after the view is set up, because startMarquee reads the
 * current size. Detaching clears the animation.
 */
package com.quaronia.live.user.userprofile.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.quaronia.live.R;

public class BackgroundMarqueeView extends ViewGroup {
    // 1 and 2 scroll horizontally, 3 and 4 scroll vertically; other values disable the marquee
    public int direction;

    public BackgroundMarqueeView(Context context) {
        this(context, null);
    }

    public BackgroundMarqueeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BackgroundMarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BackgroundMarqueeView);
        // Index 0 of the BackgroundMarqueeView styleable array; 1 is used when the attribute is
        // absent.
        direction = typedArray.getInt(0, 1);
        typedArray.recycle();
    }


    public void setScrollDirection(int direction) {
        this.direction = direction;
        // Repositions children for the new direction; an animation already running keeps its old
        // translation until startMarquee runs again.
        requestLayout();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        new StringBuilder().append("onLayout: l=").append(l).append(",r=").append(r).append(",t=").append(t)
                .append(",b=").append(b);
        int width = r - l;
        int height = b - t;
        // child.layout takes coordinates relative to this view, so the first child starts at 0,0
        // whatever this view's position in its parent.
        l = 0;
        t = 0;
        r = width;
        b = height;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            // Every child gets exactly this view's size, whatever it measured.
            view.layout(l, t, r, b);
            int childWidth = view.getWidth();
            int childHeight = view.getHeight();
            new StringBuilder().append("onLayout: childWidth=").append(childWidth).append(",height=").append(childHeight)
                    .append(",left=").append(l).append(",right=").append(r).append(",top=").append(t)
                    .append(",bottom=").append(b);
            // With width 300 and direction 1, child 0 sits at 0..300, child 1 at -300..0 and child
            // 2 at -600..-300. Vertical directions leave l unchanged, so children stack in one
            // column.
            l = offsetX(l, width);
            r = l + width;
            t = offsetY(t, height);
            b = t + height;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sizes this view from the specs alone, not from the measured children.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Shifts a left edge by one step; only directions 1 and 2 move it.
     */
    public final int offsetX(int l, int offset) {
        if (direction == 1) {
            return l - offset;
        } else if (direction == 2) {
            return l + offset;
        }
        return l;
    }

    /**
     * Shifts a top edge by one step; only directions 3 and 4 move it.
     */
    public final int offsetY(int t, int offset) {
        if (direction == 3) {
            return t - offset;
        } else if (direction == 4) {
            return t + offset;
        }
        return t;
    }

    public void scheduleStart() {
        // Deferred through the view's message queue so a pending layout pass can run first and
        // getWidth and getHeight are not read as zero.
        post(this::startMarquee);
    }

    private void startMarquee() {
        int parentWidth = getWidth();
        int parentHeight = getHeight();
        float fromX = 0;
        float fromY = 0;
        float toX = parentWidth;
        float toY = 0;
        // Direction 1 moves the group right by one width, bringing the child laid out at -width to
        // where child 0 began. With width 300 the translation runs 0 to 300, so each restart looks
        // continuous.
        if (direction == 1) {
            toX = parentWidth;
        } else if (direction == 2) {
            toX = -parentWidth;
        } else if (direction == 3) {
            toX = 0;
            toY = parentHeight;
        } else if (direction == 4) {
            toX = 0;
            toY = -parentHeight;
        } else {
            return;
        }
        new StringBuilder().append("run: fromX=").append(fromX).append(",toX=").append(toX).append(",fromY=").append(fromY)
                .append(",toY=").append(toY);
        TranslateAnimation animation = new TranslateAnimation(fromX, toX,
                fromY, toY);
        // One pass per second, jumping back to the start and repeating without end.
        animation.setDuration(1000);
        animation.setRepeatMode(Animation.RESTART);
        animation.setRepeatCount(Animation.INFINITE);
        startAnimation(animation);
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops the endless animation so it does not outlive the view's attachment.
        clearAnimation();
        super.onDetachedFromWindow();
    }
}
