/*
 * Backs a list of friends found on one platform. setUsers replaces the rows and appendUsers adds a
 * page after them; both refresh the list. getView builds or reuses a follow item view, then hands
 * it the platform page type, the user at that position and the shared item listener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.fragment.app.FragmentManager;

import com.quaronia.live.activities.SearchFriendsDetailActivity;
import com.quaronia.live.data.enumerable.UserWithRelation;
import com.quaronia.live.views.ShowSearchFriendFollowItemView;
import com.quaronia.live.views.ShowSearchFriendFollowItemView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows of friends found on one platform. Each row is a follow item told which platform page it
 * belongs to.
 */
public class SearchFriendsAdapter extends BaseAdapter {
    /**
     * Starts empty, and setUsers swaps a null argument for a new empty list, so getCount can
     * always size it.
     */
    public List<UserWithRelation> users = new ArrayList<>();
    public WeakReference<Context> contextRef;
    public WeakReference<FragmentManager> fragmentManagerRef;
    public SearchFriendsDetailActivity.SearchType type;
    public ItemListener itemListener;

    public SearchFriendsAdapter(Context context, FragmentManager fragmentManager) {
        this.contextRef = new WeakReference<>(context);
        this.fragmentManagerRef = new WeakReference<>(fragmentManager);
    }

    public void setType(SearchFriendsDetailActivity.SearchType type) {
        this.type = type;
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setUsers(List<UserWithRelation> users) {
        // The given list is kept as it is, so later appends add to that same list.
        this.users = users != null ? users : new ArrayList<UserWithRelation>();
        notifyDataSetChanged();
    }

    public void appendUsers(List<UserWithRelation> users) {
        if (users != null) {
            this.users.addAll(users);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list that the rows are drawn from.
     */
    public List<UserWithRelation> getUsers() {
        return users;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public UserWithRelation getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The recycled row is rebound below with the type, data and listener, replacing what it
        // showed for an earlier position.
        ShowSearchFriendFollowItemView itemView = (ShowSearchFriendFollowItemView) convertView;
        if (itemView == null) {
            // Built from the weakly held context.
            itemView = ShowSearchFriendFollowItemView_.build(contextRef.get());
        }
        itemView.setPageType(type);
        itemView.setData(getItem(position));
        itemView.setListener(itemListener);
        return itemView;
    }
}
