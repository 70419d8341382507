/*
 * A ScrollView that passes every scroll offset change to one optional listener, after the base
 * class has handled it.
 */
package com.quaronia.live.editor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class NScrollView extends ScrollView {
    public ScrollListener listener;

    public NScrollView(Context context) {
        super(context);
    }

    @Override
    public void onScrollChanged(int i, int y, int i2, int i3) {
        super.onScrollChanged(i, y, i2, i3);
        if (listener != null) {
            listener.onScrolled(this, i, y, i2, i3);
        }
    }

    public NScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public NScrollView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding.
     */
    public void setOnScrollListener(ScrollListener listener) {
        this.listener = listener;
    }

    public interface ScrollListener {
        void onScrolled(ScrollView scrollView, int scrollX, int scrollY, int oldX, int oldY);
    }
}
