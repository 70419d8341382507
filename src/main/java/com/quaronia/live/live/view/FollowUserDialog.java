/*
 * Shows one user's avatar and name with a follow button and two exit buttons. onCreate builds the
 * views, registers on the default EventBus, creates a UserInfoProvider with a FollowCallback and
 * reloads the user. A tap on the follow button goes through toggleFollow to the provider. The
 * callback flips the user's follow flag, adjusts the follower count, posts a FollowUserEvent and
 * redraws through refreshFollowState. The requesting flag holds off a second request until a
 * callback clears it, and once onDismiss nulls the user, every callback and event returns early.
 */
package com.quaronia.live.live.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.toast.Toaster;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.helpers.events.FollowUserEvent;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.views.avatars.Avatar40View;
import com.quaronia.nicestory.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ContextCallback;
import unnamed.BlockHelper;
import unnamed.CommonDialog;
import unnamed.FollowCallback;
import io.reactivex.observers.DisposableSingleObserver;
import unnamed.Router;
import unnamed.DensityUtils;
import unnamed.UserInfoProvider;
import unnamed.UserManager;

public class FollowUserDialog extends Dialog implements DialogInterface.OnDismissListener{

    /**
     * Replaced by the freshly loaded user or by a matching event's user; onDismiss sets it to
     * null, so the callbacks check for null first.
     */
    private User user;
    private OnExitListener exitListener;
    private Avatar40View avatarView;
    private NiceEmojiTextView nameView;
    private TextView followButton;
    private TextView titleView;
    /**
     * Defaults to LIVE; onCreate reads it once to pick the title text, and FM_LIVE selects a
     * different string.
     */
    private Live.LiveType liveType = Live.LiveType.LIVE;
    /**
     * Set true just before a follow or unfollow call and cleared by each FollowCallback method;
     * while true, toggleFollow ignores taps.
     */
    private boolean requesting;
    /**
     * Created in onCreate, so toggleFollow works only after the dialog has been created.
     */
    private UserInfoProvider followPresenter;

    public FollowUserDialog(@NonNull Context context, User user) {
        super(context, 2131886367);
        this.user = user;

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Leaves an 80dp margin in total; if dp2px(80) gives 240, a 1080-pixel screen yields an
        // 840-pixel-wide dialog.
        layoutParams.width = DensityUtils.getScreenWidth() - DensityUtils.dp2px(80.0F);
        getWindow().setAttributes(layoutParams);
        // A zero-alpha color makes the window background transparent, so only the inflated layout
        // is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x0));
    }

    /**
     * Drops the subscription without dismissing; when not registered it does nothing, so it can be
     * called more than once.
     */
    public void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void toggleFollow() {
        // When UserManager.checkPublishInfo() returns true, nothing else happens.
        if (UserManager.checkPublishInfo()) return;

        // With blocking enabled only a tip is shown, and no request is sent.
        if (BlockHelper.isBlockEnabled())
            BlockHelper.showBlockTip(getContext());
        else {
            if (requesting)
                return;

            // Unfollowing goes through a confirm dialog, and requesting is set only on the
            // positive button, so the request starts only after confirmation.
            if (user.follow) {
                new CommonDialog.ConfirmDialogBuilder(getContext())
                        .setTitle(getContext().getResources().getString(2131820796))
                        .setMessage(getContext().getString(2131821840))
                        .setPositiveText(getContext().getString(2131820859))
                        .setOnPositiveClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                requesting = true;
                                followPresenter.unfollow(user);
                            }
                        })
                        .setOnNegativeClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This path never set requesting, so cancelling just keeps it
                                // false.
                                requesting = false;
                            }
                        })
                        .setCancelable(false)
                        .show();
            } else {
                // A user with blockMe set gets a tip instead of a follow request, and requesting
                // stays untouched.
                if (this.user.blockMe) {
                    BlockHelper.showBlockMeTip(getContext());
                    return;
                }
                requesting = true;
                followPresenter.follow(user);
                NiceLiveInfoGestureView.trackFollowGuide(getContext(), false);
            }
        }
    }



    /**
     * Does nothing for a null user or for the current user, so in that case the button keeps the
     * visibility the layout gives it. Not following gives an unselected button with the default
     * text and color. Following gives a selected button with another color, and one of two texts
     * chosen by followMe.
     */
    private void refreshFollowState() {
        if (user == null || user.isMe())
            return;
        if (nameView != null && !TextUtils.isEmpty(user.name)) {
            nameView.setText(user.name);
        }
        boolean followed = false;
        int btnText = 2131821235;
        int btnColor = getContext().getResources().getColor(2131099834);
        if (user.follow) {
            followed = true;
            btnColor = getContext().getResources().getColor(2131100025);
            btnText = user.followMe ? 2131821243 : 2131821242;
        }
        followButton.setSelected(followed);
        followButton.setTextColor(btnColor);
        followButton.setText(btnText);

        // The button is shown here, once the follow state is known.
        if (followButton.getVisibility() != View.VISIBLE) {
            followButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is printed and the remaining steps are skipped, which can
        // leave followPresenter or the listeners unset.
        try {
            setContentView(2131558617);
            // Greenrobot EventBus throws when the same subscriber registers twice, hence the
            // check.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }

            avatarView = (Avatar40View) findViewById(R.id.avatar);
            nameView = (NiceEmojiTextView) findViewById(R.id.name);
            titleView = (TextView) findViewById(R.id.title);
            titleView.setText(liveType == Live.LiveType.FM_LIVE ?
                    2131821233 : 2131821239);

            followButton = (TextView) findViewById(R.id.follow_btn);
            followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleFollow();
                }
            });

            // Avatar and name share one listener that routes to the user's page built from the
            // current user field.
            View.OnClickListener aboutPageListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Router.routeUri(Router.buildUserUri(user), new ContextCallback(getContext()));
                }
            };
            avatarView.setOnClickListener(aboutPageListener);
            nameView.setOnClickListener(aboutPageListener);

            if (user != null) {
                if (avatarView != null) {
                    avatarView.setData(user);
                }
                if (nameView != null)
                    nameView.setText(user.name);
            }

            Button no = (Button) findViewById(R.id.not_follow_btn);
            final Button yes = (Button) findViewById(2131362067);
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // exitListener runs before dismiss, so the caller reacts while the dialog is still
            // showing.
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (exitListener != null) {
                            exitListener.onExit();
                        }
                        dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // The back key closes the dialog, but taps outside it do not.
            setCancelable(true);
            setCanceledOnTouchOutside(false);

            followPresenter = new UserInfoProvider();
            FollowCallback followCallback = new FollowCallback() {
                @Override
                public void onUnfollowSuccess() {
                    // After onDismiss the user is null, so late results are dropped and requesting
                    // is left as it was.
                    if (user == null) return;
                    requesting = false;

                    user.follow = false;
                    // The count is changed locally, not reloaded: with followersNum at 10, a
                    // follow makes it 11 and an unfollow makes it 9.
                    user.followersNum--;
                    // This dialog is itself subscribed, so onEvent also receives this post for the
                    // same uid and refreshes a second time.
                    EventBus.getDefault().post(new FollowUserEvent(user));
                    refreshFollowState();
                    Toaster.show(2131821854);
                }

                @Override
                public void onFollowSuccess() {
                   if(user == null) return;
                   requesting = false;

                    user.follow = true;
                    user.followersNum++;
                    EventBus.getDefault().post(new FollowUserEvent(user));
                    refreshFollowState();
                    Toaster.show(2131821854);
                }

                @Override
                public void onError(Throwable throwable) {
                    if (user == null) return;
                    requesting = false;
                    // The message is compared with each code as a decimal string, one check after
                    // another. A null message shows nothing, and code 200802 opens the
                    // follow-apply page for the user's uid.
                    if (throwable.getMessage() == null) return;
                    // the message carries the server's error code
                    if (throwable.getMessage().equals(String.valueOf(100305))) {
                        Toaster.show(2131820602);
                    }
                    if (throwable.getMessage().equals(String.valueOf(100304))) {
                        Toaster.show(2131822586);
                    }
                    if (throwable.getMessage().equals(String.valueOf(200802))) {
                        Router.routeUri(Router.buildFollowApplyUri(user.uid), new ContextCallback(getContext()));
                    }
                }
            };
            followPresenter.setListener(followCallback);
            // Load errors are ignored, so the data passed to the constructor stays on screen.
            UserInfoProvider.loadUserInfo(user)
                    .subscribe(new DisposableSingleObserver<User>() {
                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onSuccess(User getUser) {
                            // If the dialog was dismissed before the load finished, the loaded
                            // user is discarded.
                            if (user == null) return;
                            user = getUser;
                            refreshFollowState();
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        user = null;
    }

    /**
     * Delivered on the main thread; events for any other uid are ignored, and the event's user
     * object replaces the held one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowUserEvent event) {
        User newUser = event.user;
        if (user == null || user.uid != newUser.uid)
            return;
        user = newUser;
        refreshFollowState();
    }

    public static interface OnExitListener {
        void onExit();
    }

    public void setExitListener(OnExitListener exitListener) {
        this.exitListener = exitListener;
    }


}
