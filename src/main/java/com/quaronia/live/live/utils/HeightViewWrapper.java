/*
 * Wraps a view so its layout height can be set through a single float setter.
 */
package com.quaronia.live.live.utils;

import android.view.View;

import androidx.annotation.Keep;

public class HeightViewWrapper {
    public View view;

    public HeightViewWrapper(View view) {
        this.view = view;
    }

    @Keep
    public void setHeight(float value) {
        if (view == null || view.getLayoutParams() == null) {
            return;
        }

        view.getLayoutParams().height = (int) value;
        view.requestLayout();
    }
}
