/*
 * Lays out its children at full size in a strip, each offset by one full width or height in the
 * chosen direction, then slides the whole group by one page with a repeating translate animation
 * so the strip seems to scroll without end. scrollDirection ties the two parts together: 1 and 2
 * are horizontal, 3 and 4 vertical, and any other value stacks all children in one place and
 * starts no animation. start must come after layout, because the animation distance is read from
 * the current size. Detaching clears the animation.
 */
package com.quaronia.live.userprofile.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.quaronia.live.R;

public class BackgroundMarqueeView extends ViewGroup {
    /**
     * Values 1 to 4 pick both the child offset and the animation direction; assign it through
     * setScrollDirection so the children are laid out again.
     */
    public int scrollDirection;

    public BackgroundMarqueeView(Context context) {
        this(context,null);
    }

    public BackgroundMarqueeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BackgroundMarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BackgroundMarqueeView);
        // Index 0 is the first attribute in the styleable; when it is not set, the direction is 1.
        scrollDirection = a.getInt(0, 1);
        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        new StringBuilder().append("onLayout: l=").append(l).append(",r=").append(r).append(",t=").append(t)
                .append(",b=").append(b);
        int childCount = getChildCount();
        // Every child gets the whole box of this view, measured from the view's own origin because
        // child coordinates are relative to the parent.
        int childWidth = r -l;
        int childHeight = b-t;
        l = 0;
        t = 0;
        r = childWidth;
        b = childHeight;
        for (int i = 0; i < childCount; i++) {
            // 子View依次错开排列，用于循环滚动
            View child = getChildAt(i);

            child.layout(l, t, r, b);
            // 更新右边和底部的坐标以进行下一次布局
            int width=child.getWidth();
            int height=child.getHeight();
            new StringBuilder().append("onLayout: childWidth=").append(width).append(",height=").append(height)
                    .append(",left=").append(l).append(",right=").append(r).append(",top=").append(t)
                    .append(",bottom=").append(b);
            // The next child starts one box further on. Example with width 300 and direction 1:
            // the lefts are 0, -300 and -600, so later children wait off-screen to the left.
            l=computeHorizontalPosition(l,childWidth);
            r = l + childWidth;

            t=computeVerticalPosition(t,childHeight);
            b = t + childHeight;
        }

    }

    /**
     * Direction 1 moves the next child one width left and direction 2 one width right; every other
     * value keeps it in place, including the vertical directions.
     */
    public final int computeHorizontalPosition(int currentLeft, int childWidth) {
        if (scrollDirection == 1 ) {
            return currentLeft -childWidth;
        }
        else if ( scrollDirection == 2) {
            return currentLeft+childWidth;
        }
        return currentLeft;
    }

    /**
     * Same scheme on the vertical axis: 3 places the next child one height above and 4 one height
     * below.
     */
    public final int computeVerticalPosition(int currentLeft, int childHeight) {
        if (scrollDirection == 3 ) {
            return currentLeft -childHeight;
        }
        else if ( scrollDirection == 4) {
            return currentLeft+childHeight;
        }
        return currentLeft;
    }

    public void setScrollDirection(int direction) {
        scrollDirection=direction;
        requestLayout();
    }

    public void start() {
        // Posting defers the work until the view is laid out, so getWidth and getHeight are no
        // longer zero on the first start.
        post(this::animateTranslation);
    }

    private void animateTranslation() {
        int width = getWidth();
        int height = getHeight();
        float fromX = 0;
        float toX=0;
        float fromY=0;
        float toY=0;


        // The group moves opposite to where the children were stacked. With direction 1 and width
        // 300, the strip slides right by 300, so the child at -300 ends exactly where the first
        // one began, and the restart makes the loop look continuous.
        if (scrollDirection == 1) {
            toX = width;
        } else if (scrollDirection == 2) {
            toX = -width;
        }else if(scrollDirection==3){
            toY=height;
        }else if(scrollDirection==4){
            toY=-height;
        } else {
            // 未知方向不执行动画
            return;
        }
        new StringBuilder().append("run: fromX=").append(fromX).append(",toX=").append(toX).append(",fromY=").append(fromY)
                .append(",toY=").append(toY);
        TranslateAnimation animation = new TranslateAnimation(
                fromX, // xFrom
                toX, // xTo
                fromY, // yFrom
                toY // yTo
        );

        animation.setDuration(1000); // 动画时长
        // RESTART jumps back to the start instead of playing backwards, which keeps the scroll
        // moving one way.
        animation.setRepeatMode(Animation.RESTART); // 重复模式
        animation.setRepeatCount(Animation.INFINITE); // 无限重复
        startAnimation(animation);
    }


    @Override
    public void onDetachedFromWindow() {
        // Stops the infinite animation when the view leaves the window; start must be called again
        // after reattaching.
        clearAnimation();
        super.onDetachedFromWindow();
    }
}
