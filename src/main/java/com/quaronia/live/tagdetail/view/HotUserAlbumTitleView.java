/*
 * Item view heading a user's section: it shows avatar, name, description and a follow button for a
 * HotUserData taken from the base view's data. Taps on avatar, name or description go to the
 * listener as onViewUser. The follow button checks network and block state, then either follows at
 * once or asks for confirmation before unfollowing. Both paths flip the shared User.follow flag,
 * notify the listener, redraw the button and post a FollowUserEvent on the default EventBus.
 */
package com.quaronia.live.tagdetail.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import com.hjq.toast.Toaster;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.discovery.views.BaseItemView;
import com.quaronia.live.helpers.events.FollowUserEvent;
import com.quaronia.live.views.avatars.Avatar40View;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

import unnamed.BlockHelper;
import unnamed.CommonDialog;
import unnamed.HotUserData;
import unnamed.NetworkUtils;

@EViewGroup(R.layout.tag_wall_user_title)
public class HotUserAlbumTitleView extends BaseItemView {
    public interface OnTitleViewClickListener {
        void onViewUser(User user);

        void onFollowUser(User user);
    }

    @ViewById
    public NiceEmojiTextView descText;
    @ViewById
    public Avatar40View avatar;
    @ViewById
    public NiceEmojiTextView nameText;
    @ViewById
    public ImageButton followButton;
    /**
     * Optional; every use checks it for null, so clicks without a listener only change local
     * state.
     */
    public OnTitleViewClickListener clickListener;
    /**
     * Set by updateViews; the click handlers return early while it is still null.
     */
    public HotUserData viewData;

    public HotUserAlbumTitleView(Context context) {
        super(context);
    }

    @Override
    public void updateViews() {
        // The cast assumes the base data holds a HotUserData. A null user leaves the views showing
        // the previous item, although viewData has already been replaced.
        viewData = (HotUserData) data.getData();
        User user = viewData.user;
        if (user != null) {
            avatar.setData(user);
            nameText.setText(viewData.user.getName());
            descText.setText(viewData.getDescription(getContext()));
            // updateFollowIcon reads viewData.user without a null check; the enclosing test covers
            // that here.
            updateFollowIcon();
        }
    }

    @Click({R.id.avatar, R.id.nameText, R.id.descText})
    public void onUserClick() {
        if (viewData != null && viewData.user != null) {
            if (clickListener != null) {
                clickListener.onViewUser(viewData.user);
            }
        }
    }

    @Click(R.id.followButton)
    public void onFollowClick() {
        // The base view's weak context reference; once it has been cleared the click does nothing.
        final Context context = contextRef.get();
        if (context == null) {
            return;
        }
        if (viewData == null || viewData.user == null) {
            return;
        }
        final User user = viewData.user;
        // Checks run in order: network, the global block state, then this user's blockMe flag; the
        // first one that fails shows its message and ends the click.
        if (!NetworkUtils.isNetworkConnected(context)) {
            Toaster.show(R.string.network_unavailable);
            return;
        }
        if (BlockHelper.isBlocked()) {
            BlockHelper.showBlockedTip(context);
            return;
        }
        if (user.blockMe) {
            BlockHelper.showBlockMeTip(context);
            return;
        }
        // Following happens at once without a dialog; the flag is changed before the listener
        // runs, so the listener already sees the new state.
        if (user.follow == false) {
            user.follow = true;
            if (clickListener != null) {
                clickListener.onFollowUser(user);
            }
            updateFollowIcon();
            EventBus.getDefault().post(new FollowUserEvent(user));
        } else {
            // Unfollowing needs confirmation, and the cast requires the view's context to be a
            // BaseActivity. The dialog cannot be cancelled, so only its buttons close it, and only
            // the positive one changes state.
            CommonDialog.builder(((BaseActivity) getContext()).getSupportFragmentManager())
                    .setTitle(context.getResources().getString(R.string.tip_common_header_default))
                    .setMessage(context.getString(R.string.confirm_unfollowed))
                    .setPositiveText(context.getString(R.string.unfollow))
                    .setOnPositiveClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Toggles rather than sets false; the dialog opens only when follow
                            // was true, so this normally clears it.
                            user.follow = !user.follow;
                            if (clickListener != null) {
                                clickListener.onFollowUser(user);
                            }
                            updateFollowIcon();
                            EventBus.getDefault().post(new FollowUserEvent(user));
                        }
                    })
                    .setOnNegativeClickListener(new CommonDialog.DialogCallback())
                    .setCancelable(false)
                    .show();
        }
    }

    /**
     * Three states: not following shows the follow drawable unselected; following and followed
     * back shows the mutual drawable selected; following alone shows the followed drawable
     * selected. Requires viewData and its user to be non-null.
     */
    public final void updateFollowIcon() {
        User user = viewData.user;
        if (user.follow == false) {
            followButton.setImageResource(R.drawable.follow);
            followButton.setSelected(false);
        } else {
            if (user.follow && user.followMe) { // 互相关注
                followButton.setImageResource(R.drawable.mutual);
                followButton.setSelected(true);
            } else { // 已关注
                followButton.setImageResource(R.drawable.followed);
                followButton.setSelected(true);
            }
        }
    }

    public void setOnTitleViewClickListener(OnTitleViewClickListener listener) {
        clickListener = listener;
    }
}
