/*
 * Subclass that inflates view_red_packet_status into this layout and binds the three view fields
 * by id. Each constructor registers this view with its own notifier. The first onFinishInflate
 * inflates the children and fires that notifier, which runs onViewChanged. onViewChanged then
 * looks up the views and applies the typeface, so the fields are usable only after onFinishInflate
 * has run.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RedPacketStatusView_ extends RedPacketStatusView implements HasViews, OnViewChangedListener {
    /**
     * Guards against inflating the child layout twice if onFinishInflate is called again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public RedPacketStatusView_(Context context) {
        super(context);
        init();
    }

    public RedPacketStatusView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RedPacketStatusView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Makes this instance's notifier current, registers this view with it, then restores the
     * previous notifier. This way the registration lands on this view's own notifier and not on
     * whichever one was current.
     */
    private void init() {
        OnViewChangedNotifier comp = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(comp);
    }

    @Override
    public void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.view_red_packet_status, this);
            // The notifier fires after inflation, so the id lookups in onViewChanged find the new
            // children.
            this.viewNotifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These ids come from view_red_packet_status; applyTypeface runs last because it uses
        // moneyView.
        this.backgroundLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_bg);
        this.moneyView = (TextView) hasViews.internalFindViewById(R.id.tv_money);
        this.inviteView = (TextView) hasViews.internalFindViewById(R.id.tv_invite);
        applyTypeface();
    }
}
