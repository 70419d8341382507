/*
 * An image view that remembers the drawable resource id it last showed, so repeated setRes calls
 * with the same id skip reloading.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class TagViewWhitePoint extends AppCompatImageView {
    public int resId = 0;

    public TagViewWhitePoint(Context context) {
        this(context, null);
    }

    public TagViewWhitePoint(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagViewWhitePoint(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRes(int res) {
        // resId starts at 0, so setRes(0) on a fresh view does nothing.
        if (resId == res)
            return;

        resId = res;
        setImageResource(resId);
    }

}
