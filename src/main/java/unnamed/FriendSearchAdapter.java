/*
 * Backs a ListView of users from a friend search and picks an item view by each user's type. The
 * item list is held by reference, and both setItems and appendItems notify observers after
 * changing it. getView creates a view only when no recycled one is given, and adds the unfollow
 * confirmation to follow-style rows when they are created. On every call it then binds the current
 * item and the shared ItemListener, so setListener only affects rows bound afterwards.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.fragment.app.FragmentManager;

import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.data.enumerable.UserWithRelation;
import com.quaronia.live.views.ShowInviteFriendInviteItemView_;
import com.quaronia.live.views.ShowSearchFriendFollowItemView;
import com.quaronia.live.views.ShowSearchFriendFollowItemView_;
import com.quaronia.live.views.ShowSearchFriendsTitleView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FriendSearchAdapter extends BaseAdapter {
    public WeakReference<Context> contextRef;
    public List<UserWithRelation> items;
    public ItemListener listener;
    public Context context;
    public FragmentManager fragmentManager;
    public static final String TAG = FriendSearchAdapter.class.getSimpleName();

    public FriendSearchAdapter(Context context, FragmentManager fragmentManager) {
        this(context, 0, new ArrayList<>(), fragmentManager);
    }

    public FriendSearchAdapter(Context context, int resource, List<UserWithRelation> items, FragmentManager fragmentManager) {
        this.contextRef = new WeakReference<>(context);
        this.items = items;
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    public void setItems(List<UserWithRelation> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    public void appendItems(List<UserWithRelation> items) {
        // If the current list already holds an INVITE_TITLE entry, the first INVITE_TITLE in the
        // incoming list is removed so only one title is kept. The removal modifies the caller's
        // list, and both loops break right after it, so iteration does not continue over a changed
        // list. this.items must be non-null and mutable for addAll.
        for (User user : this.items) {
            if (user.type != User.Type.INVITE_TITLE) {
                continue;
            }
            for (User user2 : items) {
                if (user2.type != User.Type.INVITE_TITLE) {
                    continue;
                }
                items.remove(user2);
                break;
            }
            break;
        }
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        }
        return this.items.size();
    }

    @Override
    public UserWithRelation getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public int getItemViewType(int position) {
        // ListView recycles views per type, so each raw value must lie between 0 and
        // getViewTypeCount() - 1. A null entry is given the FOLLOW view type.
        User user = items.get(position);
        if (user == null) {
            return User.Type.FOLLOW.raw;
        }
        return user.type.raw;
    }

    @Override
    public int getViewTypeCount() {
        return User.Type.values().length;
    }

    @Override
    public boolean isEmpty() {
        // Always false, so an empty view attached to the list is never shown, even when there are
        // no items.
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    public final void setupUnfollowListener(final ShowSearchFriendFollowItemView itemView) {
        final ShowSearchFriendFollowItemView finalItemView = itemView == null ? ShowSearchFriendFollowItemView_.build(contextRef.get(), null) : itemView;
        finalItemView.setOnUnfollowListener(new ShowSearchFriendFollowItemView.UnfollowListener() {
            @Override
            public void onUnfollow(final UserInfoProvider provider, final User user) {
                // The dialog cannot be cancelled, so the user must press a button. Only the
                // positive button unfollows the user and refreshes the row's follow icon.
                new CommonDialog.ConfirmDialogBuilder(fragmentManager)
                        .setTitle(context.getResources().getString(2131820796))
                        .setMessage(context.getString(2131821840))
                        .setPositiveText(context.getString(2131820859))
                        .setOnPositiveClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                provider.unfollow(user);
                                finalItemView.updateFollowIcon();
                            }
                        })
                        .setOnNegativeClickListener(new CommonDialog.DialogCallback())
                        .setCancelable(false)
                        .show();

            }
        });
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        final UserWithRelation item = getItem(position);

        // A recycled convertView already matches this position's view type, so it is reused as is
        // and only rebound below.
        if (view == null) {
            Logger.debug(TAG, "user.type " + item.type);
            switch (item.type) {
                case INVITE:
                    view = ShowInviteFriendInviteItemView_.create(contextRef.get(), null);
                    break;
                case FOLLOW:
                case PHONE_REC:
                    view = ShowSearchFriendFollowItemView_.build(contextRef.get(), null);
                    // The unfollow listener is attached once, when the row is created. It takes
                    // the user as a call argument rather than capturing one, so it still fits
                    // after the row is rebound.
                    setupUnfollowListener((ShowSearchFriendFollowItemView) view);
                    break;
                case FOLLOW_TITLE:
                case INVITE_TITLE:
                    view = ShowSearchFriendsTitleView_.build(contextRef.get(), null);
                    break;
                default:
                    view = ShowSearchFriendFollowItemView_.build(contextRef.get(), null);
                    setupUnfollowListener((ShowSearchFriendFollowItemView) view);
                    break;
            }

        }
        // Every row view is expected to be a RelationItemView. A failed cast or binding error is
        // printed and the view is returned without binding.
        try {
            ((RelationItemView) view).setData(item);
            ((RelationItemView) view).setListener(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    public void setListener(final ItemListener listener) {
        this.listener = listener;

    }

    public List<UserWithRelation> getItems() {
        return this.items;
    }
}
