/*
 * RecyclerView adapter listing anchors, each row showing avatar, name, follow-relation badge,
 * weekly rank, VIP logo and level tag, with remove and invite actions. Taps are forwarded to an
 * ItemActionListener along with the row's layout position at click time. The adapter keeps its own
 * list, and each mutator sends the matching notify call. isCompact hides the remove action, widens
 * the name and switches the invite text. SpaceItemDecoration spaces the rows.
 */
package com.quaronia.live.live.view.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.live.data.ALinkAnchorListItem;
import com.quaronia.live.views.avatars.Avatar40View;
import com.quaronia.nicestory.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserLevelUtils;
import unnamed.OnViewClickListener;
import unnamed.DensityUtils;

public class ALinkAnchorListAdapter extends RecyclerView.Adapter<ALinkAnchorListAdapter.ItemHolder> {

    /**
     * Positions passed in come from getLayoutPosition when the click happens, not when the row was
     * bound.
     */
    public interface ItemActionListener {

        void onItemClick(ALinkAnchorListItem item);

        void onInviteClick(int position, ALinkAnchorListItem item);

        void onRemoveClick(int position, ALinkAnchorListItem item);
    }

    /**
     * Final and never null; only the methods below change it.
     */
    private final List<ALinkAnchorListItem> items = new ArrayList<>();
    private final boolean isCompact;
    private ItemActionListener itemClickListener;
    /**
     * Needed by onBindViewHolder for the font and the invite string, so it must not be null.
     */
    private Context context;

    public static class ItemHolder extends RecyclerView.ViewHolder {

        public Avatar40View avatar;
        public TextView nameView;
        public TextView titleView;
        public TextView subtitleView;
        public LinearLayout tagLayout;
        public ImageView levelView;
        public ImageView tagIcon;
        public ImageView badgeView;
        public TextView actionView;
        public RelativeLayout contentLayout;

        public TextView inviteView;

        public ItemHolder(View itemView) {
            super(itemView);

            avatar = itemView.findViewById(R.id.avatar);
            nameView = itemView.findViewById(R.id.name);
            badgeView = itemView.findViewById(R.id.badge);
            actionView = itemView.findViewById(R.id.action);
            inviteView = itemView.findViewById(R.id.action_invite);
            contentLayout = itemView.findViewById(R.id.content_layout);
            subtitleView = itemView.findViewById(R.id.subtitle);
            levelView = itemView.findViewById(R.id.level);
            tagLayout = itemView.findViewById(R.id.tag_layout);
            titleView = itemView.findViewById(2131364535);
            tagIcon = itemView.findViewById(R.id.tag_icon);
        }
    }

    /**
     * Puts a 28dp gap below each row except the last. With no adapter the last position is -1,
     * which also matches a view whose position is unknown, so that view gets no gap.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int itemPosition = parent.getChildAdapterPosition(view);
            RecyclerView.Adapter adapter = parent.getAdapter();
            int lastItemPosition = (adapter != null ? adapter.getItemCount() : 0) - 1;
            outRect.left = 0;
            outRect.top = 0;
            outRect.right = 0;
            if (itemPosition == lastItemPosition) {
                outRect.bottom = 0;
            } else {
                outRect.bottom = DensityUtils.dp2px(28.0F);
            }
        }
    }

    public ALinkAnchorListAdapter(boolean isCompact, Context context) {
        this.isCompact = isCompact;
        this.context = context;
    }

    /**
     * Does nothing while the list is empty, so the list has to be filled with updateData first. An
     * item equal to one already present is ignored. Inserting at 0 means the notification is
     * always for position 0.
     */
    public void appendFirstItem(ALinkAnchorListItem item) {
        if (getItemCount() == 0 || item == null) {
            return;
        }

        if (items.contains(item)) {
            return;
        }

        items.add(0, item);
        notifyItemInserted(items.indexOf(item));
    }

    /**
     * Same rules as appendFirstItem; since the item was absent, indexOf finds the new last entry.
     */
    public void appendItem(ALinkAnchorListItem item) {
        if (getItemCount() == 0 || item == null) {
            return;
        }

        if (items.contains(item)) {
            return;
        }

        items.add(item);
        notifyItemInserted(items.indexOf(item));
    }

    /**
     * position has to be below the count; the replacement may be null, and binding then skips that
     * row.
     */
    public void updateItem(int position, ALinkAnchorListItem item) {
        if (getItemCount() == 0 || position >= getItemCount()) {
            return;
        }
        items.set(position, item);
        notifyItemChanged(position);
    }

    /**
     * items is never null, so this always equals items.size().
     */
    @Override
    public int getItemCount() {
        if (this.items == null || this.items.isEmpty()) {
            return 0;
        }
        return items.size();
    }

    public void removeAll() {
        items.clear();
        this.notifyDataSetChanged();
    }

    public void removeItem(int position) {
        if (getItemCount() == 0 || position >= getItemCount()) {
            return;
        }

        items.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Removes the first entry equal to item and notifies its former position.
     */
    public void removeItem(ALinkAnchorListItem item) {
        if (getItemCount() == 0 || item == null) {
            return;
        }

        if ((items.isEmpty()) || !items.contains(item)) {
            return;
        }

        int position = items.indexOf(item);
        items.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Replaces the contents with a copy of the entries; ArrayList.addAll throws on a null list.
     */
    public void updateData(List<ALinkAnchorListItem> itemList) {
        items.clear();
        items.addAll(itemList);
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root element's layout attributes from the XML are not
        // applied.
        View view = View.inflate(parent.getContext(), 2131558863, null);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemHolder holder, int position) {
        // Reads by layout position, and a null entry leaves the recycled row unchanged.
        final ALinkAnchorListItem item = items.get(holder.getLayoutPosition());
        if (item == null) {
            return;
        }

        // The font is looked up on every bind and used for both the rank and the level text.
        Typeface typeface = ResourcesCompat.getFont(context, 2131296256);
        holder.titleView.setTypeface(typeface);
        holder.subtitleView.setTypeface(typeface);

        holder.avatar.setImgAvatar(item.userAvatar);
        holder.nameView.setText(item.userName);

        // Mutual follow, follows-me and followed-by-me each have their own badge, and the badge is
        // hidden when neither side follows.
        holder.badgeView.setVisibility(View.VISIBLE);
        if (item.isFollowed() && item.isFollowMe()) {
            holder.badgeView.setImageResource(2131231900);
        } else if (item.isFollowMe()) {
            holder.badgeView.setImageResource(2131231698);
        } else if (item.isFollowed()) {
            holder.badgeView.setImageResource(2131231699);
        } else {
            holder.badgeView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getWeekTopRank())) {
            holder.contentLayout.setVisibility(View.VISIBLE);
            holder.subtitleView.setText(item.getWeekTopRank());
        } else {
            holder.contentLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getVipLogo())) {
            holder.levelView.setVisibility(View.VISIBLE);
            holder.levelView.setImageResource(User.getBadgeDrawable(item.getVipLogo()));
        } else {
            holder.levelView.setVisibility(View.GONE);
        }

        // Level 0 hides the tag; any other level is drawn through UserLevelUtils.
        if (item.getLevel() != 0) {
            holder.tagLayout.setVisibility(View.VISIBLE);
            UserLevelUtils.bindLevelViews(item.getLevel(), true, holder.titleView, holder.tagIcon, holder.tagLayout);
        } else {
            holder.tagLayout.setVisibility(View.GONE);
        }

        // Name taps reuse the avatar's click, so both report onItemClick.
        holder.nameView.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View v) {
                holder.avatar.performClick();
            }
        });

        holder.avatar.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }
            }
        });

        // Compact rows hide the remove action and give the name 180dp instead of 125dp.
        holder.actionView.setVisibility(isCompact ? View.GONE : View.VISIBLE);
        holder.nameView.setMaxWidth(DensityUtils.dp2px(isCompact ? 180.0F : 125.0F));
        holder.actionView.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View v) {
                if (itemClickListener != null) {
                    itemClickListener.onRemoveClick(holder.getLayoutPosition(), item);
                }
            }
        });

        holder.inviteView.setText(context.getString(isCompact ? 2131820752 : 2131820724));
        holder.inviteView.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View v) {
                if (itemClickListener != null) {
                    itemClickListener.onInviteClick(holder.getLayoutPosition(), item);
                }
            }
        });
    }

    public void setItemClickListener(ItemActionListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
