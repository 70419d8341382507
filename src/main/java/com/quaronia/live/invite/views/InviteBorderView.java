/*
 * A plain View that makes itself a full-width strip one pixel high, inset 16 dp on the left and
 * filled with a fixed background resource; each constructor runs initLayout, so the shape is the
 * same however the view is created.
 */
package com.quaronia.live.invite.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import unnamed.DensityUtils;

public class InviteBorderView extends View {
    public InviteBorderView(Context context) {
        super(context);
        initLayout(context);
    }

    public final void initLayout(Context context) {
        // The height is in pixels, so it stays exactly 1 px at any screen density, while the left
        // margin is converted from dp first.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                1);
        layoutParams.leftMargin = DensityUtils.dpToPx(16.0F);
        setLayoutParams(layoutParams);
        setBackgroundResource(2131100031);
    }

    public InviteBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public InviteBorderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

}
