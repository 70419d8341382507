/*
 * Shows a list of users as avatar views in a RecyclerView and reports taps by adapter position.
 * updateData swaps in a new list and redraws every row. Each holder keeps the click listener that
 * was set when it was created, so setItemClickListener should be called before the first rows are
 * built.
 */
package com.quaronia.live.live.view.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.views.avatars.Audience28AvatarView;
import com.quaronia.live.views.avatars.AudienceBaseAvatarView;

import java.util.ArrayList;
import java.util.List;

public class LiveAvatarAdapter extends RecyclerView.Adapter<LiveAvatarAdapter.AvatarViewHolder> {
    private OnItemClickListener itemClickListener;
    /**
     * Starts empty. updateData replaces it with the caller's own list object, not a copy, and
     * getAvatarData returns that same object, so outside edits show up after the next refresh.
     */
    private List<User> avatarData = new ArrayList<>();

    public LiveAvatarAdapter() {
        setHasStableIds(true);
    }

    public void updateData(List<User> senders) {
        this.avatarData = senders;
        notifyDataSetChanged();
    }

    public List<User> getAvatarData() {
        return avatarData;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public AvatarViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The listener is captured per holder here, so setting a new one later does not reach
        // holders already created.
        return new AvatarViewHolder(new Audience28AvatarView(viewGroup.getContext()), itemClickListener);
    }

    @Override
    public void onBindViewHolder(AvatarViewHolder holder, int position) {
        try {
            // Reads by the holder's current adapter position. Any failure, such as a null list or
            // a stale index, is caught and printed, which leaves the row unbound instead of
            // crashing.
            User user = avatarData.get(holder.getAdapterPosition());
            // A mutual follow counts as a friend and gets the friend badge.
            boolean isFriend = user.follow && user.followMe;
            holder.avatarView.bindUser(user, isFriend, holder.getAdapterPosition());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return avatarData == null ? 0 : avatarData.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so with stable ids an id follows the slot, not the user shown in
        // it.
        return position;
    }

    public static final class AvatarViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public AudienceBaseAvatarView avatarView;
        public OnItemClickListener itemClickListener;


        public AvatarViewHolder(AudienceBaseAvatarView itemView, OnItemClickListener itemClickListener) {
            super(itemView);
            this.avatarView = itemView;
            this.avatarView.setOnClickListener(this);
            this.itemClickListener = itemClickListener;
        }

        @Override
        public final void onClick(View view) {
            // NO_POSITION means the holder was removed or its data is waiting for a layout pass,
            // so the tap is dropped.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            if (this.itemClickListener != null) {
                this.itemClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    public static interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }
}
