/*
 * Translucent overlay layout: its constructor adds a full-size image view showing the blurred
 * background asset beneath any children added later, then sets the whole view's alpha to 0.8.
 */
package com.quaronia.live.photoeditor.artist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quaronia.common.image.RemoteDraweeView;

import unnamed.ImageUtils2;

public class ArtistMaskView extends RelativeLayout {
    public ArtistMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RemoteDraweeView maskBackground = new RemoteDraweeView(getContext());
        maskBackground.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        maskBackground.setUri(ImageUtils2.getAssetUri("ui/bg_blur.jpg"));
        addView(maskBackground);
        setAlpha(0.8f);
    }
}
