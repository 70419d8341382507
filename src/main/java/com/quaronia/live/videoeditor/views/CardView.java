package com.quaronia.live.videoeditor.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The editor's card container: an AndroidX card (rounded corners, elevation) that layouts of the
 * video editor use by this name.
 */
public class CardView extends androidx.cardview.widget.CardView {

    public CardView(Context context) {
        super(context);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
