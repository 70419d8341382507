/*
 * List row for a user in friend search or follow lists, showing an avatar, a name and a follow
 * button whose icon reflects the follow state. setData stores the user and binds it, creating a
 * UserInfoProvider whose listener is followCallback. A follow button tap either follows directly
 * or hands the unfollow to the UnfollowListener. The callback updates the user's follow flag and
 * follower count, posts a FollowUserEvent on the EventBus and refreshes the icon. Tapping anywhere
 * else on the row routes to the user's page. The view fields are filled by its AndroidAnnotations
 * subclass, so rows must be created through that subclass.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.activities.SearchFriendsDetailActivity;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.data.enumerable.UserWithRelation;
import com.quaronia.live.fragments.ShowFollowAndFansFriendsFragment;
import com.quaronia.live.helpers.events.FollowUserEvent;
import com.quaronia.live.views.avatars.Avatar40View;
import com.quaronia.nicestory.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

import unnamed.ContextCallback;
import unnamed.BlockHelper;
import unnamed.FollowCallback;
import unnamed.ItemListener;
import unnamed.OnViewClickListener;
import unnamed.RelationItemView;
import unnamed.Router;
import unnamed.UserInfoProvider;
import unnamed.UserManager;

/**
 * Implements RelationItemView so a list adapter can bind this row through setData and setListener
 * like any other row type.
 */
@EViewGroup(2131559053)
public class ShowSearchFriendFollowItemView extends LinearLayout implements RelationItemView {
    @ViewById(R.id.avatar)
    public Avatar40View avatarView;
    @ViewById(R.id.name)
    public NiceEmojiTextView nameView;
    @ViewById(R.id.follow_button)
    public ImageButton followButton;

    public User user;
    /**
     * Held weakly so the row does not keep the listener alive; get() can return null once it is
     * collected.
     */
    public WeakReference<ItemListener> listenerRef;

    /**
     * Null until the first bindData that has a user; it is replaced on every bind.
     */
    public UserInfoProvider followRequest;
    /**
     * Must be set before an unfollow tap on a followed user; it receives the request and the user
     * so the host can carry out the unfollow itself.
     */
    public UnfollowListener unfollowListener;

    public ShowFollowAndFansFriendsFragment.SourcePageType sourcePageType;

    public void setItemPageType(ShowFollowAndFansFriendsFragment.SourcePageType sourcePageType) {
        this.sourcePageType = sourcePageType;
    }

    public void setOnUnfollowListener(final UnfollowListener listener) {
        unfollowListener = listener;
    }

    public SearchFriendsDetailActivity.SearchType pageType;


    public ShowSearchFriendFollowItemView(Context context) {
        this(context, null);
    }

    public ShowSearchFriendFollowItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 记录点击时的操作日志
     *
     * @param button 点击的功能名称
     */
    public final void logTapFunction(final String button) {
        // Capacity 1 because exactly one parameter is sent.
        Map<String, String> params = new HashMap<>(1);
        params.put("function_tapped", button);
        NiceLogAgent.onActionEvent(getContext(), "invite_friends_tapped", params);
    }

    @Click(R.id.follow_button)
    public void onFollowButtonClick(View view) {
        // Logged before any check, so the tap is recorded even when the follow is refused below.
        logTapFunction("contact_follow");
        // A true result ends the handling with no change to the follow state.
        if (UserManager.checkPublishInfo()) {
            return;
        }
        try {
            // Check order matters: a block set by the current user takes precedence over being
            // blocked by this user, and only when neither applies does the follow state decide.
            if (BlockHelper.isBlocking()) {
                BlockHelper.showBlockingTip(getContext());
            } else if (user.blockMe) {
                BlockHelper.showBlockedTip(getContext());
            } else {
                if (!user.follow) {
                    followRequest.follow(user);
                    // Redraws immediately, before the request's result arrives; user.follow is
                    // still false here, so the unfollowed icon stays until onFollowSuccess sets
                    // the flag.
                    updateFollowIcon();
                } else {
                    // The listener gets the same request object, so if it calls into that request,
                    // the results still arrive in followCallback.
                    unfollowListener.onUnfollow(followRequest, user);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Receives results from followRequest. On success it changes the shared User object in place
     * and posts it to EventBus subscribers, so any other holder of that object sees the new state.
     */
    public FollowCallback followCallback = new FollowCallback() {
        @Override
        public void onError(Throwable exception) {
            // Error codes are compared as strings against the exception message. Three codes each
            // get their own reaction, and any other error only redraws the icon.
            if (exception.getMessage().equals(String.valueOf(100305))) {
                Toaster.show(2131820602);
            }
            if (exception.getMessage().equals(String.valueOf(100304))) {
                Toaster.show(2131822586);

            }
            if (exception.getMessage().equals(String.valueOf(200802))) {
                // Routes to the URI built by Router.buildFollowApplyUri for this user's uid
                // instead of showing a toast.
                Router.routeUri(Router.buildFollowApplyUri(user.uid), new ContextCallback(getContext()));
            }
            // Runs for every error and makes the icon match user.follow, which a failed request
            // leaves unchanged.
            updateFollowIcon();
        }

        @Override
        public void onFollowSuccess() {
            user.follow = true;
            // The count is adjusted locally rather than reloaded: for example, 10 followers become
            // 11, and a later onUnfollowSuccess brings it back to 10.
            user.followersNum++;

            EventBus.getDefault().post(new FollowUserEvent(user));
            updateFollowIcon();
        }

        @Override
        public void onUnfollowSuccess() {
            user.follow = false;
            user.followersNum--;

            EventBus.getDefault().post(new FollowUserEvent(user));
            updateFollowIcon();
        }
    };


    public final void bindData() {
        // Binding waits until there is a user and the child views are bound; otherwise the row is
        // left as it is.
        if (user == null || nameView == null) {
            return;
        }
        try {
            nameView.setText(user.getName());
            //自己为自己关注时 隐藏按钮
            followButton.setVisibility(user.isMe() ? GONE : VISIBLE);
            updateFollowIcon();
            avatarView.setData(user);
            // A new request is created on each bind and tied to followCallback, which reads the
            // user field at the time a result arrives.
            followRequest = new UserInfoProvider();
            followRequest.setListener(followCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateFollowIcon() {
        // Three states: not followed (or no user) shows the unselected icon; followed and followed
        // back shows one selected icon; followed one way shows a different selected icon.
        if (user == null || !user.follow) {
            followButton.setImageResource(2131231273);
            followButton.setSelected(false);
        } else if (user.followMe) {
            followButton.setImageResource(2131231326);
            followButton.setSelected(true);
        } else {
            followButton.setImageResource(2131231274);
            followButton.setSelected(true);
        }
    }

    @Override
    public void setData(UserWithRelation data) {
        // Binds at once; if the views are not yet bound, bindData returns early and nothing is
        // shown until setData is called again.
        user = data;
        bindData();
    }

    public User getData() {
        return user;
    }

    @Override
    public void setListener(ItemListener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    public void setPageType(SearchFriendsDetailActivity.SearchType pageType) {
        this.pageType = pageType;
    }

    public OnClickListener userClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                listenerRef.get().onViewUser(user);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Runs after the views are bound (the subclass calls it from onViewChanged). A tap anywhere on
     * the row opens the user's page, while the follow button handles its own taps.
     */
    @AfterViews
    public void setupClickListener() {
        setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View view) {
                // Taps made before setData are ignored.
                if (user != null) {
                    Router.routeUri(Router.buildUserUri(user), new ContextCallback(getContext()));
                }
            }
        });
    }

    /**
     * Implemented by the screen hosting the row to take over unfollowing; see unfollowListener.
     */
    public interface UnfollowListener {
        void onUnfollow(UserInfoProvider request, User user);
    }
}
