/*
 * Subclass that inflates the TotalIncomeView layout and assigns its annotated fields through
 * AndroidAnnotations. The constructor registers this view with its own notifier; onFinishInflate
 * inflates the layout once and notifies, which calls onViewChanged to look up the three views and
 * attach the icon click handler. create builds an instance in code and calls onFinishInflate
 * itself, because no XML inflation would call it.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TotalIncomeView_ extends TotalIncomeView implements HasViews, OnViewChangedListener {
    /**
     * Guards against inflating the layout twice when onFinishInflate runs more than once.
     */
    public boolean alreadyInflated;
    public final OnViewChangedNotifier viewChangedNotifier;

    public TotalIncomeView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.alreadyInflated = false;
        this.viewChangedNotifier = new OnViewChangedNotifier();
        initNotifier();
    }

    public static TotalIncomeView create(Context context, AttributeSet attributeSet) {
        TotalIncomeView_ totalIncomeView_ = new TotalIncomeView_(context, attributeSet);
        // Called by hand so views built in code are inflated and bound like XML-inflated ones.
        totalIncomeView_.onFinishInflate();
        return totalIncomeView_;
    }

    public final void initNotifier() {
        // Swaps in this view's notifier so the registration below attaches to it, then restores
        // the previous notifier so other views keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // Only the first call inflates and binds; later calls go straight to the parent.
        if (!this.alreadyInflated) {
            this.alreadyInflated = true;
            View.inflate(getContext(), 2131559177, this);
            this.viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.titleText = (TextView) hasViews.internalFindViewById(2131363161);
        this.valueText = (TextView) hasViews.internalFindViewById(2131363160);
        this.iconView = (ImageView) hasViews.internalFindViewById(2131363770);
        ImageView imageView = this.iconView;
        // The icon can be absent from the layout, in which case no click handler is attached.
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TotalIncomeView_.this.onPrivilegeIconClick();
                }
            });
        }
    }
}
