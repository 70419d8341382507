/*
 * Shows the photo editor's main panel: a list of square PanelItem tiles, namely the filter entry,
 * sticker packages, my stickers, the sticker library and the signature tile. Each tile's look is
 * chosen by its item type. Selection is kept both as selectedPosition and as each item's selected
 * flag; updateSelectPosition clears the old flag, sets the new one and rebinds both rows. A click
 * goes from the view holder's listener to onItemClicked, which turns the item into its current
 * index and passes it to the outer PhotoEditorMainPanelView listener. The adapter owns a filter
 * background bitmap that is handed to every bind and is drawn only by FILTER_ICON tiles. destroy()
 * releases the list, the listener and that bitmap.
 */
package com.quaronia.live.photoeditor.views.adapter;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.editor.view.RoundCornerImageView;
import com.quaronia.live.photoeditor.data.model.PasterPackage;
import com.quaronia.live.photoeditor.views.PhotoEditorMainPanelView;
import com.quaronia.nicestory.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtils;
import unnamed.PanelItem;

public class PhotoEditorMainPanelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * update() replaces this list by reference. The selection and picture-URL methods change its
     * items in place.
     */
    public List<PanelItem> items = new ArrayList<>();
    public PhotoEditorMainPanelView.ItemClickListener listener;

    /**
     * Index last passed to updateSelectPosition, starting at 0. It is not checked against the list
     * size.
     */
    public int selectedPosition;
    /**
     * Side length of each square tile. It is read only in onCreateViewHolder, so it must be set
     * before rows are created; holders that already exist keep the size they were built with.
     */
    public int itemHeight;
    /**
     * Owned by the adapter: destroy() recycles it.
     */
    public Bitmap filterBgBitmap;

    /**
     * After this call items is null, so the adapter must not be asked for its count or bound
     * again.
     */
    public void destroy() {
        items = null;
        listener = null;
        if (filterBgBitmap != null) {
            filterBgBitmap.recycle();
            filterBgBitmap = null;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(2131558902, parent,
                false);
        // Each holder gets its own small listener that sends the tapped item back to this
        // adapter's onItemClicked.
        return new MainPanelRvItemViewHolder(rootView, itemHeight,
                new ItemClickListener() {
                    @Override
                    public void onItemClick(PanelItem item) {
                        onItemClicked(item);
                    }
                });
    }



    /**
     * A null list is ignored. Otherwise the list is adopted as-is and every row rebinds.
     */
    public void update(List<PanelItem> panelItems) {
        if (panelItems == null) {
            return;
        }
        this.items = panelItems;
        notifyDataSetChanged();
    }


    /**
     * The URL is stored only when row 0 is the FILTER_ICON tile. Row 0 is told to rebind either
     * way.
     */
    public void updateFilterBgPic(String url){
        if(items!=null&& items.size()>0 && items.get(0).type==PanelItem.PanelItemType.FILTER_ICON)
        {
            items.get(0).picUrl = url;
        }
        notifyItemChanged(0);
    }

    /**
     * For example, with selectedPosition 2, a call with 5 clears item 2's flag, sets item 5's flag
     * and rebinds rows 2 and 5. An index at or past the list size skips its flag update but is
     * still passed to notifyItemChanged.
     */
    public void updateSelectPosition(int position) {
        int oldSelectedPosition = selectedPosition;
        selectedPosition = position;
        if( items != null && oldSelectedPosition<items.size()) items.get(oldSelectedPosition).selected = false;
        // This runs after the clear above, so calling with the current position leaves that item
        // selected.
        if( items != null && selectedPosition<items.size()) items.get(selectedPosition).selected = true;

        notifyItemChanged(oldSelectedPosition);
        notifyItemChanged(selectedPosition);
    }

    /**
     * Clears one item's flag without changing selectedPosition. A later updateSelectPosition still
     * clears that stored index first.
     */
    public void updateUnselectedPosition(int position){
        if( items != null && position<items.size()) items.get(position).selected = false;

        notifyItemChanged (position);
    }

    public void updateFilterBgPic(Bitmap bitmap) {
        // Reinstalling the same bitmap returns early.
        if(bitmap==null || bitmap.isRecycled() || bitmap == filterBgBitmap) return;
        filterBgBitmap = bitmap;
        // The new bitmap is stored and row 0 is scheduled to rebind. The previous bitmap is not
        // recycled, as row 0 may still draw it until then; it is freed once no view holds it.
        notifyItemChanged(0);
    }

    private void onItemClicked(PanelItem item) {
        // The index is looked up when the click happens, not captured at bind, so it matches the
        // current list. indexOf returns -1 if the item is no longer in the list.
        listener.onItemClick(items.indexOf (item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((MainPanelRvItemViewHolder) holder).bindItem(items.get(position), filterBgBitmap);
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    public void setListener(PhotoEditorMainPanelView.ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(PanelItem item);
    }

    /**
     * Holds one tile's views, looked up once per holder and reused as RecyclerView recycles the
     * holder.
     */
    public static class MainPanelRvItemViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public TextView nameView;
        public SquareDraweeView thumbnailView;

        public ImageView indicatorIcon;
        public ImageView filterBadge;
        public ImageView selectedBadge;
        public ImageView sceneBadge;
        public ImageView rewardBadge;
        public ImageView newBadge;
        public ImageView recommendBadge;
        public ImageView timeLimitedBadge;
        public RoundCornerImageView filterBgImage;
        public ImageView signatureBadge;

        public ItemClickListener clickListener;

        public MainPanelRvItemViewHolder(View itemView, int itemHeight,
                                         ItemClickListener listener) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            nameView = itemView.findViewById(R.id.name);
            thumbnailView = itemView.findViewById(R.id.thumbnail);
            filterBgImage = itemView.findViewById(R.id.filter_bg_image);
            // Rounds the filter background's corners with a 4 dp radius, converted to pixels for
            // the current display density.
            filterBgImage.setCornerRadius(DensityUtils.dpToPx(4.0f));
            indicatorIcon = itemView.findViewById(R.id.filter_indicator_icon);
            filterBadge = itemView.findViewById(R.id.filter_badge);
            selectedBadge = itemView.findViewById(R.id.selected_badge);
            sceneBadge = itemView.findViewById(R.id.scene_badge);
            rewardBadge = itemView.findViewById(R.id.reward_badge);
            newBadge = itemView.findViewById(R.id.new_badge);
            recommendBadge = itemView.findViewById(R.id.recommend_badge);
            timeLimitedBadge = itemView.findViewById(R.id.time_limited_badge);
            signatureBadge = itemView.findViewById(R.id.signature_badge);

            // Width and height are both set to itemHeight, which keeps every tile square.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams
                    ();
            params.height = itemHeight;
            params.width = itemHeight;
            container.setLayoutParams(params);

            clickListener = listener;
        }

        /**
         * Each named case sets the visibility of all eleven badge and image views, so a recycled
         * holder shows nothing left over from its previous item. The default case changes none of
         * them and shows only the picture and click behaviour set after the switch.
         */
        public void bindItem(final PanelItem item, Bitmap filterBg) {
            switch (item.type) {
                case RECOMMEND_STICKER_PACKAGE:
                case STICKER_SMART: {
                    filterBadge.setVisibility(View.GONE);
                    newBadge.setVisibility(View.GONE);
                    indicatorIcon.setVisibility(View.GONE);
                    filterBgImage.setVisibility(View.GONE);
                    signatureBadge.setVisibility(View.GONE);
                    thumbnailView.setVisibility(View.VISIBLE);
                    // Here pasterPackage must be non-null, because it is read without a check. The
                    // SIGNATURE case does check for null.
                    PasterPackage pasterPackage = item.pasterPackage;
                    // 设置标题
                    if (!TextUtils.isEmpty(pasterPackage.name)) {
                        nameView.setText(pasterPackage.name);
                    } else {
                        nameView.setText("");
                    }
                    // 设置红色角标
                    if (!TextUtils.isEmpty(pasterPackage.tag) && "reward".equals(pasterPackage.tag)) {
                        rewardBadge.setVisibility(View.VISIBLE);
                        sceneBadge.setVisibility(View.GONE);
                        timeLimitedBadge.setVisibility(View.GONE);
                        recommendBadge.setVisibility(View.GONE);
                    } else if (!TextUtils.isEmpty(pasterPackage.tag) && "scene".equals(pasterPackage.tag)) {
                        rewardBadge.setVisibility(View.GONE);
                        timeLimitedBadge.setVisibility(View.GONE);
                        sceneBadge.setVisibility(View.VISIBLE);
                        recommendBadge.setVisibility(View.GONE);
                    } else if (!TextUtils.isEmpty(pasterPackage.tag) && "time_limited".equals(pasterPackage.tag)) {
                        rewardBadge.setVisibility(View.GONE);
                        sceneBadge.setVisibility(View.GONE);
                        timeLimitedBadge.setVisibility(View.VISIBLE);
                        recommendBadge.setVisibility(View.GONE);
                    } else if (!TextUtils.isEmpty(pasterPackage.tag) && "recommend".equals(pasterPackage.tag)) {
                        recommendBadge.setVisibility(View.VISIBLE);
                        rewardBadge.setVisibility(View.GONE);
                        sceneBadge.setVisibility(View.GONE);
                        timeLimitedBadge.setVisibility(View.GONE);
                    } else {
                        recommendBadge.setVisibility(View.GONE);
                        rewardBadge.setVisibility(View.GONE);
                        sceneBadge.setVisibility(View.GONE);
                        timeLimitedBadge.setVisibility(View.GONE);
                    }
                    if (item.selected) {
                        selectedBadge.setVisibility(View.VISIBLE);
                    } else {
                        selectedBadge.setVisibility(View.GONE);
                    }
                }
                break;
                case SIGNATURE: {
                    thumbnailView.setVisibility(View.VISIBLE);
                    filterBgImage.setVisibility(View.GONE);
                    nameView.setText(2131822344);
                    // When locked, the signature badge is shown and the new and time-limited
                    // badges are hidden.
                    if (item.showLock) {
                        signatureBadge.setVisibility(View.VISIBLE);
                        newBadge.setVisibility(View.GONE);
                        timeLimitedBadge.setVisibility(View.GONE);
                    } else {
                        signatureBadge.setVisibility(View.GONE);
                        // 设置红色角标
                        PasterPackage pasterPackage = item.pasterPackage;
                        // "new" is matched ignoring case, while "time_limited" must match exactly.
                        if (pasterPackage != null && !TextUtils.isEmpty(pasterPackage.tag) && item.pasterPackage.tag.equalsIgnoreCase("new")) {
                            newBadge.setVisibility(View.VISIBLE);
                            timeLimitedBadge.setVisibility(View.GONE);
                        } else if (pasterPackage != null && !TextUtils.isEmpty(pasterPackage.tag) && item.pasterPackage.tag.equals("time_limited")) {
                            newBadge.setVisibility(View.GONE);
                            timeLimitedBadge.setVisibility(View.VISIBLE);
                        } else {
                            newBadge.setVisibility(View.GONE);
                            timeLimitedBadge.setVisibility(View.GONE);
                        }
                    }
                    filterBadge.setVisibility(View.GONE);
                    sceneBadge.setVisibility(View.GONE);
                    rewardBadge.setVisibility(View.GONE);
                    recommendBadge.setVisibility(View.GONE);
                    indicatorIcon.setVisibility(View.GONE);
                    if (item.selected) {
                        selectedBadge.setVisibility(View.VISIBLE);
                    } else {
                        selectedBadge.setVisibility(View.GONE);
                    }
                }
                break;
                case MY_STICKER: {
                    filterBadge.setVisibility(View.GONE);
                    sceneBadge.setVisibility(View.GONE);
                    newBadge.setVisibility(View.GONE);
                    rewardBadge.setVisibility(View.GONE);
                    signatureBadge.setVisibility(View.GONE);
                    recommendBadge.setVisibility(View.GONE);
                    indicatorIcon.setVisibility(View.GONE);
                    timeLimitedBadge.setVisibility(View.GONE);
                    filterBgImage.setVisibility(View.GONE);
                    thumbnailView.setVisibility(View.VISIBLE);
                    nameView.setText(2131822340);
                    if (item.selected) {
                        selectedBadge.setVisibility(View.VISIBLE);
                    } else {
                        selectedBadge.setVisibility(View.GONE);
                    }
                }
                break;
                case STICKER_LIBRARY: {
                    filterBadge.setVisibility(View.GONE);
                    sceneBadge.setVisibility(View.GONE);
                    newBadge.setVisibility(View.GONE);
                    rewardBadge.setVisibility(View.GONE);
                    signatureBadge.setVisibility(View.GONE);
                    recommendBadge.setVisibility(View.GONE);
                    indicatorIcon.setVisibility(View.GONE);
                    timeLimitedBadge.setVisibility(View.GONE);
                    filterBgImage.setVisibility(View.GONE);
                    thumbnailView.setVisibility(View.VISIBLE);
                    nameView.setText(2131822345);
                    if (item.selected) {
                        selectedBadge.setVisibility(View.VISIBLE);
                    } else {
                        selectedBadge.setVisibility(View.GONE);
                    }
                }
                break;
                case FILTER_ICON: {
                    filterBadge.setVisibility(View.VISIBLE);
                    sceneBadge.setVisibility(View.GONE);
                    rewardBadge.setVisibility(View.GONE);
                    timeLimitedBadge.setVisibility(View.GONE);
                    newBadge.setVisibility(View.GONE);
                    recommendBadge.setVisibility(View.GONE);
                    // The filter tile never shows the selected badge, whatever item.selected
                    // holds.
                    selectedBadge.setVisibility(View.GONE);
                    indicatorIcon.setVisibility(View.VISIBLE);
                    filterBgImage.setVisibility(View.VISIBLE);
                    thumbnailView.setVisibility(View.GONE);
                    signatureBadge.setVisibility(View.GONE);
                    nameView.setText(2131821211);
                }
                break;
                default:
                    break;
            }
            // Runs for every type, including FILTER_ICON, where the thumbnail view is hidden.
            thumbnailView.setUri(Uri.parse(item.picUrl));

            try {
                // The bitmap is used only for FILTER_ICON with a usable bitmap. Otherwise the
                // background view loads picUrl. A failure here is printed, and binding goes on to
                // set the click listener.
                if(filterBg!=null && !filterBg.isRecycled() && item.type== PanelItem.PanelItemType.FILTER_ICON){
                    filterBgImage.setImageBitmap(filterBg);
                }else {
                    filterBgImage.setImageURI(Uri.parse(item.picUrl));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The listener is replaced on every bind, so it always refers to the item currently
            // bound to this holder.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    notifyItemSelected(item, view);
                }
            });
        }

        private void notifyItemSelected(PanelItem item, View view) {
            clickListener.onItemClick(item);
        }
    }
}
