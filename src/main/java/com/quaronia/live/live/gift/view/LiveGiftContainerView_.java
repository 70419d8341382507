/*
 * Does the view binding for LiveGiftContainerView with AndroidAnnotations: on the first
 * onFinishInflate it inflates view_live_gift_container into itself, then finds the child views by
 * id, attaches the background click and calls setupViews. The constructor swaps in its own
 * notifier just long enough to register itself, then restores the previous one, so nested views do
 * not mix up their listeners.
 */
package com.quaronia.live.live.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveGiftContainerView_ extends LiveGiftContainerView
                    implements HasViews, OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public LiveGiftContainerView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        OnViewChangedNotifier notifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(notifier);
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second onFinishInflate from inflating the layout twice.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_live_gift_container, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The ids differ from the field names: rechargeView is live_recharge_layout and giftView
        // is live_gift_layout.
        rechargeView = (LiveRechargeView) hasViews.internalFindViewById(R.id.live_recharge_layout);
        giftView = (LiveGiftView) hasViews.internalFindViewById(R.id.live_gift_layout);
        container = (RelativeLayout) hasViews.internalFindViewById(R.id.container);
        dialogStub = (ViewStub) hasViews.internalFindViewById(R.id.viewstub_dialog);
        {
            View view = hasViews.internalFindViewById(R.id.background);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackgroundClick();
                    }
                });
            }
        }
        // Called last, once every field is assigned, because setupViews uses giftView and
        // rechargeView straight away.
        setupViews();
    }

}
