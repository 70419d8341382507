/*
 * Inflates a small tip layout in its constructor and keeps its icon, so setListener attaches a
 * click listener to that icon alone.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.live.R;

public class NotificationTipView extends RelativeLayout {
    public NotificationTipView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(2131559227, this);
        icon = (ImageView) findViewById(R.id.icon);
    }

    public ImageView icon;

    public void setListener(View.OnClickListener listener) {
        icon.setOnClickListener(listener);
    }
}
