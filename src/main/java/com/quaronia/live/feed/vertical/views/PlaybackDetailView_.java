/*
 * Builds PlaybackDetailView's content: the first onFinishInflate inflates
 * R.layout.playback_detail_live into the view, and then onViewChanged looks up each child by id,
 * fills the parent's view fields and wires clicks. The avatar and user name call onUserClick,
 * while icon, iv_live and iv_trans feed onContentClick's tap detection. Instances come from layout
 * inflation or from build, which calls onFinishInflate itself.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.views.avatars.AvatarView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PlaybackDetailView_ extends PlaybackDetailView
        implements HasViews, OnViewChangedListener {


    /**
     * Set on the first onFinishInflate so that a repeated call does not add the layout a second
     * time.
     */
    private boolean viewInjected = false;

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public PlaybackDetailView_(Context context,
            AttributeSet attrs) {
        super(context, attrs);
        // Makes injector the current notifier just long enough to register this view with it, then
        // restores the previous one so other views' registrations are unaffected.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    public static PlaybackDetailView build(Context context,
                                           AttributeSet attrs) {
        // An instance built in code gets no inflation callback, so onFinishInflate is called by
        // hand. The caller's attrs are passed through to the constructor.
        PlaybackDetailView_ instance = new PlaybackDetailView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!viewInjected) {
            viewInjected = true;
            // Inflation must come before notifyViewChanged, which calls onViewChanged to look up
            // the new children; super.onFinishInflate runs after both.
            inflate(getContext(), R.layout.playback_detail_live, this);
            injector.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View>T internalFindViewById(int id) {
        // Unchecked cast to the caller's type; a mismatch shows up as a ClassCastException where
        // the result is assigned.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id absent from the layout leaves its field null; each listener below is set only if
        // its view was found.
        avatarView = (AvatarView) hasViews.internalFindViewById(R.id.avatar);
        userNameView = (TextView) hasViews.internalFindViewById(R.id.txt_user);
        liveTimeView = (TextView) hasViews.internalFindViewById(R.id.live_time);
        likeCountView = (TextView) hasViews.internalFindViewById(R.id.playback_like_num);
        audienceCountView = (TextView) hasViews.internalFindViewById(R.id.playback_audience_num);
        durationView = (TextView) hasViews.internalFindViewById(R.id.playback_time_length);
        coverView = (SquareDraweeView) hasViews.internalFindViewById(R.id.img);
        contentView = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.live_content);
        praiseStub = (ViewStub) hasViews.internalFindViewById(R.id.praise_container);
        // These three views are not kept as fields and only get listeners that route taps to
        // onContentClick; the cover view gets no listener here.
        View icon = hasViews.internalFindViewById(R.id.icon);
        View live = hasViews.internalFindViewById(R.id.iv_live);
        View trans = hasViews.internalFindViewById(R.id.iv_trans);
        if (avatarView != null) {
            avatarView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onUserClick();
                }
            });
        }
        if (userNameView != null) {
            userNameView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onUserClick();
                }
            });
        }
        if (icon != null) {
            icon.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onContentClick(view);
                }
            });
        }
        if (live != null) {
            live.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onContentClick(view);
                }
            });
        }
        if (trans != null) {
            trans.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onContentClick(view);
                }
            });
        }
    }

}
