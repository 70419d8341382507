/*
 * Shows the end-of-replay card for a live broadcast: the cover image, the creator's avatar, name
 * and broadcast count, a follow toggle, and replay and close buttons. onCreate reads the Live from
 * the fragment arguments, and initViews3 binds the views, registers followCallback on the
 * FollowPresenter and wires the clicks. A follow tap goes through onFollowClicked, which shows a
 * restriction or block notice, logs an analytics event and follows, or asks before unfollowing.
 * The presenter reports back through followCallback, which edits the shared live.user state and
 * redraws the button via updateFollowState. Replay and close taps are handed to the
 * ReplayEndListener.
 */
package com.quaronia.live.live.widget;

import android.net.Uri;
import unnamed.ContextCallback;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.base.dialog.BaseDialogFragment;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.views.avatars.BaseAvatarView;

import java.util.HashMap;

import unnamed.CommonDialog;
import unnamed.ApiCallback;
import unnamed.OnViewClickListener;
import unnamed.DensityUtils;
import unnamed.Router;
import unnamed.FollowListener;
import unnamed.FollowPresenter;
import com.facebook.imagepipeline.common.Priority;
import unnamed.BlockHelper;
import unnamed.ViewHolder;
import unnamed.ToastUtils2;

public class NiceLiveReplayEndDialog extends BaseDialogFragment {
    /**
     * Static entry point that the follow button's click listener calls to reach onFollowClicked.
     */
    public static void performFollowClick(NiceLiveReplayEndDialog thisRef) {
        thisRef.onFollowClicked();
    }

    /**
     * Callbacks the host supplies for the replay and close buttons; the click handlers in
     * initViews3 just forward the taps here.
     */
    public interface ReplayEndListener {
        void onClose();

        void onReplay();
    }

    /**
     * Static accessor the click listeners use to read the listener, which may be null when no host
     * has set it.
     */
    public static ReplayEndListener getListener(NiceLiveReplayEndDialog thisRef) {
        return thisRef.listener;
    }

    /**
     * Sends the unfollow request for user; the outcome comes back through
     * followCallback.onUnfollowed or onError.
     */
    private void unfollowUser(User user, View view) {
        this.presenter.unfollow(user);
    }

    public static Live getLive(NiceLiveReplayEndDialog thisRef) {
        return thisRef.live;
    }

    public SquareDraweeView coverView;
    public BaseAvatarView avatarView;
    public TextView nameView;
    public TextView liveNumView;
    public ImageButton followButton;

    /**
     * Set by the host; null is allowed, since each use checks for it before calling.
     */
    public ReplayEndListener listener;
    /**
     * Read from the "live" argument in onCreate; stays null when the dialog has no arguments, and
     * then initViews3 skips all creator-bound setup.
     */
    public Live live;
    /**
     * Receives the presenter's results once initViews3 has registered it with setListener.
     */
    public FollowListener followCallback = new FollowListener() {

        @Override
        public void onError(Throwable th) {
            // Returns early when the fragment is no longer attached, since the toasts and routing
            // below need a context.
            if (NiceLiveReplayEndDialog.this.getContext() == null) {
                return;
            }
            // The error's message text is compared with three numeric codes: two of them show a
            // toast each, and the third opens the creator's profile page.
            if (th.getMessage().equals(String.valueOf(100305))) {
                ToastUtils2.show(R.string.gag_tip);
            }
            if (th.getMessage().equals(String.valueOf(100304))) {
                ToastUtils2.show(R.string.is_blocking_tip);
            }
            if (th.getMessage().equals(String.valueOf(200802))) {
                Router.routeUri(Router.buildUserUri(NiceLiveReplayEndDialog.this.live.user.uid), new ContextCallback(NiceLiveReplayEndDialog.this.getContext()));
            }
        }

        @Override
        public void onFollowed() {
            // Mirrors the change locally so the button and follower count agree without a reload;
            // skipped when the live has no user.
            if (NiceLiveReplayEndDialog.this.live.user != null) {
                NiceLiveReplayEndDialog.this.live.user.follow = true;
                NiceLiveReplayEndDialog.this.live.user.followersNum++;
                NiceLiveReplayEndDialog.this.updateFollowState();
            }
        }

        @Override
        public void onUnfollowed() {
            if (NiceLiveReplayEndDialog.this.live.user != null) {
                NiceLiveReplayEndDialog.this.live.user.follow = false;
                // Same as onFollowed in reverse: clears the flag and drops the follower count by
                // one.
                NiceLiveReplayEndDialog.this.live.user.followersNum--;
                NiceLiveReplayEndDialog.this.updateFollowState();
            }
        }
    };
    /**
     * Sends follow and unfollow requests; its results reach followCallback.
     */
    public FollowPresenter presenter = new FollowPresenter();

    /**
     * Checks run in a fixed order: BlockHelper's restriction check wins over everything, then
     * user.blockMe, and only then the current follow state decides between following and the
     * unfollow confirmation.
     */
    public final void onFollowClicked() {
        final User user = this.live.user;
        if (BlockHelper.isRestricted()) {
            BlockHelper.showRestriction(getContext());
        } else if (user.blockMe) {
            BlockHelper.showBlockedTip(getContext());
        } else if (!user.follow) {
            // The analytics event is wrapped so that a failure while building or sending it still
            // lets the follow request go out.
            try {
                String liveId = String.valueOf(this.live.liveId);
                String creatorId = String.valueOf(this.live.user.uid);
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("live_id", liveId);
                hashMap.put("live_creator_id", creatorId);
                hashMap.put("type", "player_follow_recorder");
                hashMap.put("page", "replay");
                NiceLogAgent.onActionDelayEventByWorker(getContext(), "live_follow_tapped", hashMap);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The button isn't updated here; it changes only when followCallback.onFollowed
            // reports success.
            this.presenter.follow(user);
        } else {
            // Already following: ask for confirmation before unfollowing
            new CommonDialog.ConfirmDialogBuilder(getContext()).setMessage(getContext().getResources().getString(R.string.string_retention_cancel)).setNegativeText(getContext().getString(R.string.retension_left_btn)).setPositiveText(getContext().getString(R.string.unfollow_button)).setOnPositiveClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NiceLiveReplayEndDialog.this.unfollowUser(user, view);
                }
            }).setOnNegativeClickListener(new CommonDialog.DialogCallback()).setCancelable(false).show();
        }
    }

    /**
     * Three states: not following shows the plain follow icon unselected; following shows a
     * selected followed icon; following when followMe is also set swaps in the mutual icon. Reads
     * live.user, so live and its user must be present when it runs.
     */
    public void updateFollowState() {
        if (this.live.user.follow) {
            this.followButton.setSelected(true);
            this.followButton.setImageResource(R.drawable.icon_live_follow);
            if (this.live.user.followMe) {
                this.followButton.setSelected(true);
                this.followButton.setImageResource(R.drawable.icon_live_follow_each_other);
            }
        } else {
            this.followButton.setSelected(false);
            this.followButton.setImageResource(R.drawable.icon_room_follow);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        // Insets the dialog 20 dp from each side before the view is built.
        setMarginLeft(DensityUtils.dp2px(20.0f))
                .setMarginRight(DensityUtils.dp2px(20.0f))
                .setOutCancel(false);
        if (getArguments() != null) {
            // Null when the arguments have no "live" entry.
            this.live = getArguments().getParcelable("live");
        }
    }

    @Override
    public void initViews3(@NonNull ViewHolder viewHolder, @NonNull BaseDialogFragment baseDialogFragment) {
        this.coverView = (SquareDraweeView) viewHolder.findView(R.id.bg_live);
        this.avatarView = (BaseAvatarView) viewHolder.findView(R.id.avatar);
        this.nameView = (TextView) viewHolder.findView(R.id.username);
        this.liveNumView = (TextView) viewHolder.findView(R.id.live_num);
        this.followButton = (ImageButton) viewHolder.findView(R.id.follow_button);
        // Registered here, before the follow button gets its click listener, so follow results
        // reach the callback.
        this.presenter.setListener(this.followCallback);
        Live currentLive = this.live;
        if (currentLive != null) {
            this.coverView.setWebPEnabled(true);
            // The cover image is only requested when the live has a picture URL, and then at high
            // priority.
            if (!TextUtils.isEmpty(currentLive.pic)) {
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(currentLive.pic)).setRequestPriority(Priority.HIGH).build();
                this.coverView.setUri(request);
            }
            this.avatarView.setData(currentLive.user);
            this.nameView.setText(currentLive.user.name);
            this.liveNumView.setText(String.format(getResources().getString(R.string.live_num), String.valueOf(currentLive.user.liveNum)));
            viewHolder.setOnClickListener(R.id.avatar, new OnViewClickListener() {

                @Override
                public void onViewClick(@NonNull View view) {
                    Router.routeUri(Router.buildUserUri(NiceLiveReplayEndDialog.this.live.user), new ContextCallback(NiceLiveReplayEndDialog.this.getContext()));
                }
            });
            // Hides the follow button when the creator is the current user, so it can't be tapped
            // there.
            this.followButton.setVisibility(currentLive.user.isMe() ? View.GONE : View.VISIBLE);
            updateFollowState();
            viewHolder.setOnClickListener(R.id.follow_button, new OnViewClickListener() {

                @Override
                public void onViewClick(@NonNull View view) {
                    NiceLiveReplayEndDialog.performFollowClick(NiceLiveReplayEndDialog.this);
                }
            });
        }
        // Replay and close are wired even when live is null, so the dialog can still be left.
        viewHolder.setOnClickListener(R.id.replay, new OnViewClickListener() {

            @Override
            public void onViewClick(@NonNull View view) {
                if (NiceLiveReplayEndDialog.getListener(NiceLiveReplayEndDialog.this) != null) {
                    NiceLiveReplayEndDialog.getListener(NiceLiveReplayEndDialog.this).onReplay();
                }
            }
        });
        viewHolder.setOnClickListener(R.id.close, new OnViewClickListener() {

            @Override
            public void onViewClick(@NonNull View view) {
                if (NiceLiveReplayEndDialog.getListener(NiceLiveReplayEndDialog.this) != null) {
                    NiceLiveReplayEndDialog.getListener(NiceLiveReplayEndDialog.this).onClose();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_replay_end;
    }
}
