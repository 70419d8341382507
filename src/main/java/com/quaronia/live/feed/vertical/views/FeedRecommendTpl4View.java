/*
 * Renders a recommended-friends card. setData shows the title and action button, then rebuilds the
 * container with one item row and one divider per friend; item clicks and the button route through
 * Router. While attached to a window, the view subscribes on the default EventBus to item-delete
 * events. Each such event removes the matching friend from the held data and calls setData again
 * to redraw. The data object is shared state that removeFriend changes in place.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.R;
import com.quaronia.live.data.enumerable.RecommendFriend;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.feed.data.RecommendTpl4;
import com.quaronia.live.helpers.events.RecommendFriendsItemDeleteEvent;
import com.quaronia.live.views.RecommendFriendsItemView;
import com.quaronia.live.views.RecommendFriendsItemView_;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ContextCallback;
import unnamed.DataView;
import unnamed.FriendListType;
import unnamed.Router;
import unnamed.ShowListCallback;

@EViewGroup(2131559265)
public class FeedRecommendTpl4View extends LinearLayout implements DataView<RecommendTpl4> {
    @ViewById(R.id.title) public TextView titleView;
    @ViewById(R.id.friends_container) public LinearLayout friendsContainer;
    @ViewById(R.id.action_button) public Button actionButton;
    /**
     * Held weakly so this view does not keep the list callback reachable.
     */
    public WeakReference<ShowListCallback> listenerRef;
    public RecommendTpl4 data;

    @Click(R.id.action_button)
    public void onActionClick() {
        try {
            // A null data, a missing url or a routing failure is only printed, so the click then
            // does nothing.
            Router.routeUri(Uri.parse(data.buttonUrl), new ContextCallback(this.getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public RecommendTpl4 getData() {
        return data;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setData(RecommendTpl4 data) {

        this.data = data;
        try {

            //display components
            if (!TextUtils.isEmpty(data.title)) {
                titleView.setText(data.title);

                // The title shows only when there is at least one friend to list under it.
                if (data.friends != null && data.friends.size() > 0) {
                    titleView.setVisibility(VISIBLE);
                } else {
                    titleView.setVisibility(GONE);
                }
            }

            actionButton.setVisibility(!TextUtils.isEmpty(data.buttonText) ? VISIBLE : GONE);

            final Context context = this.getContext();
            //fill in data and inflate views
            friendsContainer.removeAllViews();

            // Each friend adds two children, its row and then a divider, so three friends give six
            // children. A failure for one friend skips only the remaining steps for that friend.
            for (RecommendFriend friend : data.friends) {
                try {
                    final RecommendFriendsItemView view = RecommendFriendsItemView_.build(context, null);
                    view.setListener(itemListener);
                    view.bindFriend(friend, FriendListType.NORMAL);
                    friendsContainer.addView(view);
                    friendsContainer.addView(LiteDividerView_.build(context, null));
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void setListener(ShowListCallback listener) {
        listenerRef = new WeakReference<>(listener);
    }

    public FeedRecommendTpl4View(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * Initialized before the constructor body runs, so it is ready when setData hands it to each
     * row. Show clicks open the show; name, avatar and view-user clicks open the user; a follow
     * does nothing here.
     */
    public RecommendFriendsItemView.OnRecommendActionListener itemListener = new RecommendFriendsItemView.OnRecommendActionListener() {
        @Override
        public void onShowClick(Show show) {
            try {
                Router.routeUri(Router.buildShowUri(show), new ContextCallback(FeedRecommendTpl4View.this.getContext()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onUserNameClick(User user) {
            try {
                Router.routeUri(Router.buildUserUri(user), new ContextCallback(FeedRecommendTpl4View.this.getContext()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAvatarClick(User user) {
            try {
                Router.routeUri(Router.buildUserUri(user), new ContextCallback(FeedRecommendTpl4View.this.getContext()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFollowed() {

        }

        @Override
        public void onViewUser(User user) {
            try {
                Router.routeUri(Router.buildUserUri(user), new ContextCallback(FeedRecommendTpl4View.this.getContext()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus rejects registering the same subscriber twice, so the check comes first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops the bus from holding this view and from delivering deletes
        // to it while it is off screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    /**
     * Delivered on the main thread because handling the event rebuilds child views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RecommendFriendsItemDeleteEvent event) {
        try {
            removeFriend(event.friend);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void removeFriend(RecommendFriend friend) throws Exception {
        // Matches on the user's uid and removes only the first match. For example, uids 5, 7, 7
        // and an event for 7 leave 5, 7.
        if (friend != null && data.friends != null) {
            int firstIndex = -1;
            int size = data.friends.size();
            for (int i = 0;i<size;i++) {
                if (data.friends.get(i).user.uid == friend.user.uid) {
                    firstIndex = i;
                    break;
                }
            }
            if(firstIndex != -1)
            {
                data.friends.remove(firstIndex);
                // Redraws from the shortened list. When nothing matched, the view is left as it
                // was.
                this.setData(data);
            }
        }
    }

    /**
     * Written by setPosition and returned by getPosition; it is 0 until set.
     */
    public int position = 0;
}
