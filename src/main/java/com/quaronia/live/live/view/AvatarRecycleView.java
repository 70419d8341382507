/*
 * RecyclerView that installs its own horizontal LinearLayoutManager and private adapter when
 * constructed. setUsers copies the given list into users, which the adapter reads for both its
 * count and its rows, and then redraws everything. Each row is a 32 dp square avatar with a 4 dp
 * right margin. Tap handling is wired at bind time, but the listener is looked up only when a tap
 * happens.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.views.avatars.BaseAvatarView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtils;

/**
 * Horizontal row of audience avatars of a live room. Tapping an avatar reports its user.
 */
public class AvatarRecycleView extends RecyclerView {

    public interface OnAvatarItemClickListener {
        void onAvatarItemClick(User user);
    }

    /**
     * Owned copy of the caller's list: later changes to that list do not show until setUsers is
     * called again.
     */
    private final List<User> users = new ArrayList<>();
    private OnAvatarItemClickListener onAvatarItemClickListener;

    public AvatarRecycleView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * The adapter is set here, so getAdapter in setUsers finds it unless a caller replaces it.
     */
    public AvatarRecycleView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(new AvatarAdapter());
    }

    public void setOnAvatarItemClickListener(OnAvatarItemClickListener listener) {
        this.onAvatarItemClickListener = listener;
    }

    /** Shows these users in order; null shows none. */
    public void setUsers(List<User> list) {
        users.clear();
        if (list != null) {
            users.addAll(list);
        }
        // Rebinds every row without item animations, which fits a list that may have been replaced
        // completely.
        Adapter<?> adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private final class AvatarAdapter extends Adapter<AvatarHolder> {
        @NonNull
        @Override
        public AvatarHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            BaseAvatarView avatarView = new BaseAvatarView(parent.getContext());
            // The avatar and its layout params get the same size so the picture fills its cell
            // exactly.
            int size = DensityUtils.dp2px(32);
            avatarView.setAvatarSize(size);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
            params.rightMargin = DensityUtils.dp2px(4);
            avatarView.setLayoutParams(params);
            return new AvatarHolder(avatarView);
        }

        @Override
        public void onBindViewHolder(@NonNull AvatarHolder holder, int position) {
            final User user = users.get(position);
            holder.avatarView.setData(user);
            // The listener is replaced on every bind, so a recycled view reports the user it now
            // shows and never its previous one.
            holder.avatarView.setOnClickListener(v -> {
                // Read at tap time, so a listener set after binding still receives taps; while it
                // is null, taps are ignored.
                if (onAvatarItemClickListener != null) {
                    onAvatarItemClickListener.onAvatarItemClick(user);
                }
            });
        }

        @Override
        public int getItemCount() {
            return users.size();
        }
    }

    /**
     * Keeps the typed avatar view so binding needs no cast of itemView.
     */
    private static final class AvatarHolder extends ViewHolder {
        final BaseAvatarView avatarView;

        AvatarHolder(BaseAvatarView avatarView) {
            super(avatarView);
            this.avatarView = avatarView;
        }
    }
}
