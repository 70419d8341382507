/*
 * Sets the avatar to 48 dp in pixels once BaseAvatarView is built. The shorter constructors chain
 * down with null attributes and style 0.
 */
package com.quaronia.live.views.avatars;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.DensityUtils;

public class Avatar48View extends BaseAvatarView {
    
    public Avatar48View(Context context) {
		this(context, null);
	}

	public Avatar48View(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public Avatar48View(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        setAvatarSize(DensityUtils.dp2px(48));
	}

}
