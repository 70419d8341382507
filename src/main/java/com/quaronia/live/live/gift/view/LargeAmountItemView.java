/*
 * Builds both children in code instead of inflating a layout: a centred, padded name text stacked
 * over a one-pixel line. setData keeps the gift info so the list can read it back through
 * getLiveGiftInfo, and setSplitLineVisibility lets the list hide the line.
 */
package com.quaronia.live.live.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.live.live.gift.data.LiveGiftInfo;

import unnamed.DensityUtils;

/**
 * One row of LiveLargeAmountView: the gift's name, with a split line under it that the list
 * hides on its last row.
 */
public class LargeAmountItemView extends LinearLayout {

    private final TextView nameText;

    private final View splitLine;

    private LiveGiftInfo liveGiftInfo;

    public LargeAmountItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        nameText = new TextView(context);
        nameText.setGravity(Gravity.CENTER);
        int padding = DensityUtils.dp2px(8f);
        nameText.setPadding(padding, padding, padding, padding);
        addView(nameText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        splitLine = new View(context);
        // ARGB colour with alpha 0x1a, which is about 10% opacity, over black.
        splitLine.setBackgroundColor(0x1a000000);
        // Height 1 is in raw pixels rather than dp, so the line stays one physical pixel thick at
        // every density.
        addView(splitLine, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    /**
     * A null info clears the text and is stored as well, so getLiveGiftInfo then returns null.
     */
    public void setData(LiveGiftInfo info) {
        this.liveGiftInfo = info;
        nameText.setText(info != null ? info.name : null);
    }

    public LiveGiftInfo getLiveGiftInfo() {
        return liveGiftInfo;
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE; GONE also gives back the line's pixel of height.
     */
    public void setSplitLineVisibility(int visibility) {
        splitLine.setVisibility(visibility);
    }
}
