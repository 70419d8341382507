package com.quaronia.live.live.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.quaronia.live.live.gift.data.LiveActionInfo;

/**
 * Base of the live action cards: each card lays out the icon and the detail lines of one
 * LiveActionInfo. Its generated subclass inflates the card's layout into this view.
 */
public abstract class LiveActionItemView extends FrameLayout {

    /**
     * The info shown now; subclasses set it in setData and skip an instance that is already shown.
     */
    protected LiveActionInfo info;

    public LiveActionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the icon and detail lines of info.
     */
    public abstract void setData(LiveActionInfo info);

    /**
     * The card's layout type: 1 for any number of lines on coloured backgrounds, 2 for the split
     * two-line card, 3 for three lines, 4 for two plain lines.
     */
    public abstract int getType();
}
