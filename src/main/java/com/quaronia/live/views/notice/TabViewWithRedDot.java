/*
 * Serves as a tab header that inflates its layout and exposes the title text, a red-dot image and
 * an index for callers to set and read.
 */
package com.quaronia.live.views.notice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.R;

/**
 * 消息界面tabs
 */

public class TabViewWithRedDot extends RelativeLayout {
    public TextView titleText;
    public ImageView redDot;
    /**
     * Public and never assigned here, so it stays 0 until a caller sets it. getIndex returns it.
     */
    public int index;

    public TabViewWithRedDot(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(2131558933, this);

        titleText = (TextView) findViewById(R.id.tab_title);
        redDot = (ImageView) findViewById(R.id.tab_red_dot);
    }

    public int getIndex() {
        return index;
    }
}
