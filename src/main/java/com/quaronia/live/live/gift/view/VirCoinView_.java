/*
 * Extends VirCoinView so that it inflates view_vir_coin into itself and fills the titleView,
 * nameView and iconView fields. Both constructors register the view on its own notifier. The first
 * onFinishInflate inflates the layout and triggers onViewChanged. build is the entry point for
 * views made in code: it calls onFinishInflate itself, so the returned view is ready for bind.
 */
package com.quaronia.live.live.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VirCoinView_ extends VirCoinView implements HasViews, OnViewChangedListener {
    public boolean alreadyInflated_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * This constructor is used for XML inflation and reaches VirCoinView's two-argument
     * constructor, so useAltIcon is false.
     */
    public VirCoinView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init_();
    }

    /**
     * The framework never calls onFinishInflate on views made in code, so build calls it. Without
     * that call the child fields stay null and bind would fail.
     */
    public static VirCoinView build(Context context, AttributeSet attributeSet, boolean z) {
        VirCoinView_ virCoinView_ = new VirCoinView_(context, attributeSet, z);
        virCoinView_.onFinishInflate();
        return virCoinView_;
    }

    public final void init_() {
        OnViewChangedNotifier onViewChangedNotifier = this.onViewChangedNotifier_;
        // The current notifier is swapped for this view's one just long enough to register, then
        // the previous notifier is put back.
        OnViewChangedNotifier replaceNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(replaceNotifier);
    }

    @Override // android.view.View
    public void onFinishInflate() {
        // The flag makes a later framework call to onFinishInflate skip inflation, so children are
        // never added twice.
        if (!this.alreadyInflated_) {
            this.alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_vir_coin, this);
            this.onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override // org.androidannotations.api.view.HasViews
    public <T extends View> T internalFindViewById(int i) {
        return (T) findViewById(i);
    }

    @Override // org.androidannotations.api.view.OnViewChangedListener
    public void onViewChanged(HasViews hasViews) {
        this.titleView = (TextView) hasViews.internalFindViewById(R.id.title);
        this.nameView = (TextView) hasViews.internalFindViewById(R.id.name);
        this.iconView = (SimpleDraweeView) hasViews.internalFindViewById(R.id.coin_icon);
    }

    /**
     * Passes z through as useAltIcon. Registration happens after the parent constructor has set
     * the click listener.
     */
    public VirCoinView_(Context context, AttributeSet attributeSet, boolean z) {
        super(context, attributeSet, z);
        init_();
    }
}
