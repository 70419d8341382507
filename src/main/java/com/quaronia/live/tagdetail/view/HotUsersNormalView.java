/*
 * Row view for one user: avatar, name, description, follow button and a four-slot grid of their
 * shows, all filled from a HotUserData passed to bind. bindData copies the data into the child
 * views and shows the grid only when there are shows. Taps on the user views, the grid and the
 * follow button go to an optional listener. The follow path checks network and block state and
 * asks for confirmation before unfollowing.
 */
package com.quaronia.live.tagdetail.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.hjq.toast.Toaster;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.views.ViewWrapper;
import com.quaronia.live.views.avatars.Avatar40View;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.BlockHelper;
import unnamed.CommonDialog;
import unnamed.HotUserData;
import unnamed.NetworkUtils;

@EViewGroup(R.layout.tag_wall_user_normal)
public class HotUsersNormalView extends RelativeLayout implements ViewWrapper.ViewBinder<HotUserData> {
    public interface OnNormalViewClickListener {
        void onViewUser(User user);

        void onFollowUser(User user);

        void onShowsClick(User user);
    }

    @ViewById
    public NiceEmojiTextView descText;
    @ViewById
    public Avatar40View avatar;
    @ViewById
    public NiceEmojiTextView nameText;
    @ViewById
    public ImageButton followButton;
    @ViewById
    public FourShowViewLayout showsLayout;
    /**
     * Weak reference, so the view does not keep its context reachable; onFollowClick stops once it
     * has been cleared.
     */
    public WeakReference<Context> contextRef;
    /**
     * Set by bind; the click handlers return early while it is null.
     */
    public HotUserData viewData;
    /**
     * Optional; each call site checks it for null.
     */
    public OnNormalViewClickListener clickListener;

    public HotUsersNormalView(Context context) {
        super(context);
        contextRef = new WeakReference<>(context);
    }

    @Override
    public void bind(HotUserData data) {
        this.viewData = data;
        bindData();
    }

    /**
     * Requires viewData and viewData.user to be non-null, since both are dereferenced without
     * checks. GONE, unlike INVISIBLE, also removes the hidden grid's space from the row.
     */
    public void bindData() {
        avatar.setData(viewData.user);
        nameText.setText(viewData.user.getName());
        descText.setText(viewData.getDescription(getContext()));
        // The grid is filled and shown only for a non-empty list. Otherwise it is hidden.
        if (viewData.shows != null && viewData.shows.size() > 0) {
            showsLayout.setData(viewData.shows);
            showsLayout.setVisibility(VISIBLE);
        } else {
            showsLayout.setVisibility(GONE);
        }
        updateFollowIcon();
    }

    @Click({R.id.avatar, R.id.nameText, R.id.descText})
    public void onUserClick() {
        if (viewData != null && viewData.user != null) {
            if (clickListener != null) {
                clickListener.onViewUser(viewData.user);
            }
        }
    }

    /**
     * Fires when the grid container itself receives the click.
     */
    @Click(R.id.showsLayout)
    public void onShowsClick() {
        if (viewData != null && viewData.user != null) {
            if (clickListener != null) {
                clickListener.onShowsClick(viewData.user);
            }
        }
    }

    @Click(R.id.followButton)
    public void onFollowClick() {
        // Reads the weak reference set in this view's constructor.
        final Context context = contextRef.get();
        if (context == null) {
            return;
        }
        if (viewData == null || viewData.user == null) {
            return;
        }
        final User user = viewData.user;
        // Checks run in order: network, the global block state, then this user's blockMe flag; the
        // first one that fails shows a message and ends the click.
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
        // Follows immediately, flipping the flag before the listener sees the user and then
        // redrawing the button; no event is posted here.
        if (!user.follow) {
            user.follow = !user.follow;
            if (clickListener != null) clickListener.onFollowUser(user);
            updateFollowIcon();
        } else {
            // Unfollowing goes through a confirmation dialog that cannot be cancelled, and
            // getContext() must be a BaseActivity for the cast. Only the positive button changes
            // state.
            CommonDialog.builder(((BaseActivity) getContext()).getSupportFragmentManager())
                    .setTitle(context.getResources().getString(R.string.tip_common_header_default))
                    .setMessage(context.getString(R.string.confirm_unfollowed))
                    .setPositiveText(context.getString(R.string.unfollow))
                    .setOnPositiveClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A toggle; the dialog opens only when follow was true, so this
                            // normally makes it false.
                            user.follow = !user.follow;
                            if (clickListener != null) clickListener.onFollowUser(user);
                            updateFollowIcon();
                        }
                    })
                    .setOnNegativeClickListener(new CommonDialog.DialogCallback())
                    .setCancelable(false)
                    .show();
        }
    }

    /**
     * Maps the flags to the button: not following gives the follow drawable unselected; following
     * with followMe gives mutual, selected; following alone gives followed, selected. For example,
     * follow true and followMe false selects the followed drawable.
     */
    public final void updateFollowIcon() {
        User user = viewData.user;
        if (!user.follow) {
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

    public void setOnNormalViewClickListener(OnNormalViewClickListener listener) {
        clickListener = listener;
    }
}
