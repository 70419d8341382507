/*
 * Image view for chat messages whose height is always derived from its measured width, whatever
 * the height spec asks for.
 */
package com.quaronia.live.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.common.image.RemoteDraweeView;

public class ChatMessageImageView extends RemoteDraweeView {
    public ChatMessageImageView(Context context) {
        super(context);
    }

    public ChatMessageImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ChatMessageImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    // fixed 720:260 image ratio
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.setAspectRatio(720.0f / 260.0f);
        // Example: a width of 360 gives 360 / 720 * 260 = 130 px; the int cast drops any fraction,
        // so 100 gives 36, not 36.1.
        this.setMeasuredDimension(this.getMeasuredWidth(), ((int)(this.getMeasuredWidth() / 720.0 * 260.0)));
    }
}
