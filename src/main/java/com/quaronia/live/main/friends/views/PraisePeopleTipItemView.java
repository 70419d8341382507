/*
 * List item for a fixed tip row; it inherits item behaviour from BaseItemView and displays only
 * its layout.
 */
package com.quaronia.live.main.friends.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.live.discovery.views.BaseItemView;

import org.androidannotations.annotations.EViewGroup;

/**
 * Static tip row; updateViews is empty because the layout shows no item data.
 */
@EViewGroup
public class PraisePeopleTipItemView extends BaseItemView {

    /**
     * The constructors only pass arguments through; the layout is attached later, during
     * onFinishInflate.
     */
    public PraisePeopleTipItemView(final Context context) {
        super(context);
    }

    public PraisePeopleTipItemView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public PraisePeopleTipItemView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void updateViews() {

    }
}
