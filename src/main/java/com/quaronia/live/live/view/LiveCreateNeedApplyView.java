/*
 * Base view for the live-creation screen that asks for an application; its subclass inflates the
 * layout and routes the close button's click to closeLive.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quaronia.live.live.event.CloseLiveCreateEvent;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;

import org.greenrobot.eventbus.EventBus;

@EViewGroup
public class LiveCreateNeedApplyView extends RelativeLayout {
    public LiveCreateNeedApplyView(Context context) {
        super(context);
    }

    public LiveCreateNeedApplyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveCreateNeedApplyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Click
    protected static void closeLive() {
        EventBus.getDefault().post(new CloseLiveCreateEvent());
    }
}
