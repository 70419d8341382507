package com.quaronia.live.live.gift.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One-line title of an FM room that scrolls sideways while the marquee runs and is cut with an
 * ellipsis when stopped.
 */
public class FMMarqueeTextView extends AppCompatTextView {

    private boolean marqueeRunning;

    public FMMarqueeTextView(Context context) {
        this(context, null);
    }

    public FMMarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public FMMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setMarqueeRepeatLimit(-1);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void startMarquee() {
        marqueeRunning = true;
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setSelected(true);
    }

    public void stopMarquee() {
        marqueeRunning = false;
        setSelected(false);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    /** A TextView marquee only runs while focused or selected; the running one keeps itself going. */
    @Override
    public boolean isFocused() {
        return marqueeRunning || super.isFocused();
    }
}
