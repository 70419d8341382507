/*
 * A chat list that creates its own LinearLayoutManager in the constructor and, on every touch
 * event other than a cancel, calls resetState on an optional PanelSwitchHelper before
 * RecyclerView's own touch handling runs. The helper comes from outside, through
 * setPanelSwitchHelper or the public field, and may stay null, in which case touches only reach
 * the list.
 */
package com.quaronia.live.chat.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.effective.android.panel.PanelSwitchHelper;

public final class AutoHidePanelRecyclerView extends RecyclerView {
    /**
     * Null until a caller supplies one, and onTouchEvent checks for null on each event.
     */
    @Nullable
    public PanelSwitchHelper panelSwitchHelper;

    public AutoHidePanelRecyclerView(@NotNull Context context) {
        this(context, null);
    }

    public AutoHidePanelRecyclerView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AutoHidePanelRecyclerView(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        this.setLayoutManager(linearLayoutManager);
    }

    public final void setPanelSwitchHelper(@Nullable PanelSwitchHelper panelSwitchHelper) {
        this.panelSwitchHelper = panelSwitchHelper;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(@NotNull MotionEvent e) {
        // 3 is MotionEvent.ACTION_CANCEL
        if(e.getAction() != MotionEvent.ACTION_CANCEL) {
            PanelSwitchHelper helper = this.panelSwitchHelper;
            if(helper != null) {
                helper.resetState();
            }
        }
        // The event always reaches super, whether or not the helper was reset, so scrolling and
        // item touches keep working.
        return super.onTouchEvent(e);
    }
}
