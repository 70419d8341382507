/*
 * Subclass of SwipeCardVideoView that inflates the video-card layout once, binds its fourteen
 * child views and wires their clicks. Each constructor calls removeAllMessages, which registers
 * the card on its private notifier and loads the show and hide animations into the parent's
 * fields. onFinishInflate inflates the layout and fires the notifier, which runs onViewChanged.
 * That method binds the fields, connects the follow, sound and video-area clicks, and finally
 * calls initViews.
 */
package com.quaronia.live.main.friends.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.common.views.SquareFrameLayout;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.views.avatars.Avatar32View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SwipeCardVideoView_ extends SwipeCardVideoView implements HasViews, OnViewChangedListener {
    /**
     * Prevents a second inflation if onFinishInflate runs again.
     */
    private boolean inflated = false;
    /**
     * Firing this notifier is what runs onViewChanged. It only works after a constructor has
     * registered the card on it.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public SwipeCardVideoView_(Context context) {
        super(context);
        // Runs in every constructor so the listener and animations are in place before any
        // inflation.
        removeAllMessages();
    }

    public SwipeCardVideoView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        removeAllMessages();
    }

    public SwipeCardVideoView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        removeAllMessages();
    }

    public SwipeCardVideoView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        removeAllMessages();
    }

    @Override
    public final void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // The R class is written out in full because it is not imported here.
            inflate(getContext(), com.quaronia.live.R.layout.view_swipe_video_card_item, this);
            notifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    // Registers this view for view-changed callbacks and loads the loading animations.
    private void removeAllMessages() {
        // The animations are loaded while this card's notifier is current, but loading them does
        // not use the notifier. They only need a context.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Loading the animations in the constructor means they exist before onViewChanged or
        // initViews could use them.
        showAnimation = AnimationUtils.loadAnimation(getContext(), com.quaronia.live.R.anim.video_loading_up);
        hideAnimation = AnimationUtils.loadAnimation(getContext(), com.quaronia.live.R.anim.video_loading_low);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Each lookup may return null when the id is missing. The listener setup below checks each
        // field before using it.
        coverImage = (SquareDraweeView) hasViews.internalFindViewById(com.quaronia.live.R.id.imageView);
        imageHead = (Avatar32View) hasViews.internalFindViewById(com.quaronia.live.R.id.img_head);
        followText = (TextView) hasViews.internalFindViewById(com.quaronia.live.R.id.tv_follow);
        contentText = (NiceEmojiTextView) hasViews.internalFindViewById(com.quaronia.live.R.id.tv_reason);
        nameText = (NiceEmojiTextView) hasViews.internalFindViewById(com.quaronia.live.R.id.tv_name);
        coverIcon = (ImageView) hasViews.internalFindViewById(com.quaronia.live.R.id.iv_sex);
        maskView = hasViews.internalFindViewById(com.quaronia.live.R.id.dot_view);
        countText = (TextView) hasViews.internalFindViewById(com.quaronia.live.R.id.tv_distance);
        videoContainer = (SquareFrameLayout) hasViews.internalFindViewById(com.quaronia.live.R.id.video_container);
        controlLayout = (LinearLayout) hasViews.internalFindViewById(com.quaronia.live.R.id.ll_sound_container);
        soundIcon = (ImageView) hasViews.internalFindViewById(com.quaronia.live.R.id.iv_sound);
        tipText = (TextView) hasViews.internalFindViewById(com.quaronia.live.R.id.tv_sound_tip);
        countdownText = (TextView) hasViews.internalFindViewById(com.quaronia.live.R.id.tv_time);
        muteIcon = (ImageView) hasViews.internalFindViewById(com.quaronia.live.R.id.video_icon);
        final View view = hasViews.internalFindViewById(com.quaronia.live.R.id.rl_card_bottom_container);
        if (followText != null) {
            followText.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    SwipeCardVideoView_.this.onFollowClick();
                }
            });
        }
        // Taps on the sound control row go to onSoundIconClick.
        if (controlLayout != null) {
            controlLayout.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    SwipeCardVideoView_.this.onSoundIconClick();
                }
            });
        }
        // Taps on the video area itself go to onSoundScreenClick.
        if (videoContainer != null) {
            videoContainer.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    SwipeCardVideoView_.this.onSoundScreenClick();
                }
            });
        }
        if (view != null) {
            // Consumes clicks so they do not reach the card underneath.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {

                }
            });
        }
        // initViews runs last, so it sees every field bound above.
        initViews();
    }
}
