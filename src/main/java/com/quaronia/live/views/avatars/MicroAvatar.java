/*
 * An AvatarView fixed at a 20 dp square. The size is kept in static fields shared by every
 * instance, and onMeasure imposes it no matter what the parent requested.
 */
package com.quaronia.live.views.avatars;

import android.content.Context;
import android.util.AttributeSet;

import org.androidannotations.annotations.EViewGroup;

import unnamed.DensityUtils;

@EViewGroup
public class MicroAvatar extends AvatarView {
    public static int avatarWidth;
    public static int avatarHeight;

    public MicroAvatar(Context context, AttributeSet attrs) {
        super(context, attrs);
        avatarWidth = DensityUtils.dp(20.0F);
        avatarHeight = DensityUtils.dp(20.0F);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super still runs so the children get measured. Then the view's own size is overridden.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(avatarWidth, avatarHeight);
    }
}
