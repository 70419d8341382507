package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class AddViewOnLayoutLLView extends LinearLayout {
    public AddViewOnLayoutLLView(final Context context) {
        super(context);
    }

    public AddViewOnLayoutLLView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public void addChildView(View view) {
        addChildViewAt(view, getChildCount());
    }

    /**
     * Overridden only to make the protected ViewGroup method public. It adds the child without
     * requesting a new layout, so the caller must trigger one.
     */
    @Override
    public boolean addViewInLayout(View view, int index, ViewGroup.LayoutParams params) {
        return super.addViewInLayout(view, index, params);
    }

    /**
     * Inserts at the given index with the child's own layout params, or the defaults when it has
     * none. It goes through addViewInLayout, so no relayout is requested.
     */
    public void addChildViewAt(View view, int index) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        addViewInLayout(view, index, params != null ? params : generateDefaultLayoutParams());
    }
}
