/*
 * Feeds a draggable RecyclerView that lists emoticon groups in two sections, each led by a header
 * row. The first section holds groups whose groupIndex is above zero, and the second holds the
 * rest. getChatEmoticonListPosition maps adapter positions onto emoticonGroups, using the cached
 * usingCount as the boundary between sections. In editor mode, rows in the first section can be
 * dragged within it; the adapter reports the move as list indices through
 * OnEmoticonManageActionListener.onItemMove and redraws everything when a drag starts or ends.
 * Clicks go to the same listener, and download progress comes back through updateDownloadStatus.
 */
package com.quaronia.live.chat.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.chat.data.ChatEmoticonGroup;
import com.quaronia.live.chat.view.ChatEmoticonDownloaderView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChatEmoticonRepository;
import unnamed.Logger;

public class NiceChatEmoticonManageItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements DraggableItemAdapter<RecyclerView.ViewHolder> {

    public final static String TAG = NiceChatEmoticonManageItemAdapter.class.getSimpleName();

    public static String getTag() {
        return TAG;
    }

    public OnEmoticonManageActionListener actionListener;

    /**
     * Held by reference; the first usingCount entries appear under the top header and the rest
     * under the lower one, so the list is expected to hold used groups first.
     */
    public List<ChatEmoticonGroup> emoticonGroups = new ArrayList<>();

    /**
     * Read by bind and onCheckCanStartDrag; change it through setEditorMode so rows are redrawn.
     */
    public boolean inEditorMode = false;
    /**
     * Cached size of the first section, recomputed only in the constructor and
     * setEmoticonGroupList, so changing a group's groupIndex in place leaves it stale until the
     * list is set again.
     */
    public int usingCount = 0;

    /**
     * Zero and negative groupIndex values both count as unused; an empty list gives 0, which puts
     * the two headers next to each other at positions 0 and 1.
     */
    public static int getUsingCount(List<ChatEmoticonGroup> emoticonGroups) {
        int usingCount = 0;
        for (ChatEmoticonGroup group : emoticonGroups) {
            if (group.groupIndex > 0) {
                usingCount += 1;
            }
        }
        return usingCount;
    }

    public NiceChatEmoticonManageItemAdapter(List<ChatEmoticonGroup> emoticonGroups) {
        this.emoticonGroups = emoticonGroups;
        this.usingCount = getUsingCount(this.emoticonGroups);
        // Headers get ids -1 and -2 and group rows their own id, so RecyclerView can match rows
        // across the full refreshes this adapter issues.
        setHasStableIds(true);
    }

    // Skips the header before the used groups and the header before the unused ones
    public int getChatEmoticonListPosition(int position) {
        // With usingCount 3 and five groups, positions 1-3 give indices 0-2 and positions 5-6 give
        // 3-4; the header positions 0 and 4 would give -2 and 2, so they are never passed here.
        return (0 < position && position < (usingCount + 1))
                ? (position - 1) : (position - 2);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 heads the used section and usingCount + 1 heads the rest; 101 marks headers
        // and 100 marks group rows, the same codes onCreateViewHolder switches on.
        if (position == 0 || position == (usingCount + 1)) {
            return 101;
        }

        return 100;
    }


    @Override
    public int getItemCount() {
        // Both header rows always appear, even when a section or the whole list is empty.
        return 0 + emoticonGroups.size() + 1 + 1;
    }

    @Override
    public long getItemId(int position) {
        if (position == 0) {
            return -1;
        } else if (position == (usingCount + 1)) {
            return -2;
        }
        return emoticonGroups.get(getChatEmoticonListPosition(position)).id;
    }

    public void setEditorMode(boolean inEditorMode) {
        this.inEditorMode = inEditorMode;
        // Full refresh, because each group row's controls depend on the mode.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 100:
                EmoticonGroupViewHolder emoticonViewHolder = (EmoticonGroupViewHolder) holder;
                emoticonViewHolder.bind(emoticonGroups.get(getChatEmoticonListPosition(position)), inEditorMode);
                break;
            case 101:
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                // Passes true only for the top header, so that header shows the clear string and
                // the lower header shows the edit string, whatever the mode.
                headerViewHolder.bindEditorMode(position == 0);
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 100:
                View emoticonView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nicechat_menu_emoticon, parent, false);
                return new EmoticonGroupViewHolder(emoticonView, actionListener);
            case 101:
                View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nicechat_emoticon_header, parent, false);
                return new HeaderViewHolder(headerView);
            default:
                break;
        }
        return null;
    }

    @Override
    public boolean onCheckCanStartDrag(RecyclerView.ViewHolder holder, int position, int x, int y) {

        // A drag starts only in editor mode, on a group row, inside the first section (positions 1
        // through usingCount).
        return this.inEditorMode
                && holder.getItemViewType() == 100
                && position >= 1 && position <= usingCount;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(RecyclerView.ViewHolder holder, int position) {
        // Keeps a dragged row inside the first section so it never crosses the lower header.
        return new ItemDraggableRange(1, usingCount);
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        Logger.log(getTag(), "onMoveItem(fromPosition = " + fromPosition + ", toPosition = " + toPosition + ")");
        if (fromPosition == toPosition) {
            return;
        }
        // Both positions lie in 1..usingCount, so each maps to a list index by subtracting one;
        // for example, a move from 2 to 4 is reported as 1 to 3. emoticonGroups itself is not
        // changed here.
        actionListener.onItemMove(getChatEmoticonListPosition(fromPosition), getChatEmoticonListPosition(toPosition));

    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }

    @Override
    public void onItemDragStarted(int position) {
        notifyDataSetChanged();
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        // Full redraw after the drop so rows rebind to whatever order emoticonGroups now holds.
        notifyDataSetChanged();
    }


    public void setEmoticonGroupList(List<ChatEmoticonGroup> emoticonGroupList) {
        this.emoticonGroups = emoticonGroupList;
        // usingCount is recomputed before notifying so that the section boundary matches the new
        // list.
        this.usingCount = getUsingCount(this.emoticonGroups);
        notifyDataSetChanged();
    }

    public void updateDownloadStatus(int position, int percentage) {
        // position is an adapter position that counts header rows; extraInt stores the percentage
        // that bind reads back.
        emoticonGroups.get(getChatEmoticonListPosition(position)).extraInt = percentage;
        notifyDataSetChanged();
    }

    /**
     * Set this before any rows are created, because each EmoticonGroupViewHolder copies the
     * listener when it is constructed.
     */
    public void setOnClickShopListItem(OnEmoticonManageActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Every method except onItemMove receives layout positions that count header rows, so they
     * need getChatEmoticonListPosition before indexing emoticonGroups.
     */
    public interface OnEmoticonManageActionListener {
        void onItemMove(int fromPosition, int toPosition);
        void onItemClick(int position);
        void onDownloadClick(int position);
        void onItemLongClick(int position);
        void onAddClick(int position);
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener  {

        public TextView titleView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // The root of the header layout is itself the TextView.
            this.titleView = (TextView) itemView;
        }

        public void bindEditorMode(boolean inEditorMode) {

            if (inEditorMode) {
                titleView.setText(R.string.clear);
            } else {
                titleView.setText(R.string.edit);

            }
        }

        @Override
        public void onClick(View v) {

        }
    }

    public static class EmoticonGroupViewHolder extends AbstractDraggableItemViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public RelativeLayout itemLayout;
        public SquareDraweeView coverView;
        public TextView nameView;
        public ImageView badgeView;
        public ImageView removeButton;
        public ImageView addButton;
        public ImageView dragHandle;
        public ChatEmoticonDownloaderView downloaderView;
        public OnEmoticonManageActionListener actionListener;

        public EmoticonGroupViewHolder(View itemView, OnEmoticonManageActionListener actionListener) {
            super(itemView);

            Logger.log(getTag(), "EmoticonGroupViewHolder init()");

            this.actionListener = actionListener;

            itemLayout = itemView.findViewById(R.id.item_layout);
            itemLayout.setOnClickListener(this);
            itemLayout.setOnLongClickListener(this);

            coverView = (SquareDraweeView) itemView.findViewById(R.id.image_view);
            nameView = (TextView) itemView.findViewById(R.id.title_view);
            badgeView = (ImageView) itemView.findViewById(R.id.badge_view);
            removeButton = itemView.findViewById(R.id.edit_delete);
            addButton=itemView.findViewById(R.id.edit_add);
            dragHandle = itemView.findViewById(R.id.drag_icon);

            removeButton.setOnClickListener(this);

            downloaderView = (ChatEmoticonDownloaderView) itemView.findViewById(R.id.downloader_view);
            downloaderView.setOnClickListener(this);

            addButton.setOnClickListener(this);
        }

        public void bind(ChatEmoticonGroup emoticonGroup, boolean inEditorMode) {

            coverView.setUri(Uri.parse(emoticonGroup.groupIcon));

            nameView.setText(emoticonGroup.name);
            badgeView.setVisibility(emoticonGroup.isAnimatedYes() ? View.VISIBLE : View.GONE);

            // Rows for used groups show editing controls; the other rows show the download control
            // instead.
            if (emoticonGroup.groupIndex > 0) {

                if (inEditorMode) {
                    dragHandle.setVisibility(View.VISIBLE);
                    downloaderView.setVisibility(View.GONE);
                    removeButton.setVisibility(View.GONE);
                    // Default groups hide the add button with INVISIBLE, so its space is kept and
                    // the row stays aligned with the others.
                    if (ChatEmoticonRepository.isDefaultGroup(emoticonGroup.id)) {
                        addButton.setVisibility(View.INVISIBLE);
                    } else {
                        addButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    dragHandle.setVisibility(View.GONE);
                    downloaderView.setVisibility(View.GONE);
                    addButton.setVisibility(View.GONE);
                    removeButton.setVisibility(View.VISIBLE);
                }


            } else {
                dragHandle.setVisibility(View.GONE);
                downloaderView.setVisibility(View.VISIBLE);
                removeButton.setVisibility(View.GONE);
                addButton.setVisibility(View.GONE);
                int percentage = emoticonGroup.extraInt;
                // 0 shows idle, 100 shows retry, and any other value is drawn as progress.
                if (percentage == 0) {
                    downloaderView.showIdle();
                } else if (percentage == 100) {
                    downloaderView.showRetry();
                } else {
                    downloaderView.showProgress(percentage);
                }
            }
        }


        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.item_layout) {
                // getLayoutPosition counts the header rows, so the first group in the list reports
                // position 1.
                actionListener.onItemClick(getLayoutPosition());
            } else if (v.getId() == R.id.downloader_view) {
                actionListener.onDownloadClick(getLayoutPosition());
            } else if (v.getId() == R.id.edit_add || v.getId() == R.id.edit_delete) {
                // The add and remove buttons both report through onAddClick.
                actionListener.onAddClick(getLayoutPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (v.getId() == R.id.item_layout) {
                // Only a long press on the row body is consumed; other views return false.
                actionListener.onItemLongClick(getLayoutPosition());
            } else {
                return false;
            }

            return true;
        }
    }
}
