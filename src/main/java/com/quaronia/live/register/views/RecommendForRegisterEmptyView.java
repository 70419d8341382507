/*
 * Empty-state panel for the registration recommendation list: a RelativeLayout that paints the low
 * background color as soon as it is constructed and keeps its context only through a weak
 * reference.
 */
package com.quaronia.live.register.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quaronia.live.R;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup
public class RecommendForRegisterEmptyView extends RelativeLayout {
    private WeakReference<Context> contextRef;

    public RecommendForRegisterEmptyView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.contextRef = new WeakReference<>(context);
        setBackgroundResource(R.color.low_background_color);
    }
}
