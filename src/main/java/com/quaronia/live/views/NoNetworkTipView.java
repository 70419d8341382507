/*
 * A full-width, 28dp red banner whose text and tap action depend on whether NetworkUtils reports a
 * connection. Every constructor calls init to set the size, colours and click handler. The owner
 * must call refreshText to update the message, since nothing in this class reacts to network
 * changes.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.quaronia.live.settings.activities.NetworkUnableActivity_;

import unnamed.NetworkUtils;
import unnamed.DensityUtils;

public class NoNetworkTipView extends AppCompatTextView implements View.OnClickListener {

    public NoNetworkTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NoNetworkTipView(Context context) {
        super(context);
        init(context);
    }

    public NoNetworkTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        setOnClickListener(this);
        // setHeight below fixes the 28dp height on the text view as well as in these layout
        // params.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(28.0F));
        setLayoutParams(lp);
        setHeight(DensityUtils.dp2px(28.0F));
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.parseColor("#E6ED1C24"));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setTextColor(Color.WHITE);
    }

    public void refreshText() {
        // The application context is used for the connectivity check, while the strings come from
        // the view's own context.
        if (NetworkUtils.isNetworkConnected(getContext().getApplicationContext())) {
            setText(getContext().getString(2131821789));
        } else {
            setText(getContext().getString(2131821786));
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // When connected, the tap opens NetworkUnableActivity_. When offline, it opens the
            // system settings screen. Failures to start either activity are caught and printed.
            if (NetworkUtils.isNetworkConnected(getContext().getApplicationContext())) {
                Intent intent = NetworkUnableActivity_.intent(getContext()).get();
                getContext().startActivity(intent);
            } else {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                getContext().startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
