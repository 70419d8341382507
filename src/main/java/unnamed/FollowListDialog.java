/*
 * Dialog that lists users, each row with a follow button. onCreate inflates the layout, wires both
 * buttons to dismiss and registers the dialog on the default EventBus. setUsers then supplies the
 * list and attaches the adapter. FollowUserEvents arrive on the main thread, copy the follow flag
 * onto the matching user and refresh the adapter. The registration is dropped on detach and
 * restored on attach. In each row, the follow button toggles the user's flag locally before
 * calling follow or unfollow, and tapping the user info routes to that user.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.helpers.events.FollowUserEvent;
import com.quaronia.live.views.avatars.AvatarView;
import com.quaronia.nicestory.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowListDialog extends Dialog implements View.OnClickListener {
    public Button closeButton;
    public Button confirmButton;
    public UserAdapter adapter;
    public List<User> users;
    public ListView userListView;

    /**
     * Must run after onCreate, because userListView is found there, and data must not be null
     * because its size is logged. The adapter is built only on the first call, with that first
     * list; later calls change the users field and set the same adapter again.
     */
    public void setUsers(List<User> data) {
        users = data;
        if (adapter == null) {
            adapter = new UserAdapter(getContext(), users);
        }
        Logger.log("MAX", "users:" + data.size());
        userListView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views below are found only after the content view is set, so they stay null until
        // onCreate has run.
        setContentView(2131558670);
        closeButton = findViewById(2131362053);
        confirmButton = findViewById(2131362085);
        userListView = findViewById(2131363136);
        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // onAttachedToWindow checks isRegistered before registering, so this registration is not
        // repeated when the window is attached.
        EventBus.getDefault().register(this);
    }

    @Override // android.app.Dialog, android.view.Window.Callback
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers again when the dialog is shown after an earlier detach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override // android.app.Dialog, android.view.Window.Callback
    public void onDetachedFromWindow() {
        // A failure while unregistering is printed, and the detach still reaches super.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowUserEvent event) {
        User user = event.user;
        try {
            // Only the first user with the event's uid is updated. If setUsers was never called,
            // the null list throws, and the exception is caught and printed below.
            for (User user1 : users) {
                if (user1.uid == user.uid) {
                    user1.follow = user.follow;
                    break;
                }
            }
            // The adapter is refreshed even when no uid matched.
            adapter.update(users);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Both the close and confirm buttons end here, so either one only dismisses the dialog.
        dismiss();
    }

    /**
     * Binds each user row. Its click listeners read the row index from view tags and go back to
     * getItem, instead of using the position passed to getView.
     */
    public class UserAdapter extends BaseListAdapter<User> {
        public final UserInfoProvider followController = new UserInfoProvider();

        @Override
        public int getItemLayoutId() {
            return 2131559252;
        }

        @Override
        public View getView(int position, View rowView, BaseListAdapter.ViewHolder holder) {
            final AvatarView avatarView = (AvatarView) holder.findView(2131361956);
            final NiceEmojiTextView textViewName = (NiceEmojiTextView) holder.findView(R.id.name);
            final NiceEmojiTextView descriptionTextView = (NiceEmojiTextView) holder.findView(2131362294);
            final Button followButton = (Button) holder.findView(2131362070);
            final RelativeLayout userInfoContainer = (RelativeLayout) holder.findView(2131364972);
            followButton.setVisibility(View.VISIBLE);
            final User user = (User) getItem(position);
            // Both clickable views carry the row position as their tag, and their listeners read
            // it back when clicked.
            followButton.setTag(position);
            userInfoContainer.setTag(position);
            updateFollowButton(followButton, user);
            // The anonymous Shareable reads the user's fields on every call, so it reflects later
            // changes to that user. getVerifyType needs user.verifyInfo to be non-null.
            avatarView.setData(new Shareable() {
                @Override
                public String getAvatar() {
                    return user.avatar;
                }

                @Override
                public boolean getVerified() {
                    return user.getVerified();
                }

                @Override
                public int getVerifyType() {
                    return user.verifyInfo.verifyType;
                }

                @Override
                public String getVipMedal() {
                    return user.vipMedal;
                }
            });
            textViewName.setText(user.getName());
            descriptionTextView.setText(user.description);
            followButton.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View v) {
                    try {
                        int index = (int) v.getTag();
                        User item = (User) getItem(index);
                        // A blocked user gets the notice and nothing changes: the flag, the button
                        // and the server calls are all skipped.
                        if (BlockHelper.isBlocked()) {
                            BlockHelper.showBlockedNotice(FollowListDialog.this.getContext());
                            return;
                        }
                        // The flag flips and the button is redrawn before follow or
                        // unfollowWithParams is called. Any exception thrown along the way is
                        // printed and swallowed.
                        item.follow = !item.follow;
                        UserAdapter.refreshFollowButton(UserAdapter.this, (Button) v, item);
                        if (item.follow) {
                            UserAdapter.getFollowController(UserAdapter.this).follow(item);
                        } else {
                            UserAdapter.getFollowController(UserAdapter.this).unfollowWithParams(item, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            userInfoContainer.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View v) {
                    try {
                        int index = (int) v.getTag();
                        // Builds a user URI from the tapped row's item and routes it through a
                        // callback that holds the dialog's context.
                        Router.routeUri(Router.buildUserUri((User) getItem(index)), new ContextCallback(FollowListDialog.this.getContext()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The row view is returned as passed in; all the binding above went through the
            // holder.
            return rowView;
        }

        public UserAdapter(Context context, List<User> array) {
            super(context, array);
        }

        public final void updateFollowButton(Button followButton, User user) {
            followButton.setSelected(user.follow);
            // Selected state and label both follow user.follow: true picks the first string
            // resource and false picks the second.
            followButton.setText(user.follow ? FollowListDialog.this.getContext().getResources().getString(2131821242) : FollowListDialog.this.getContext().getResources().getString(2131821235));
        }

        /**
         * Static helpers that the anonymous click listeners use to reach the adapter's button
         * update and its follow controller.
         */
        public static void refreshFollowButton(UserAdapter adapter, Button button, User user) {
            adapter.updateFollowButton(button, user);
        }

        public static UserInfoProvider getFollowController(UserAdapter adapter) {
            return adapter.followController;
        }
    }

    public FollowListDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
