/*
 * Shows the music picker row: an original-sound entry at the first position, a refresh entry at
 * the last, and music items in between. The kind of row is chosen from position alone, and binding
 * fills a holder only when that position's object has the matching class. Selection lives in each
 * item's own selected field; the select methods rewrite those flags across the list and then
 * redraw everything. A click on any row hands the bound object to the listener from setListener.
 * setItemHeight must come before holders are created, because the height is applied only when a
 * holder is built.
 */
package com.quaronia.live.videoeditor.views.adapter;

import android.content.Context;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.videoeditor.bean.VideoEditMusicsInfo.MusicItemInfo;
import com.quaronia.live.videoeditor.views.VideoEditMusicPanelView.MusicEventListener;
import com.quaronia.live.videoeditor.views.VideoEditMusicPanelView.MusicsRefreshEvent;
import com.quaronia.live.videoeditor.views.VideoEditMusicPanelView.OriginalSoundEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MusicsListPanelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Object> items;
    private WeakReference<Context> contextRef;
    private MusicEventListener listener;
    private int itemHeight;

    public MusicsListPanelAdapter(Context context) {
        items = new ArrayList();
        this.contextRef = new WeakReference(context);
    }

    /**
     * A null list is ignored. Otherwise the previous list is emptied and the given list is kept by
     * reference, not copied, so later changes the caller makes to it show up after the next
     * notify.
     */
    public void update(List<Object> items) {
        if (items == null) return;

        this.items.clear();

        this.items = items;

        this.notifyDataSetChanged();
    }

    /**
     * Acts only when the first item is an original-sound entry; it updates that entry's picture
     * and redraws position 0 alone. An empty picUrl leaves the old image in place, since binding
     * skips empty URLs.
     */
    public void updateOriginalSoundItem(String picUrl) {
        if (items != null && items.size() > 0
                && items.get(0) instanceof OriginalSoundEvent) {
            ((OriginalSoundEvent) items.get(0)).picUrl = picUrl;
            notifyItemChanged(0);
        }
    }

    /**
     * Leaves no music item selected and marks every original-sound entry as chosen.
     */
    public void originalSoundItemSelected() {
        for (Object item : items) {
            if (item instanceof MusicItemInfo) {
                ((MusicItemInfo) item).selected = false;
            }

            if (item instanceof OriginalSoundEvent) {
                ((OriginalSoundEvent) item).selected = true;
            }
        }

        notifyDataSetChanged();
    }

    public void firstMusicItemSelected() {
        // Clearing first means at most one music item ends up selected. This call already redraws
        // once, and the redraw below shows the new pick.
        resetAllItemSelectStatus();

        for (Object item : items) {
            if (item instanceof MusicItemInfo) {
                ((MusicItemInfo) item).selected = true;
                // Only the earliest music item in list order is selected; if there is none, every
                // item stays cleared.
                break;
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Marks each music item selected exactly when its id equals itemInfo's, and clears the
     * original sound. itemInfo must be non-null whenever the list holds a music item.
     */
    public void updateItemSelected(MusicItemInfo itemInfo) {
        for (Object item : items) {
            if (item instanceof MusicItemInfo) {
                ((MusicItemInfo) item).selected = itemInfo.id == ((MusicItemInfo) item).id;
            }

            if (item instanceof OriginalSoundEvent) {
                ((OriginalSoundEvent) item).selected = false;
            }
        }

        notifyDataSetChanged();
    }

    public void resetAllItemSelectStatus() {
        for (Object item : items) {
            if (item instanceof OriginalSoundEvent) {
                ((OriginalSoundEvent) item).selected = false;
            }

            if (item instanceof MusicItemInfo) {
                ((MusicItemInfo) item).selected = false;
            }
        }

        notifyDataSetChanged();
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.musics_panel_list_item_view, parent, false);

        // The holder keeps the context it is given here for later string lookups. Clicks go to
        // listener, which must be set by the time a row is tapped.
        return new PanelViewHolder(contextRef.get(), itemView, viewType, itemHeight, new OnItemClickListener() {
            @Override
            public void onItemClick(Object view) {
                listener.onEvent(view);
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PanelViewHolder panelHolder = (PanelViewHolder) holder;
        // Each branch sets both pictures, the original-sound mask, the name and the background,
        // because holders are reused across positions and would otherwise keep the old state.
        Object item = items.get(position);

        if (panelHolder.viewType == 1 && item instanceof MusicItemInfo) {
            panelHolder.pic.setVisibility(View.VISIBLE);
            panelHolder.originalSoundPic.setVisibility(View.GONE);
            panelHolder.originalSoundMask.setVisibility(View.GONE);

            panelHolder.pic.setUri(Uri.parse(((MusicItemInfo) item).cover));
            panelHolder.nameView.setText(((MusicItemInfo) item).name);
            panelHolder.okMask.setVisibility(((MusicItemInfo) item).selected ? View.VISIBLE : View.GONE);
            panelHolder.picContainer.setBackgroundResource(R.drawable.bg_round_main_panel);
        } else if (panelHolder.viewType == 0 && item instanceof OriginalSoundEvent) {
            panelHolder.pic.setVisibility(View.GONE);
            panelHolder.originalSoundPic.setVisibility(View.VISIBLE);
            panelHolder.originalSoundMask.setVisibility(View.VISIBLE);

            OriginalSoundEvent originalSoundEvent = (OriginalSoundEvent) item;

            if (!TextUtils.isEmpty(originalSoundEvent.picUrl)) {
                panelHolder.originalSoundPic.setUri(Uri.parse(originalSoundEvent.picUrl));
            }

            panelHolder.nameView.setText(panelHolder.contextRef.get().getString(R.string.original_sound));
            panelHolder.picContainer.setBackgroundResource(R.color.transparent);
            panelHolder.okMask.setVisibility(originalSoundEvent.selected ? View.VISIBLE : View.GONE);
        } else if (panelHolder.viewType == 2 && item instanceof MusicsRefreshEvent) {
            panelHolder.pic.setVisibility(View.VISIBLE);
            panelHolder.originalSoundPic.setVisibility(View.GONE);
            panelHolder.originalSoundMask.setVisibility(View.GONE);

            panelHolder.pic.setImageResource(R.drawable.edit_video_change_music_icon);
            panelHolder.nameView.setText(panelHolder.contextRef.get().getString(R.string.refresh));
            panelHolder.picContainer.setBackgroundResource(R.drawable.bg_round_main_panel);
        }

        // The click listener is replaced on every bind and captures this position's object, so a
        // click reports the item bound most recently.
        panelHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                panelHolder.clickListener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The position 0 test wins over the last-position test, so a one-item list has only the
        // original-sound type. From two items on, the last position is the refresh type.
        if (position == 0) {
            return 0;
        } else if (position == items.size() - 1) {
            return 2;
        } else {
            return 1;
        }
    }

    public void setListener(MusicEventListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        items = null;
        listener = null;
    }

    public static final class PanelViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout picContainer;
        SquareDraweeView pic;
        SquareDraweeView originalSoundPic;
        ImageView okMask;
        ImageView originalSoundMask;
        TextView nameView;
        WeakReference<Context> contextRef;
        OnItemClickListener clickListener;
        int viewType;

        public PanelViewHolder(Context context, View itemView, int viewType, int itemHeight, OnItemClickListener clickListener) {
            super(itemView);
            picContainer = (RelativeLayout) itemView.findViewById(R.id.pic_container);
            nameView = (TextView) itemView.findViewById(R.id.name);
            originalSoundPic = (SquareDraweeView) itemView.findViewById(R.id.original_sound_pic);
            originalSoundMask = (ImageView) itemView.findViewById(R.id.mask_original_sound);
            pic = (SquareDraweeView) itemView.findViewById(R.id.pic);
            okMask = (ImageView) itemView.findViewById(R.id.mask_ok);
            // The extra pictures and the check mark start hidden; binding shows them as needed.
            originalSoundPic.setVisibility(View.GONE);
            originalSoundMask.setVisibility(View.GONE);
            okMask.setVisibility(View.GONE);

            // The picture box is made square, itemHeight on both sides.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) picContainer.getLayoutParams();
            layoutParams.height = itemHeight;
            layoutParams.width = itemHeight;
            picContainer.setLayoutParams(layoutParams);

            this.contextRef = new WeakReference(context);
            this.clickListener = clickListener;
            this.viewType = viewType;
        }
    }

    interface OnItemClickListener {
        void onItemClick(Object sticker);
    }
}
