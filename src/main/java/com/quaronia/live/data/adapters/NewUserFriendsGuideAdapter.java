/*
 * Shows UserWithRelation entries, one NewUserFriendsItemView per row, with a single view type.
 * append adds users to the current list and update replaces it; both then refresh the whole list.
 * The context is held weakly and read only when a row view is built.
 */
package com.quaronia.live.data.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.data.enumerable.UserWithRelation;
import com.quaronia.live.views.NewUserFriendsItemView;
import com.quaronia.live.views.NewUserFriendsItemView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class NewUserFriendsGuideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<UserWithRelation> users = new ArrayList<>();
    public WeakReference<Context> contextRef;

    public NewUserFriendsGuideAdapter(Context context, List<UserWithRelation> data) {
        // The initial empty ArrayList is replaced by the caller's list reference, so later appends
        // add to the caller's list.
        this.users = data;
        this.contextRef = new WeakReference<>(context);
    }

    public void append(List<UserWithRelation> users) {
        this.users.addAll(users);
        // A full refresh redraws every row, not only the appended range.
        notifyDataSetChanged();
    }

    public void update(List<UserWithRelation> users) {
        this.users = users;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list, possible through update(null), shows zero rows.
        return users == null ? 0 : users.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((NewUserFriendsItemViewHolder) holder).bind(users.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         // The view is built without a parent, from whatever context the weak reference still
         // holds at creation time.
         return new NewUserFriendsItemViewHolder(NewUserFriendsItemView_.build(contextRef.get(), null));
    }

    public static class NewUserFriendsItemViewHolder extends RecyclerView.ViewHolder {
        public NewUserFriendsItemView itemView;

        public NewUserFriendsItemViewHolder(View itemView) {
            super(itemView);

            // The typed field is set only when the view is a NewUserFriendsItemView. bind relies
            // on the view that onCreateViewHolder supplies.
            if (itemView instanceof NewUserFriendsItemView) {
                this.itemView = (NewUserFriendsItemView) itemView;
            }
        }

        public void bind(UserWithRelation userWithRelation) {
            this.itemView.setData(userWithRelation);
        }
    }
}
