/*
 * A LinearLayoutManager whose scrolling can be switched off and on with setScrollEnabled; while
 * off, it reports that it cannot scroll in either direction.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class DynamicScrollLinearLayoutManager extends LinearLayoutManager {
    public boolean scrollEnabled = true;

    public DynamicScrollLinearLayoutManager(Context context) {
        super(context);
    }

    @Override // androidx.recyclerview.widget.LinearLayoutManager, androidx.recyclerview.widget.RecyclerView.LayoutManager
    public boolean canScrollHorizontally() {
        // The flag is checked first, and the inherited check still limits scrolling to the
        // manager's orientation, so enabling never adds a second direction.
        return this.scrollEnabled && super.canScrollHorizontally();
    }

    @Override // androidx.recyclerview.widget.LinearLayoutManager, androidx.recyclerview.widget.RecyclerView.LayoutManager
    public boolean canScrollVertically() {
        return this.scrollEnabled && super.canScrollVertically();
    }

    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    public DynamicScrollLinearLayoutManager(Context context, AttributeSet attributeSet, int orientation, int defStyleRes) {
        super(context, attributeSet, orientation, defStyleRes);
    }
}
