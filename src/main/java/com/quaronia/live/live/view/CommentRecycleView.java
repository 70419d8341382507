/*
 * A vertical list for comments that fades only its top edge, draws no overscroll glow, and decides
 * on each drag whether its parent may take the touch stream. On ACTION_DOWN it records the touch
 * point and blocks parent interception. On each ACTION_MOVE it measures the drag from that point
 * and lets the parent intercept only when the drag is not mostly vertical.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.EdgeEffect;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.DensityUtils;
import kotlin.jvm.internal.Intrinsics;

public final class CommentRecycleView extends RecyclerView {
    /**
     * Touch point of the last ACTION_DOWN. Moves never update it, so each ACTION_MOVE measures the
     * total displacement since the finger went down.
     */
    public float lastX;
    public float lastY;
    public CommentRecycleView(@NotNull Context context) {
        super(context);
        initViews();
    }
    public CommentRecycleView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }
    public CommentRecycleView(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initViews();
    }
    public final void initViews() {
        // Fading is turned on for both vertical edges at 50dp, but getBottomFadingEdgeStrength
        // returns 0, so only the top edge actually fades.
        setVerticalFadingEdgeEnabled(true);
        setFadingEdgeLength(DensityUtils.dp2px(50));
        setEdgeEffectFactory(new RecyclerView.EdgeEffectFactory() {
            @Override
            @NotNull
            public EdgeEffect createEdgeEffect(@NotNull RecyclerView view, int direction) {
                Intrinsics.checkNotNullParameter(view, "view");
                // Every direction gets an EmptyEdgeEffect, so overscroll at either end of the list
                // shows nothing.
                EdgeEffect edgeEffect = new EmptyEdgeEffect(getContext());
                return edgeEffect;
            }
        });
    }
    @Override
    public boolean onInterceptTouchEvent(@NotNull MotionEvent ev) {
        Intrinsics.checkNotNullParameter(ev, "ev");
        try {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    this.lastX = ev.getX();
                    this.lastY = ev.getY();
                    ViewParent parent = this.getParent();
                    parent.requestDisallowInterceptTouchEvent(true);
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    float dX = ev.getX() - this.lastX;
                    float dY = ev.getY() - this.lastY;
                    // Keep vertical drags in this list; let the parent take horizontal ones.
                    boolean isIntercept = false;
                    // Example: dX=30 and dY=10 is a horizontal drag, so disallow becomes false and
                    // the parent may intercept. Equal distances also leave the gesture to the
                    // parent.
                    if (Math.abs(dX) < Math.abs(dY)) {
                        isIntercept = true;
                    }
                    ViewParent parent = this.getParent();
                    parent.requestDisallowInterceptTouchEvent(isIntercept);
                    break;
                }
            }
            return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    @Override
    public float getBottomFadingEdgeStrength() {
        return 0.0f;
    }
}
