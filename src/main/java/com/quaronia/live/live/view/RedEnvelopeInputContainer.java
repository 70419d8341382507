/*
 * Wraps a layout whose touch input can be switched off. While it is locked, every touch event is
 * swallowed before it reaches the children, and the blocked-touch listener is told about it.
 * enableTouch and unlockTouch both turn input back on.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class RedEnvelopeInputContainer extends RelativeLayout {
    private boolean touchEnabled = true;

    public void enableTouch() {
        touchEnabled = true;
    }
    public void unlockTouch() {
        touchEnabled = true;
    }
    public void lockTouch() {
        touchEnabled = false;
    }

    public interface OnTouchBlockedListener {
        void onTouchBlocked();
    }
    private OnTouchBlockedListener touchListener;
    public void setLayoutTouchListener(OnTouchBlockedListener listener) {
        this.touchListener = listener;
    }

    public RedEnvelopeInputContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchEnabled) {
            return super.dispatchTouchEvent(ev);
        } else {
            if (touchListener != null) {
                touchListener.onTouchBlocked();
            }
            // Returning true consumes the event, so nothing below sees it. The listener fires for
            // each event, whether down, move or up.
            return true;
        }
    }
}
