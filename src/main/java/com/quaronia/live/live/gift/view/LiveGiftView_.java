/*
 * Binds LiveGiftView in the same way: on the first onFinishInflate it inflates view_live_gift,
 * assigns the pager, indicator, balance, send, reload and progress fields by id, attaches click
 * and touch handlers, and finally calls initViews. The recharge button and the arrow share
 * onRechargeClick, the reload button calls reloadListener directly, and the send layout calls
 * onSendGiftClick. Each lookup is null-checked before a listener is attached, so a layout without
 * that id simply skips that handler.
 */
package com.quaronia.live.live.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.ui.FixedViewPager;
import com.quaronia.ui.progressbar.DonutProgress;
import com.quaronia.ui.viewpagerindicator.RecycleBlockIndicator;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveGiftView_ extends LiveGiftView
                    implements HasViews, OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public LiveGiftView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The previous notifier is restored after registering, so only this view's notifier holds
        // this listener.
        OnViewChangedNotifier notifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(notifier);
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a repeated onFinishInflate from inflating view_live_gift twice.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_live_gift, this);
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
        viewPager = (FixedViewPager) hasViews.internalFindViewById(R.id.viewpager);
        viewPagerIndicator = (RecycleBlockIndicator) hasViews.internalFindViewById(R.id.viewpager_indicator);
        accountBalance = (TextView) hasViews.internalFindViewById(R.id.account_balance);
        sendGift = (TextView) hasViews.internalFindViewById(R.id.send_gift);
        reloadContainer = (LinearLayout) hasViews.internalFindViewById(R.id.reload_container);
        sendGiftLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.send_gift_layout);
        dribbleProgress = (DonutProgress) hasViews.internalFindViewById(R.id.dribble_progress);
        bigAmountPopup = (LiveLargeAmountView) hasViews.internalFindViewById(R.id.big_amount_popup);
        {
            View view = hasViews.internalFindViewById(R.id.live_recharge_btn);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onRechargeClick();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.live_recharge_arrow);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onRechargeClick();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.reload);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // reloadListener is read when the click happens, not during binding, so it
                        // must be set before the user can tap reload.
                        reloadListener.onReload();
                    }
                });
            }
        }
        if (sendGiftLayout != null) {
            sendGiftLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSendGiftClick();
                }
            });
        }
        if (dribbleProgress != null) {
            // Returning true consumes every touch on the progress ring, so the whole gesture from
            // down to up goes to onDribbleTouch and no click is delivered to it.
            dribbleProgress.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    onDribbleTouch(motionEvent);
                    return true;
                }
            });
        }
        // Runs only after every field and listener above is in place.
        initViews();
    }

}
