package com.quaronia.live.live.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The tip line over the anchor's link area: shows a message (such as why a link was canceled) and
 * hides it when the link ends. With animate set, the change fades in or out.
 */
public final class LinkTipView extends AppCompatTextView {
    public static final long FADE_DURATION = 300L;

    public LinkTipView(Context context) {
        super(context);
    }

    public LinkTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showText(String text, boolean animate) {
        animate().cancel();
        setText(text);
        setVisibility(VISIBLE);
        if (animate) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(FADE_DURATION).start();
        } else {
            setAlpha(1f);
        }
    }

    public void hideText(boolean animate) {
        animate().cancel();
        if (animate) {
            animate().alpha(0f).setDuration(FADE_DURATION).withEndAction(() -> setVisibility(GONE)).start();
        } else {
            setVisibility(GONE);
        }
    }
}
