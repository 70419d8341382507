/*
 * Backs a list view of users and their follow relation. Each row is a
 * ShowSearchFriendFollowItemView that gets the row's UserWithRelation, the shared item listener
 * and, once set, a page type. The list is held by reference: setData swaps it and addData appends
 * into it, and each then calls notifyDataSetChanged to redraw. An unfollow tap opens a
 * confirmation dialog on the given FragmentManager, and only the positive button unfollows the
 * user and refreshes that row's follow icon.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.fragment.app.FragmentManager;

import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.data.enumerable.UserWithRelation;
import com.quaronia.live.fragments.ShowFollowAndFansFriendsFragment;
import com.quaronia.live.views.ShowSearchFriendFollowItemView;
import com.quaronia.live.views.ShowSearchFriendFollowItemView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FriendFollowAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied, so addData changes whatever list was passed in, and that list
     * must be modifiable.
     */
    public List<UserWithRelation> data;
    /**
     * Used only to build new row views; the strong context field below supplies the dialog
     * strings.
     */
    public WeakReference<Context> contextRef;
    public ShowFollowAndFansFriendsFragment.SourcePageType pageType;
    public ItemListener listener;
    public FragmentManager fragmentManager;

    public Context context;

    public FriendFollowAdapter(Context context, FragmentManager fragmentManager) {
        // Starts with an empty ArrayList so that addData can append right away.
        this(context, 0, new ArrayList<>(), fragmentManager);
    }

    // the int argument is not used
    public FriendFollowAdapter(Context context, int resource, List<UserWithRelation> data, FragmentManager fragmentManager) {
        this.contextRef = new WeakReference<>(context);
        this.data = data;
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    public void setData(List<UserWithRelation> data) {
        // Must not be null, since getCount calls size() on it without a check.
        this.data = data;
        notifyDataSetChanged();
    }

    public void addData(List<UserWithRelation> list) {
        this.data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public UserWithRelation getItem(int i) {
        return data.get(i);
    }

    public List<UserWithRelation> getData() {
        return data;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift whenever setData or addData changes the
        // list.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        UserWithRelation userWithRelation = getItem(i);
        ViewHolder holder;
        // A recycled view is reused only when its tag is a ViewHolder; otherwise a fresh row view
        // is built and tagged.
        if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof ViewHolder)) {
            convertView = ShowSearchFriendFollowItemView_.build(contextRef.get());
            holder = new ViewHolder();
            holder.itemView = ((ShowSearchFriendFollowItemView) convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ShowSearchFriendFollowItemView itemView = (ShowSearchFriendFollowItemView) convertView;
        // The row view passes in the host and the target user, and the adapter adds only the
        // confirmation step around the unfollow.
        holder.itemView.setOnUnfollowListener(new ShowSearchFriendFollowItemView.UnfollowListener() {
            @Override
            public void onUnfollow(UserInfoProvider host, User target) {
                new CommonDialog.ConfirmDialogBuilder(fragmentManager)
                        .setTitle(context.getResources().getString(R.string.dialog_title_unfollow_user))
                        .setPositiveText(context.getString(R.string.cancel_follow))
                        .setNegativeText(context.getString(R.string.following))
                        .setOnPositiveClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The unfollow is requested first and then the same row's icon is
                                // refreshed; the negative button does neither.
                                host.unfollow(target);
                                itemView.updateFollowIcon();
                            }
                        })
                        .setOnNegativeClickListener(new CommonDialog.DialogCallback())
                        .setCancelable(false)
                        .show();
            }
        });
        try {
            // The row's page type is left alone until setPageType has been called, and any
            // exception while applying it is printed while binding goes on.
            if (pageType != null) {
                holder.itemView.setItemPageType(pageType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Listener and data are set on every bind, so a recycled row shows the user at position i.
        holder.itemView.setListener(listener);
        holder.itemView.setData(userWithRelation);
        return convertView;
    }


    public static class ViewHolder {
        public ShowSearchFriendFollowItemView itemView;
    }

    public void setPageType(ShowFollowAndFansFriendsFragment.SourcePageType pageType) {
        this.pageType = pageType;
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }
}
