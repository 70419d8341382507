package com.quaronia.live.live.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Chronometer;

/**
 * Shows how long the anchor's outgoing PK invite has been waiting. stopInvite stops the count when
 * the invite is answered; reset clears it and hides the view.
 */
public final class PkInviteView extends Chronometer {

    public PkInviteView(Context context) {
        super(context);
    }

    public PkInviteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PkInviteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void stopInvite() {
        stop();
    }

    public void reset() {
        setBase(SystemClock.elapsedRealtime());
        setVisibility(GONE);
    }
}
