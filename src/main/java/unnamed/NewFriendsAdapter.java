/*
 * Backs a list view of users with their relation, building or reusing one NewFriendsView per row
 * and binding it to the user at that position. The users list is the only data source: setUsers
 * replaces it, appendUsers grows it, and each change calls notifyDataSetChanged. The click and
 * action listeners are stored on the adapter and pushed into the row view on each bind.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quaronia.live.data.enumerable.UserWithRelation;
import com.quaronia.live.views.NewFriendsView;
import com.quaronia.live.views.NewFriendsView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class NewFriendsAdapter extends BaseAdapter {

    public List<UserWithRelation> users = new ArrayList<>();

    /**
     * Held weakly so the adapter does not keep the context alive. It is read only when a new row
     * view has to be built.
     */
    public WeakReference<Context> contextRef;
    public ItemListener listener;
    public UserActionListener2 actionListener;

    public NewFriendsAdapter(Context context) {
        contextRef = new WeakReference<>(context);
    }

    public void setUsers(List<UserWithRelation> users) {
        Logger.debug("NewFriendsAdapter", "update data is: " + users.size());
        // The given list itself is kept, not copied, so later appendUsers calls add into the
        // caller's list.
        this.users = users;
        notifyDataSetChanged();
    }

    public void appendUsers(List<UserWithRelation> users) {
        Logger.debug("NewFriendsAdapter", "append data is: " + users.size());
        this.users.addAll(users);
        notifyDataSetChanged();
    }

    public List<UserWithRelation> getUsers() {
        return users;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public UserWithRelation getItem(int position) {
        Logger.debug("NewFriendsAdapter", "position is: " + position);
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserWithRelation userWithRelation = getItem(position);
        Logger.debug("NewFriendsAdapter", "get view position is: " + position);

        // A recycled row is reused when one is offered. The cast expects every convertView to be a
        // NewFriendsView made by this adapter.
        NewFriendsView friendsView = (NewFriendsView) convertView;
        if (friendsView == null) {
            friendsView = NewFriendsView_.build(contextRef.get(), null);
        }

        // Data and both listeners are set on every bind, because a recycled view still holds the
        // previous row's values.
        friendsView.setData(userWithRelation);
        friendsView.setListener(this.listener);
        friendsView.setActionListener(this.actionListener);
        return friendsView;
    }

    public void setActionListener(UserActionListener2 actionListener) {
        this.actionListener = actionListener;
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    /**
     * Lets a change made directly to the list from getUsers reach the view, since such changes do
     * not notify on their own.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

}
