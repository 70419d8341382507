/*
 * Binds the FM live gesture overlay's child views and wires up its exit, avatar and follow taps.
 * Each constructor registers the instance as a listener on its own OnViewChangedNotifier.
 * onFinishInflate then inflates view_fm_live_gesture into this view once and notifies that
 * notifier, which runs onViewChanged. onViewChanged fills the inherited view fields, attaches
 * click listeners to the views it found, and calls setupViews last, so setupViews sees every field
 * already bound. Code that creates the view directly goes through build, which calls
 * onFinishInflate itself.
 */
package com.quaronia.live.live.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.event.ViewUserInfoEvent;
import com.quaronia.live.live.gift.view.FMMarqueeTextView;
import com.quaronia.live.views.LiveStarLayout;
import com.quaronia.live.views.avatars.BaseAvatarView;

import unnamed.PreferenceHelper;
import unnamed.CommonDialog;
import unnamed.LoginChecker;
import unnamed.PreferenceUtils;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.greenrobot.eventbus.EventBus;

public final class NiceFMLiveInfoGestureView_ extends NiceFMLiveInfoGestureView implements HasViews, OnViewChangedListener {
    /**
     * Set on the first onFinishInflate call so that later calls skip inflating and binding. build
     * calls onFinishInflate itself, and the framework calls it again when the view comes from XML,
     * so without this flag the layout's children would be added twice.
     */
    private boolean alreadyInflated = false;
    /**
     * Per-instance notifier that holds this view as a listener. Calling notifyViewChanged on it is
     * what runs onViewChanged and binds the fields.
     */
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    public NiceFMLiveInfoGestureView_(Context context) {
        super(context);
        updateFollowTips();
    }

    public NiceFMLiveInfoGestureView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateFollowTips();
    }

    public NiceFMLiveInfoGestureView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        updateFollowTips();
    }

    /**
     * No layout inflater calls onFinishInflate for a view built in code, so it is called here.
     * Without that call the layout would never be inflated and every bound field would stay null.
     */
    public static NiceFMLiveInfoGestureView build(Context context, AttributeSet attrs) {
        NiceFMLiveInfoGestureView_ view = new NiceFMLiveInfoGestureView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    @Override
    public final void onFinishInflate() {
        // inflate attaches the layout's children directly to this view because it is passed as the
        // root. They must exist before notifyViewChanged, because onViewChanged looks them up by
        // id. super.onFinishInflate still runs on every call, outside the guard.
        if (!this.alreadyInflated) {
            this.alreadyInflated = true;
            inflate(getContext(), R.layout.view_fm_live_gesture, this);
            this.viewBinder.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    /**
     * Called from every constructor, before any inflation. This makes sure viewBinder already
     * holds this listener when onFinishInflate notifies it.
     */
    private void updateFollowTips() {
        // Registers this view with its own injector, then restores the previously current one
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.viewBinder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Each result is cast to the field's declared type. A view with the right id but a
        // different class would throw ClassCastException here.
        this.pager = (VerticalViewPager) hasViews.internalFindViewById(R.id.viewpager);
        this.imageView = (ImageView) hasViews.internalFindViewById(R.id.verify_img);
        this.exitButton = (ImageButton) hasViews.internalFindViewById(R.id.btn_exit);
        this.avatarView = (BaseAvatarView) hasViews.internalFindViewById(R.id.live_owner_avatar);
        this.nameText = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.live_owner_name);
        this.followLayout = hasViews.internalFindViewById(R.id.follow_owner_btn);
        this.followTip = hasViews.internalFindViewById(R.id.follow_owner_tip);
        this.backgroundView = (RemoteDraweeView) hasViews.internalFindViewById(R.id.mask_loading);
        this.endContainer = (RelativeLayout) hasViews.internalFindViewById(R.id.live_end_container);
        this.starLayout = (LiveStarLayout) hasViews.internalFindViewById(R.id.star_layout);
        this.thumbView = (SquareDraweeView) hasViews.internalFindViewById(R.id.img_bg);
        this.rotateView = (RemoteDraweeView) hasViews.internalFindViewById(R.id.img_fm);
        this.marqueeText = (FMMarqueeTextView) hasViews.internalFindViewById(R.id.tv_fm_title);
        this.leftPanel = hasViews.internalFindViewById(R.id.mask);
        this.rightPanel = hasViews.internalFindViewById(R.id.round_mask);
        // Exit taps are ignored while the hosting Activity is finishing. A context that is not an
        // Activity always lets the tap through.
        if (this.exitButton != null) {
            this.exitButton.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    NiceFMLiveInfoGestureView gestureView = NiceFMLiveInfoGestureView_.this;
                    if (!(gestureView.getContext() instanceof Activity) || !((Activity) gestureView.getContext()).isFinishing()) {
                        // -1 is both the default for a missing key and the value the check below
                        // treats as off. The follow dialog therefore never appears unless a time
                        // was stored.
                        int followDialogTime = PreferenceUtils.getInt("live_follow_dialog_time", -1);
                        // This is computed even when startTime is 0, which is why the condition
                        // below tests startTime first. For example, entering 45 s ago with a
                        // stored 30 gives 45 > 30, so the dialog shows; at exactly 30 it does not.
                        int stayedSeconds = (int) ((System.currentTimeMillis() - gestureView.startTime) / 1000L);
                        // Offer to follow the owner before leaving once the viewer stayed long enough
                        if (gestureView.startTime != 0L && gestureView.liveData.user != null && !gestureView.liveData.user.follow && followDialogTime != -1 && stayedSeconds > followDialogTime) {
                            FollowUserDialog dialog = new FollowUserDialog(gestureView.getContext(), gestureView.liveData.user);
                            // Closing the dialog still finishes the exit through exitListener.
                            dialog.setExitListener(() -> {
                                if (gestureView.exitListener != null) {
                                    gestureView.exitListener.onExit();
                                }
                            });
                            dialog.show();
                            // On this path exitListener is called only when the dialog closes.
                            return;
                        }
                        if (gestureView.exitListener != null) {
                            gestureView.exitListener.onExit();
                        }
                    }
                }
            });
        }
        // Posts the owner on the default EventBus inside a ViewUserInfoEvent whose first argument
        // is null. Nothing is posted when liveData has no user.
        if (this.avatarView != null) {
            this.avatarView.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    NiceFMLiveInfoGestureView gestureView = NiceFMLiveInfoGestureView_.this;
                    if (gestureView.liveData.user != null) {
                        EventBus.getDefault().post(new ViewUserInfoEvent(null, gestureView.liveData.user));
                    }
                }
            });
        }
        if (this.followLayout != null) {
            this.followLayout.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    NiceFMLiveInfoGestureView gestureView = NiceFMLiveInfoGestureView_.this;
                    // Login is checked first, so a signed-out viewer only gets the login prompt
                    // and no follow state changes.
                    if (LoginChecker.needLogin()) {
                        LoginChecker.showLogin(gestureView.getContext());
                        return;
                    }
                    // following ignores repeat taps while a follow is in progress. Without the
                    // follow controller (made by updateFollowTips) the tap does nothing.
                    if (!gestureView.following && gestureView.followController != null) {
                        // Tapping while already following asks for confirmation before
                        // unfollowing. The positive action sets following before calling unfollow,
                        // so taps made while the request runs are ignored by the check above. The
                        // negative action is handled by a FollowDismissListener built with this
                        // view.
                        if (gestureView.liveData.user.follow) {
                            CommonDialog.ConfirmDialogBuilder builder = new CommonDialog.ConfirmDialogBuilder(gestureView.getContext());
                            builder.message = gestureView.getContext().getResources().getString(R.string.ask_to_unfollow);
                            builder.positiveText = gestureView.getContext().getString(R.string.ok);
                            builder.negativeText = gestureView.getContext().getString(R.string.cancel);
                            builder.positiveListener = v -> {
                                gestureView.following = true;
                                gestureView.followController.unfollow(gestureView.liveData.user);
                            };
                            builder.negativeListener = new FollowDismissListener(gestureView);
                            builder.cancelable = false;
                            builder.show();
                            return;
                        }
                        // The blocked check sits after the unfollow branch, so a blocked owner can
                        // still be unfollowed; only a new follow is refused with a tip.
                        if (gestureView.liveData.user.isBlocked) {
                            LoginChecker.showBlockedTip(gestureView.getContext());
                            return;
                        }
                        // following is set before the request, for the same repeat-tap reason.
                        // followTipCount is static, so setting it to -1 affects every instance in
                        // the process, and the same -1 is stored as the string "-1" under
                        // show_follow_owner_tip_v2.
                        gestureView.following = true;
                        gestureView.followController.followWithSource(gestureView.liveData.user, "follow_tip");
                        NiceFMLiveInfoGestureView.followTipCount = -1;
                        PreferenceHelper.put("show_follow_owner_tip_v2", String.valueOf(NiceFMLiveInfoGestureView.followTipCount));
                    }
                }
            });
        }
        // Runs last, after every field and listener above has been set.
        setupViews();
    }
}
