/*
 * Binds LiveMidBannerView to its layout for AndroidAnnotations. Each constructor registers the
 * view with its own OnViewChangedNotifier. onFinishInflate inflates live_mid_banner_view into the
 * view once and notifies that notifier. onViewChanged then looks up every annotated view, wires
 * the avatar click to onAvatarClick and finally calls init.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveMidBannerView_ extends LiveMidBannerView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout a second time if onFinishInflate runs again.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    public LiveMidBannerView_(Context context) {
        super(context);
        init_();
    }

    public LiveMidBannerView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public LiveMidBannerView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups search this view's own tree, which holds the inflated layout.
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            View.inflate(getContext(), R.layout.live_mid_banner_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        // Makes this view's notifier the current one just long enough to register itself, then
        // restores the previous notifier so other views are not affected.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = hasViews.internalFindViewById(R.id.title_tv);
        contentLayout = hasViews.internalFindViewById(R.id.content_view);
        iconImage = hasViews.internalFindViewById(R.id.icon_iv);
        badgeImage = hasViews.internalFindViewById(R.id.badge_iv);
        avatarView = hasViews.internalFindViewById(R.id.avatar_view);
        rankLayout = hasViews.internalFindViewById(R.id.content_box);
        rankTitleView = hasViews.internalFindViewById(R.id.rank_tv);
        rankBackgroundView = hasViews.internalFindViewById(R.id.rank_bg);
        levelLayout = hasViews.internalFindViewById(R.id.can_banner_view);
        levelEnterView = hasViews.internalFindViewById(R.id.level_enter_view);
        View internalFindViewById = avatarView;
        // The click is attached only when the layout has an avatar_view.
        if (internalFindViewById != null) {
            internalFindViewById.setOnClickListener(new OnClickListener() {
                @Override public void onClick(View view) {
                    LiveMidBannerView_.this.onAvatarClick();
                }
            });
        }
        // Called last so that init sees the bound views.
        init();
    }
}
