/*
 * Subclass that wires BillTopItemView to its layout. Each constructor registers the view with its
 * own notifier. onFinishInflate inflates the layout once and fires that notifier. onViewChanged
 * then fills the view fields and calls setupViews.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BillTopItemView_ extends BillTopItemView implements HasViews, OnViewChangedListener {

    /**
     * Stops a second onFinishInflate call from inflating the layout again.
     */
    public boolean inflated = false;

    public final OnViewChangedNotifier notifier_onViewChangedNotifier = new OnViewChangedNotifier();

    public BillTopItemView_(Context context) {
        super(context);
        registerNotifier();
    }

    public final void registerNotifier() {
        // Swapping in this view's notifier makes the registration land there, and restoring the
        // previous one leaves any other registration untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier_onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public BillTopItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerNotifier();
    }

    public BillTopItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerNotifier();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.item_user_bill_top, this);
            notifier_onViewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Views created in code never get onFinishInflate from the framework, so build calls it to
     * inflate and wire the children.
     */
    public static BillTopItemView build(Context context, AttributeSet attrs) {
        BillTopItemView_ view_ = new BillTopItemView_(context, attrs);
        view_.onFinishInflate();
        return view_;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs after inflation and fills every view field before setupViews, so setupViews can
        // rely on them.
        avatar = hasViews.internalFindViewById(R.id.avatar_view);
        nameView = hasViews.internalFindViewById(R.id.user_name_text_view);
        badgeView = hasViews.internalFindViewById(R.id.badge_view);
        rankText = hasViews.internalFindViewById(R.id.rank);
        rankIcon = hasViews.internalFindViewById(R.id.icon_ranking);
        amountView = hasViews.internalFindViewById(R.id.amount_text_view);
        setupViews();
    }
}
