package com.quaronia.common.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView of the publish pages whose icon takes the tint (app:tint) set in the layout, so a
 * state list tint follows the selected state.
 */
public class NiceTintImageView extends AppCompatImageView {

    public NiceTintImageView(Context context) {
        super(context);
    }

    public NiceTintImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NiceTintImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
