/*
 * Sets the avatar to 24 dp, converted to pixels, after BaseAvatarView's constructor runs. The
 * shorter constructors chain to the three-argument one with null attributes and style 0.
 */
package com.quaronia.live.views.avatars;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.DensityUtils;

public class Avatar24View extends BaseAvatarView{
    public Avatar24View(Context context) {
        this(context, null);
    }

    public Avatar24View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Avatar24View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setAvatarSize(DensityUtils.dp2px(24));
    }
}
