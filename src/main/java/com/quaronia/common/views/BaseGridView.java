/*
 * Base ViewGroup for the fixed-slot grid layouts below: it holds only the gap in pixels between
 * cells, which subclasses set from their spacing attribute and read through getSpacing when sizing
 * and placing children.
 */
package com.quaronia.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public abstract class BaseGridView extends ViewGroup {
    public int spacing = 0;

    public BaseGridView(Context context) {
        this(context, null);
    }

    public BaseGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final int getSpacing() {
        return spacing;
    }

    public final void setSpacing(int spacing) {
        this.spacing = spacing;
    }
}
