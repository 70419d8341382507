package com.quaronia.live.views.scrollview;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.live.editor.view.NScrollView;

/**
 * The scroll view of the level and feed pages: an {@link NScrollView}, so a listener set with
 * setOnScrollListener hears every scroll change.
 */
public class NiceScrollView extends NScrollView {

    public NiceScrollView(Context context) {
        super(context);
    }

    public NiceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NiceScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
