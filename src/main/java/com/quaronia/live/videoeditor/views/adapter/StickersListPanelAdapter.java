/*
 * Shows the sticker picker row from a list of StickerItem objects. Binding picks a name and a set
 * of badge icons from each sticker's type and, for scene and topic stickers, from the package tag,
 * then loads the sticker image for every type. Selection is kept both in each item's selected flag
 * and in selectedPosition, which updateSelectPosition moves while redrawing the old and new rows.
 * Clicks go through the holder's callback, which turns the sticker back into its index in the
 * current list before calling the listener from setListener.
 */
package com.quaronia.live.videoeditor.views.adapter;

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
import com.quaronia.live.photoeditor.data.model.PasterPackage;
import com.quaronia.live.videoeditor.views.StickersPanelListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.StickerItem;

public class StickersListPanelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<StickerItem> stickers;
    /**
     * Index of the sticker last marked selected; it is 0 before the first call to
     * updateSelectPosition.
     */
    private int selectedPosition;
    private StickersPanelListView.ItemClickListener listener;

    private int itemHeight;

    public StickersListPanelAdapter() {
        stickers = new ArrayList();
    }

    /**
     * A null list is ignored. Otherwise the given list replaces the old one by reference and every
     * row is redrawn; selected flags already in it show as they are, and selectedPosition is not
     * reset.
     */
    public void update(List<StickerItem> stickers) {
        if (stickers == null) return;

        this.stickers = stickers;

        this.notifyDataSetChanged();
    }

    /**
     * Read only when holders are built, so it must be set before the list first lays out rows.
     */
    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    /**
     * Moves the selection: the old index loses its flag, the new one gains it, then both rows
     * redraw. Going from 2 to 5 clears item 2, sets item 5 and rebinds rows 2 and 5. Passing the
     * current index clears and then sets the same item, so it stays selected. An index at or past
     * the list size changes no flag but is still passed to notifyItemChanged.
     */
    public void updateSelectPosition(int selectedPosition) {
        int oldSelectedPosition = this.selectedPosition;
        this.selectedPosition = selectedPosition;

        if (this.stickers != null && oldSelectedPosition < this.stickers.size()) {
            this.stickers.get(oldSelectedPosition).selected = false;
        }

        if (this.stickers != null && this.selectedPosition < this.stickers.size()) {
            this.stickers.get(this.selectedPosition).selected = true;
        }

        notifyItemChanged(oldSelectedPosition);
        notifyItemChanged(this.selectedPosition);
    }

    /**
     * Clears the flag at one index without touching selectedPosition, so a later
     * updateSelectPosition still starts by clearing the remembered index.
     */
    public void updateUnselectedPosition(int selectedPosition) {
        if (this.stickers != null && selectedPosition < this.stickers.size()) {
            this.stickers.get(selectedPosition).selected = false;
        }

        notifyItemChanged(selectedPosition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.stickers_panel_listitem_view, parent, false);

        return new StickerViewHolder(itemView, itemHeight, new OnStickerClickListener() {
            @Override
            public void onItemClick(StickerItem sticker) {
                // indexOf finds the first item equal to the clicked sticker in the list held now,
                // and gives -1 if update has since swapped in a list without it.
                listener.onItemClick(stickers.indexOf(sticker));
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StickerViewHolder viewHolder = (StickerViewHolder) holder;
        final StickerItem sticker = stickers.get(position);

        // Each case sets every badge it could need, both on and off, because a holder reused from
        // another row keeps whatever state it last had.
        switch (sticker.type) {
            case STICKER_SCENE:
            case STICKER_TOPIC:
                viewHolder.newIcon.setVisibility(View.GONE);
                viewHolder.lockIcon.setVisibility(View.GONE);
                viewHolder.pic.setVisibility(View.VISIBLE);

                // This branch reads the package without a null check, so scene and topic stickers
                // need one.
                PasterPackage pasterPackage = sticker.pasterPackage;

                if (!TextUtils.isEmpty(pasterPackage.name))
                    viewHolder.nameView.setText(pasterPackage.name);
                else
                    viewHolder.nameView.setText("");

                // Tags are checked in the order reward, scene, time_limited, recommend. At most
                // one of these four badges shows, and an empty or unknown tag hides all four.
                // These comparisons are case sensitive.
                if (!TextUtils.isEmpty(pasterPackage.tag)
                        && pasterPackage.tag.equals("reward")) {
                    viewHolder.prizeIcon.setVisibility(View.VISIBLE);
                    viewHolder.sceneIcon.setVisibility(View.GONE);
                    viewHolder.limitIcon.setVisibility(View.GONE);
                    viewHolder.recIcon.setVisibility(View.GONE);
                } else if (!TextUtils.isEmpty(pasterPackage.tag)
                        && pasterPackage.tag.equals("scene")) {
                    viewHolder.prizeIcon.setVisibility(View.GONE);
                    viewHolder.limitIcon.setVisibility(View.GONE);
                    viewHolder.sceneIcon.setVisibility(View.VISIBLE);
                    viewHolder.recIcon.setVisibility(View.GONE);
                } else if (!TextUtils.isEmpty(pasterPackage.tag)
                        && pasterPackage.tag.equals("time_limited")) {
                    viewHolder.prizeIcon.setVisibility(View.GONE);
                    viewHolder.sceneIcon.setVisibility(View.GONE);
                    viewHolder.limitIcon.setVisibility(View.VISIBLE);
                    viewHolder.recIcon.setVisibility(View.GONE);
                } else if (!TextUtils.isEmpty(pasterPackage.tag)
                        && pasterPackage.tag
                        .equals("recommend")) {
                    viewHolder.recIcon.setVisibility(View.VISIBLE);
                    viewHolder.prizeIcon.setVisibility(View.GONE);
                    viewHolder.sceneIcon.setVisibility(View.GONE);
                    viewHolder.limitIcon.setVisibility(View.GONE);
                } else {
                    viewHolder.recIcon.setVisibility(View.GONE);
                    viewHolder.prizeIcon.setVisibility(View.GONE);
                    viewHolder.sceneIcon.setVisibility(View.GONE);
                    viewHolder.limitIcon.setVisibility(View.GONE);
                }

                // The selection mark follows the item's flag, which updateSelectPosition and
                // updateUnselectedPosition maintain.
                if (sticker.selected) {
                    viewHolder.selectedIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.selectedIcon.setVisibility(View.GONE);
                }
                break;

            case STICKER_SIGNATURE:
                viewHolder.pic.setVisibility(View.VISIBLE);
                viewHolder.nameView.setText(R.string.sticker_signature);

                // A locked signature shows the lock and hides the new and time-limited badges,
                // which are set only when it is unlocked.
                if (sticker.locked) {
                    viewHolder.lockIcon.setVisibility(View.VISIBLE);
                    viewHolder.newIcon.setVisibility(View.GONE);
                    viewHolder.limitIcon.setVisibility(View.GONE);
                } else {
                    viewHolder.lockIcon.setVisibility(View.GONE);

                    // Only the "new" tag is matched ignoring case; "time_limited" must match
                    // exactly.
                    if (sticker.pasterPackage != null
                            && !TextUtils.isEmpty(sticker.pasterPackage.tag)
                            && sticker.pasterPackage.tag.equalsIgnoreCase("new")) {
                        viewHolder.newIcon.setVisibility(View.VISIBLE);
                        viewHolder.limitIcon.setVisibility(View.GONE);
                    } else if (sticker.pasterPackage != null
                            && !TextUtils.isEmpty(sticker.pasterPackage.tag)
                            && sticker.pasterPackage.tag.equals("time_limited")) {
                        viewHolder.newIcon.setVisibility(View.GONE);
                        viewHolder.limitIcon.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.newIcon.setVisibility(View.GONE);
                        viewHolder.limitIcon.setVisibility(View.GONE);
                    }
                }

                // Signature stickers never show the scene, prize or recommend badges.
                viewHolder.sceneIcon.setVisibility(View.GONE);
                viewHolder.prizeIcon.setVisibility(View.GONE);
                viewHolder.recIcon.setVisibility(View.GONE);

                if (sticker.selected) {
                    viewHolder.selectedIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.selectedIcon.setVisibility(View.GONE);
                }
                break;
            // STICKER_ME and STICKER_ADMIRE stickers show no badges, only a fixed name and the
            // selection mark.
            case STICKER_ME:
                viewHolder.sceneIcon.setVisibility(View.GONE);
                viewHolder.newIcon.setVisibility(View.GONE);
                viewHolder.prizeIcon.setVisibility(View.GONE);
                viewHolder.lockIcon.setVisibility(View.GONE);
                viewHolder.recIcon.setVisibility(View.GONE);
                viewHolder.limitIcon.setVisibility(View.GONE);
                viewHolder.pic.setVisibility(View.VISIBLE);

                viewHolder.nameView.setText(R.string.sticker_me);

                if (sticker.selected) {
                    viewHolder.selectedIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.selectedIcon.setVisibility(View.GONE);
                }
                break;
            case STICKER_ADMIRE:
                viewHolder.sceneIcon.setVisibility(View.GONE);
                viewHolder.newIcon.setVisibility(View.GONE);
                viewHolder.prizeIcon.setVisibility(View.GONE);
                viewHolder.lockIcon.setVisibility(View.GONE);
                viewHolder.recIcon.setVisibility(View.GONE);
                viewHolder.limitIcon.setVisibility(View.GONE);
                viewHolder.pic.setVisibility(View.VISIBLE);

                viewHolder.nameView.setText(R.string.sticker_title);

                if (sticker.selected) {
                    viewHolder.selectedIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.selectedIcon.setVisibility(View.GONE);
                }
                break;
        }

        // The image is set after the switch for every type, from the sticker's own uri.
        viewHolder.pic.setUri(Uri.parse(sticker.uri));
        // The click handler is replaced on each bind and holds this row's sticker, so the reported
        // index comes from the sticker, not from the row position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewHolder.clickListener.onItemClick(sticker);
            }
        });
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    public void setListener(StickersPanelListView.ItemClickListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        stickers = null;
        listener = null;
    }

    /**
     * Looks up the name, the picture, the selection mark and six badge views once, and squares the
     * picture box to itemHeight on each side.
     */
    public final static class StickerViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        SquareDraweeView pic;
        ImageView selectedIcon;
        ImageView sceneIcon;
        ImageView prizeIcon;
        ImageView newIcon;
        ImageView recIcon;
        ImageView limitIcon;
        ImageView lockIcon;
        private RelativeLayout picContainer;
        OnStickerClickListener clickListener;

        public StickerViewHolder(View itemView, int itemHeight, OnStickerClickListener clickListener) {
            super(itemView);

            picContainer = (RelativeLayout) itemView.findViewById(R.id.pic_container);
            nameView = (TextView) itemView.findViewById(R.id.name);
            pic = (SquareDraweeView) itemView.findViewById(R.id.pic);
            selectedIcon = (ImageView) itemView
                    .findViewById(R.id.selected_sticker_icon);
            sceneIcon = (ImageView) itemView
                    .findViewById(R.id.scene_sticker_icon);
            prizeIcon = (ImageView) itemView
                    .findViewById(R.id.prize_sticker_icon);
            newIcon = (ImageView) itemView.findViewById(R.id.new_sticker_icon);
            recIcon = (ImageView) itemView.findViewById(R.id.rec_sticker_icon);
            limitIcon = (ImageView) itemView
                    .findViewById(R.id.limit_sticker_icon);
            lockIcon = (ImageView) itemView.findViewById(R.id.sg_lock_icon);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) picContainer.getLayoutParams();
            layoutParams.height = itemHeight;
            layoutParams.width = itemHeight;
            picContainer.setLayoutParams(layoutParams);

            this.clickListener = clickListener;
        }
    }

    /**
     * Callback from a holder to the adapter that carries the clicked sticker rather than its
     * position.
     */
    interface OnStickerClickListener {
        void onItemClick(StickerItem sticker);
    }
}
