/*
 * Lists anchors that can be linked. items holds the LiveLinkAnchorItem rows, and the mutators
 * replace, remove or clear them and then redraw the whole list. onBindViewHolder fills the avatar,
 * the name and an action button whose look and clickability follow ableClick. Avatar clicks go to
 * itemClickListener with the user info, and action clicks go with the position and the item.
 * SpaceItemDecoration adds vertical spacing between rows.
 */
package com.quaronia.live.live.view.adapter;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.live.data.LiveLinkAnchorItem;
import com.quaronia.live.live.data.LiveLinkUser;

import java.util.ArrayList;
import java.util.List;

import unnamed.OnViewClickListener;
import unnamed.DensityUtils;

public class LiveLinkAnchorListAdapter extends RecyclerView.Adapter<LiveLinkAnchorListAdapter.AnchorViewHolder> {
    /**
     * Owned by the adapter: updateData copies entries into this list instead of keeping the
     * caller's list.
     */
    public List<LiveLinkAnchorItem> items = new ArrayList();
    /**
     * May be null; each click handler checks it at click time.
     */
    public AnchorClickListener itemClickListener;

    public interface AnchorClickListener {
        void onAnchorActionClick(int i, LiveLinkAnchorItem liveLinkAnchorItem);

        void onAnchorClick(LiveLinkUser liveLinkUser);
    }

    @Override
    public int getItemCount() {
        List<LiveLinkAnchorItem> list = this.items;
        if (list == null || list.isEmpty()) {
            return 0;
        }
        return this.items.size();
    }

    public void removeAll() {
        this.items.clear();
        notifyDataSetChanged();
    }

    public void removeItem(int i) {
        // An index at or past the end is ignored, and so is any index when the list is empty.
        if (getItemCount() == 0 || i >= getItemCount()) {
            return;
        }
        this.items.remove(i);
        // A whole-list refresh, so every row is rebound with its new position.
        notifyDataSetChanged();
    }

    public void updateData(List<LiveLinkAnchorItem> list) {
        this.items.clear();
        // Because the entries are copied, later changes to the caller's list do not reach the
        // adapter until updateData is called again.
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    public static class AnchorViewHolder extends RecyclerView.ViewHolder {
        public TextView actionView;
        public RemoteDraweeView avatarView;
        public TextView nameView;

        public AnchorViewHolder(View view) {
            super(view);
            this.avatarView = (RemoteDraweeView) view.findViewById(R.id.avatar);
            this.actionView = (TextView) view.findViewById(R.id.action);
            this.nameView = (TextView) view.findViewById(R.id.name);
        }
    }

    @Override
    @NonNull
    public AnchorViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new AnchorViewHolder(View.inflate(viewGroup.getContext(), R.layout.view_item_endlive_anchor_item, null));
    }

    @Override
    public void onBindViewHolder(@NonNull AnchorViewHolder anchorViewHolder, int i) {
        // The row is read by layout position rather than by the passed index, and a null entry
        // leaves the row unbound.
        LiveLinkAnchorItem liveLinkAnchorItem = this.items.get(anchorViewHolder.getLayoutPosition());
        if (liveLinkAnchorItem != null) {
            anchorViewHolder.actionView.setText(liveLinkAnchorItem.buttonTitle);
            LiveLinkUser liveLinkUser = liveLinkAnchorItem.userInfo;
            // A missing userInfo passes null for both the avatar and the name.
            anchorViewHolder.avatarView.setUri(liveLinkUser != null ? liveLinkUser.userAvatar : null);
            anchorViewHolder.nameView.setText(liveLinkUser != null ? liveLinkUser.userName : null);
            // The listener is replaced on every bind, so a recycled row reports the item it now
            // shows; the userInfo it passes may be null.
            anchorViewHolder.avatarView.setOnClickListener(new OnViewClickListener() {
                @Override // unnamed.OnViewClickListener
                public void onViewClick(@NonNull View view) {
                    if (LiveLinkAnchorListAdapter.this.itemClickListener != null) {
                        LiveLinkAnchorListAdapter.this.itemClickListener.onAnchorClick(liveLinkAnchorItem.userInfo);
                    }
                }
            });
            if (liveLinkAnchorItem.ableClick) {
                anchorViewHolder.actionView.setEnabled(true);
                anchorViewHolder.actionView.setBackgroundResource(R.drawable.bg_view_item_live_link_start_link);
                anchorViewHolder.actionView.setTextColor(ContextCompat.getColor(anchorViewHolder.itemView.getContext(), R.color.white2));
                anchorViewHolder.actionView.setOnClickListener(new OnViewClickListener() {
                    @Override // unnamed.OnViewClickListener
                    public void onViewClick(@NonNull View view) {
                        if (LiveLinkAnchorListAdapter.this.itemClickListener != null) {
                            // The position is read at click time, so it reflects any moves since
                            // the row was bound.
                            LiveLinkAnchorListAdapter.this.itemClickListener.onAnchorActionClick(anchorViewHolder.getLayoutPosition(), liveLinkAnchorItem);
                        }
                    }
                });
                // The return skips the disabled styling below.
                return;
            }
            // Rows with ableClick false get grey styling, and setEnabled(false) makes the button
            // ignore taps.
            anchorViewHolder.actionView.setBackgroundResource(R.drawable.bg_view_item_live_link_disable);
            anchorViewHolder.actionView.setTextColor(anchorViewHolder.itemView.getContext().getResources().getColor(R.color.gray3));
            anchorViewHolder.actionView.setEnabled(false);
        }
    }

    public void setItemClickListener(AnchorClickListener anchorClickListener) {
        this.itemClickListener = anchorClickListener;
    }

    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
            int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            // This is the index of the last row; with no adapter it is -1, which no child position
            // equals, so every row gets spacing.
            int itemCount = (adapter != null ? adapter.getItemCount() : 0) - 1;
            rect.left = 0;
            rect.top = 0;
            rect.right = 0;
            // No bottom spacing after the last item.
            if (childAdapterPosition == itemCount) {
                rect.bottom = 0;
            } else {
                // Example: in a 3-row list, rows 0 and 1 get 28 dp below them and row 2 gets none.
                rect.bottom = DensityUtils.dp2px(28.0f);
            }
        }
    }
}
