/*
 * Builds ShareChannelItemViewV2 instances that inflate their own layout and then bind the image
 * field. Each instance owns a notifier; init registers the instance on it, and onFinishInflate
 * inflates view_share_channel_v2 once, fires the notifier, and onViewChanged looks up the image
 * view. create serves views built in code, where no XML inflation would otherwise call
 * onFinishInflate.
 */
package com.quaronia.live.live.screencapture.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShareChannelItemViewV2_ extends ShareChannelItemViewV2 implements HasViews, OnViewChangedListener {
    private boolean inflated;
    private final OnViewChangedNotifier notifier;

    /**
     * Calling onFinishInflate by hand is what inflates the layout and binds image here; without it
     * bind would find image null.
     */
    public static ShareChannelItemViewV2 create(Context context) {
        ShareChannelItemViewV2_ shareChannelItemViewV2 = new ShareChannelItemViewV2_(context);
        shareChannelItemViewV2.onFinishInflate();
        return shareChannelItemViewV2;
    }

    /**
     * Makes this instance's notifier the current one just long enough to register this view as its
     * listener, then restores whatever notifier was current before, so the registration never
     * lands on another view's notifier.
     */
    private void init() {
        OnViewChangedNotifier replaceNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(replaceNotifier);
    }

    public ShareChannelItemViewV2_(Context context) {
        super(context);
        this.inflated = false;
        this.notifier = new OnViewChangedNotifier();
        init();
    }

    public ShareChannelItemViewV2_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.inflated = false;
        this.notifier = new OnViewChangedNotifier();
        init();
    }

    public ShareChannelItemViewV2_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.inflated = false;
        this.notifier = new OnViewChangedNotifier();
        init();
    }

    /**
     * The inflated flag stops a second call, such as create followed by a framework call, from
     * inflating the layout twice.
     */
    @Override
    public final void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.view_share_channel_v2, this);
            this.notifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        this.image = (ImageView) hasViews.internalFindViewById(R.id.image);
    }
}
