/*
 * Connects NiceLiveInfoGestureView to its layout. The constructor registers this instance with its
 * own change notifier, and onFinishInflate inflates nice_live_info_gesture_view once and fires the
 * notifier. onViewChanged then fills the nine view fields and routes clicks on the guide button,
 * avatar and follow area to onGuideClick, onAvatarClick and onFollowClick. It finishes by calling
 * initViews, which creates the info view and the pager adapter. build creates the view from code
 * and calls onFinishInflate itself, so the methods that need infoView work on the returned
 * instance.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.views.LiveStarLayout;
import com.quaronia.live.views.avatars.BaseAvatarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NiceLiveInfoGestureView_ extends com.quaronia.live.live.view.NiceLiveInfoGestureView implements HasViews, OnViewChangedListener {

    /**
     * Ensures the layout is inflated only once, even when both build and the framework call
     * onFinishInflate.
     */
    public boolean inflated = false;
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public NiceLiveInfoGestureView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewChangedListener();
    }

    public static NiceLiveInfoGestureView build(Context context, AttributeSet attrs) {
        NiceLiveInfoGestureView_ view = new NiceLiveInfoGestureView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    /**
     * Swaps in this instance's notifier just long enough to register this view, then restores
     * whichever notifier was current before.
     */
    public final void registerViewChangedListener() {
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.nice_live_info_gesture_view, this);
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
        viewPager = (VerticalViewPager) hasViews.internalFindViewById(R.id.viewPager);
        followGuideButton = (ImageView) hasViews.internalFindViewById(R.id.followGuideButton);
        avatarView = (BaseAvatarView) hasViews.internalFindViewById(R.id.avatarView);
        nameView = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.nameView);
        followSpace = hasViews.internalFindViewById(R.id.followSpace);
        tipView = hasViews.internalFindViewById(R.id.tipView);
        coverView = (RemoteDraweeView) hasViews.internalFindViewById(R.id.coverView);
        endContainer = (RelativeLayout) hasViews.internalFindViewById(R.id.endContainer);
        starLayout = (LiveStarLayout) hasViews.internalFindViewById(R.id.liveStarLayout);
        // A handler is attached only when the id exists in the inflated layout; a missing view
        // stays null and gets no click routing.
        if (followGuideButton != null) {
            followGuideButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NiceLiveInfoGestureView_.this.onGuideClick();
                }
            });
        }

        if (avatarView != null) {
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NiceLiveInfoGestureView_.this.onAvatarClick();
                }
            });
        }

        if (followSpace != null) {
            followSpace.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NiceLiveInfoGestureView_.this.onFollowClick();
                }
            });
        }
        // Must run after the fields are bound, since initViews uses starLayout and viewPager and
        // creates the infoView that the superclass methods dereference.
        initViews();
    }

}
