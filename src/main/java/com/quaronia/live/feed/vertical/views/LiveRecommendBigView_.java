/*
 * Generated subclass that inflates the card layout, looks up its child views by id into the
 * parent's fields, and wires the avatar and more-button taps. The constructor registers this view
 * as a listener on its own notifier. onFinishInflate then inflates the layout once and notifies,
 * which calls onViewChanged. build creates the view and calls onFinishInflate itself so that views
 * created in code are also filled.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.feed.sideslip.views.FeedLivePreviewView;
import com.quaronia.live.helpers.events.LiveOptionsWindowEvent;
import com.quaronia.live.views.avatars.AvatarView;

import org.greenrobot.eventbus.EventBus;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveRecommendBigView_ extends LiveRecommendBigView
        implements HasViews, OnViewChangedListener {

    /**
     * Prevents a second inflation when onFinishInflate is called both by build and again later.
     */
    private boolean initialized = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public LiveRecommendBigView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static LiveRecommendBigView build(Context context, AttributeSet attrs) {
        // Passes null for the attributes, so any attrs given to build are not used.
        LiveRecommendBigView_ view = new LiveRecommendBigView_(context, null);
        view.onFinishInflate();
        return view;
    }

    private void init_() {
        // Temporarily makes this instance's notifier the current one so that the registration
        // below goes to it, then restores whichever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onFinishInflate() {
        if (!this.initialized) {
            this.initialized = true;
            // Inflates the layout into this view and then notifies, which triggers onViewChanged
            // so the parent's fields are assigned.
            inflate(getContext(), R.layout.view_live_recommend_big_view, this);
            this.notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // Any id missing from the inflated layout leaves its field null. Click wiring below is
        // done only for views that were found.
        avatarView = (AvatarView) finder.internalFindViewById(R.id.avatar);
        nameView = (TextView) finder.internalFindViewById(R.id.txt_user);
        previewView = (FeedLivePreviewView) finder.internalFindViewById(R.id.img);
        emojiDescView = (NiceEmojiTextView) finder.internalFindViewById(R.id.txt_live);
        audienceView = (TextView) finder.internalFindViewById(R.id.audience_num);
        likeView = (TextView) finder.internalFindViewById(R.id.like_num);
        recommendView = (TextView) finder.internalFindViewById(R.id.txt_recommend);
        statusView = (TextView) finder.internalFindViewById(R.id.txt_status);

        View btnMore = finder.internalFindViewById(R.id.btn_more);


        if (avatarView != null) {
            avatarView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the user on only when the listener is still alive and a share with a
                    // live is bound. Otherwise the tap does nothing.
                    if (listener != null && listener.get() != null && shareData != null && shareData.live != null) {
                        listener.get().onUserClick(shareData.live.user);
                    }
                }
            });
        }

        if (btnMore != null) {
            btnMore.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts a recommend options event carrying the bound share, which is read at
                    // the time of the tap.
                    EventBus.getDefault().post(new LiveOptionsWindowEvent(contextRef.get(), shareData, LiveOptionsWindowEvent.WindowOption.recommend));
                }
            });
        }
    }
}
