/*
 * Backs a list view with its own list of blocked users. Each change to that list calls
 * notifyDataSetChanged so the rows redraw, and every row is bound to the same block listener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.views.BlacklistUserItemView;
import com.quaronia.live.views.BlacklistUserItemView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * List adapter for the blacklist screen: one BlacklistUserItemView per blocked user.
 */
public class BlacklistAdapter extends BaseAdapter {
    /**
     * Weak, so the adapter does not keep the screen's context alive; getView falls back to the
     * parent's context once it is gone.
     */
    public WeakReference<Context> contextRef;
    public List<User> items = new ArrayList<>();
    public BlacklistUserItemView.OnUserBlockListener itemListener;

    public BlacklistAdapter(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    public void setItemListener(BlacklistUserItemView.OnUserBlockListener listener) {
        this.itemListener = listener;
    }

    public void setItems(List<User> users) {
        // Copies the list, so later changes to the caller's list don't reach the rows; null gives
        // an empty list.
        this.items = users == null ? new ArrayList<>() : new ArrayList<>(users);
        notifyDataSetChanged();
    }

    public void appendItems(List<User> users) {
        if (users != null) {
            this.items.addAll(users);
        }
        notifyDataSetChanged();
    }

    /**
     * Drops every row with the same uid as the given user.
     */
    public void removeUser(User user) {
        if (user == null) {
            return;
        }
        // Removing through the iterator avoids a ConcurrentModificationException and drops every
        // match, not only the first; null rows are skipped and kept.
        Iterator<User> it = this.items.iterator();
        while (it.hasNext()) {
            User row = it.next();
            if (row != null && row.uid == user.uid) {
                it.remove();
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public User getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift after a removal.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView only when it is already a row view; otherwise builds a new one.
        BlacklistUserItemView view = convertView instanceof BlacklistUserItemView
                ? (BlacklistUserItemView) convertView
                : BlacklistUserItemView_.build(this.contextRef.get() != null ? this.contextRef.get() : parent.getContext(), null);
        view.setData(getItem(position));
        // Set on every bind, so new rows and reused rows both report to the current listener.
        view.setListener(this.itemListener);
        return view;
    }
}
