/*
 * Shows a horizontal strip of video filters, each with a thumbnail, a name and selection marks,
 * and routes taps to a ClickListener. updateFilterList rebuilds the list on a WorkerPool thread:
 * the original filter goes first, the given items follow with renumbered indices, and an "add
 * filter" entry goes last. The new list is then swapped in on the UI thread. Selection is tracked
 * both as a position and as a filter config id, so a rebuild can find the same filter at its new
 * position or fall back to position 0. Finally RefreshListener is told the resulting index.
 */
package com.quaronia.live.videoeditor.views.adapter;

import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.nicevideo.gpuimage.filter.NormalVideoFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.FilterConfig;
import unnamed.FilterUtils;
import unnamed.WorkerPool;
import unnamed.VideoFilterItem;

public class VideoFilterAdapterV2 extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives taps routed from FilterViewHolder.onClick, which decides which callback fits the
     * tapped row.
     */
    public interface ClickListener {
        /**
         * 点击了添加滤镜
         */
        void onAddClicked();

        void onManageClicked();


        /**
         * 点击滤镜项
         */
        void onFilterItemClicked(int position, List<VideoFilterItem> filters, int left);

        /**
         * 滤镜项被再次点击。
         */
        void onSelectedFilterClicked();

    }

    /**
     * Called on the UI thread after each rebuilt list is applied, with the selection index chosen
     * for it.
     */
    public interface RefreshListener {
        void onFilterIndexChanged(int filterIndex);
    }

    private List<VideoFilterItem> filters;
    private ClickListener clickListener;
    private RefreshListener refreshListener;
    /**
     * Row position of the selection; 0 until a selection is made or a rebuild moves it.
     */
    private int selectedFilterIndex = 0;
    /**
     * Config id of the selected item. onBindViewHolder draws marks by comparing ids, and a rebuild
     * uses it to relocate the selection.
     */
    private int selectedFilterId = 0;
    /**
     * Side length in pixels of each square thumbnail container, read when a holder is created.
     */
    private int itemHeight;


    /**
     * Stores the URI as a string on the item and redraws only that row; positions at or past the
     * list size are ignored.
     */
    public void updateThumb(int pos, Uri uri) {
        if (pos < filters.size()) {
            filters.get(pos).thumbUri = uri.toString();
            this.notifyItemChanged(pos);
        }
    }

    /**
     * Keeps the current list while a new one is built on a background thread. The new list
     * replaces it, and the adapter is told of the change, only when the rebuild posts back to the
     * UI thread.
     */
    public void updateFilterList(List<VideoFilterItem> filters) {
        if (this.filters == null) {
            this.filters = new ArrayList<>();
        }
        WorkerPool.execute(new VideoFilterLoader(filters, this));
    }

    /**
     * Scratch flag for the UI-thread step of a rebuild. It stays true when no item in the new list
     * has the selected id, which resets the selection to 0.
     */
    private boolean keepSelection = true;


    /**
     * Builds the display list off the UI thread and posts the result back; it touches the
     * adapter's fields only inside the posted Runnable.
     */
    private static class VideoFilterLoader implements Runnable {
        List<VideoFilterItem> filters;
        VideoFilterAdapterV2 holder;

        public VideoFilterLoader(List<VideoFilterItem> filters, VideoFilterAdapterV2 holder) {
            this.filters = filters;
            this.holder = holder;
        }

        @Override
        public void run() {
            VideoFilterAdapterV2 holderOwner = holder;
            // 让原滤镜显示在首位
            final List<VideoFilterItem> built = new ArrayList<>();
            built.add(built.size(), FilterUtils.getOriginalFilter(NiceApplication.getApplication()));

            // Given items are numbered from the current size, so with three items they get indices
            // 1, 2 and 3.
            int originSize = built.size();
            if (this.filters.size() > 0) {
                for (int ii = 0; ii < this.filters.size(); ii++, originSize++) {
                    this.filters.get(ii).index = originSize;
                    built.add(this.filters.get(ii));
                }
            }

            // 末尾追加“添加滤镜”项
            if (!FilterUtils.isAddFilter(built.get(built.size() - 1))) {
                // The add item uses config id -1, which onBindViewHolder checks to hide all
                // selection marks. Its index is built.size() before insertion, which equals its
                // final position, e.g. 4 after three filters.
                built.add(new VideoFilterItem(new FilterConfig(-1, false, ""),
                        new NormalVideoFilter(NiceApplication.getApplication()), FilterUtils.getAddFilterName(NiceApplication.getApplication()),
                        "res:///2131231206", built.size()));

            }

            FilterUtils.onFilterListBuilt();
            WorkerPool.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The list is replaced and announced before the selection is recomputed, so
                    // the lookup below runs against the new items.
                    holderOwner.filters = built;
                    holderOwner.notifyDataSetChanged();
                    // Takes the index of the first item whose id matches the previous selection;
                    // the item's index, not its loop position, becomes the new selection.
                    for (VideoFilterItem item : holderOwner.filters) {
                        if (item.config.id == holderOwner.selectedFilterId) {
                            holderOwner.selectedFilterIndex = item.index;
                            holderOwner.keepSelection = false;
                            break;
                        }
                    }
                    // The flag is reset to true after a match so the next rebuild starts from the
                    // default.
                    if (holderOwner.keepSelection) {
                        holderOwner.selectedFilterIndex = 0;
                    } else {
                        holderOwner.keepSelection = true;
                    }
                    // Re-applies the index so selectedFilterId matches the item now at that
                    // position and both affected rows are redrawn.
                    holderOwner.setSelectedFilterIndex(holderOwner.selectedFilterIndex);
                    if (holderOwner.refreshListener != null) {
                        holderOwner.refreshListener.onFilterIndexChanged(holderOwner.selectedFilterIndex);

                    }

                }
            });

        }
    }

    /**
     * Thumbnail URIs keyed by adapter position. When non-empty, they replace every item's own
     * thumbUri during binding.
     */
    private HashMap<Integer, Uri> thumbUris = new HashMap<>();

    public void updateThumb(HashMap uris) {
        thumbUris = uris;
        this.notifyDataSetChanged();

    }

    /**
     * Copies the given items into a fresh list, so later structural changes to the caller's list
     * do not reach the adapter. An empty list gives an empty adapter until updateFilterList runs.
     */
    public VideoFilterAdapterV2(List<VideoFilterItem> filters) {
        if (this.filters == null) {
            this.filters = new ArrayList<>();
        }
        if (filters.size() > 0) {
            this.filters.addAll(filters);
        }
    }

    public int getSelectedFilterIndex() {
        return selectedFilterIndex;
    }

    /**
     * Also records the item's config id so the selection can survive a rebuild. The previous and
     * new rows are both notified to clear the old marks and draw the new ones. The index must be
     * within the list, or List.get throws.
     */
    public void setSelectedFilterIndex(int index) {
        int oldIndex = selectedFilterIndex;
        selectedFilterIndex = index;
        selectedFilterId = filters.get(index).config.id;
        notifyItemChanged(oldIndex);
        notifyItemChanged(selectedFilterIndex);
    }

    public void setItemHeight(int height) {
        itemHeight = height;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.listitem_nice_filter_v2, parent, false);

        return new FilterViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder == null || !(holder instanceof FilterViewHolder)) {
            return;
        }
        FilterViewHolder h = (FilterViewHolder) holder;
        VideoFilterItem item = filters.get(position);
        h.nameView.setText(item.name);
        // A row whose position has no entry in a non-empty thumbUris map gets a null URI instead
        // of falling back to item.thumbUri.
        if (thumbUris != null && thumbUris.size() > 0) {
            h.picView.setUri(thumbUris.get(h.getAdapterPosition()));
        } else if (item.thumbUri != null) {
            h.picView.setUri(Uri.parse(item.thumbUri));
        }
        // The original filter shows only its own check mark, without the mask. Other selected
        // filters show the mask and the regular check.
        if (selectedFilterId == item.config.id) {
            h.nameView.setSelected(true);
            if (!h.isOriginalFilter()) {
                h.maskView.setVisibility(View.VISIBLE);
                h.maskOkView.setVisibility(View.VISIBLE);
                h.maskOriginalOkView.setVisibility(View.INVISIBLE);
            } else {
                h.maskView.setVisibility(View.INVISIBLE);
                h.maskOkView.setVisibility(View.INVISIBLE);
                h.maskOriginalOkView.setVisibility(View.VISIBLE);
            }
        } else {
            h.nameView.setSelected(false);
            h.maskView.setVisibility(View.INVISIBLE);
            h.maskOkView.setVisibility(View.INVISIBLE);
            h.maskOriginalOkView.setVisibility(View.INVISIBLE);
        }
        // The add item (id -1) never looks selected, even if its id equals selectedFilterId.
        if (item.config.id == -1) {
            h.nameView.setSelected(false);
            h.maskView.setVisibility(View.INVISIBLE);
            h.maskOkView.setVisibility(View.INVISIBLE);
            h.maskOriginalOkView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    public final class FilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameView;
        SquareDraweeView picView;
        ImageView maskView;
        ImageView maskOkView;
        ImageView maskOriginalOkView;
        private RelativeLayout picContainer;

        /**
         * The container is sized from itemHeight at creation time, so setItemHeight must be called
         * before the RecyclerView creates holders.
         */
        public FilterViewHolder(View itemView) {
            super(itemView);
            picContainer = (RelativeLayout) itemView.findViewById(R.id.pic_container);
            nameView = (TextView) itemView.findViewById(R.id.name);
            picView = (SquareDraweeView) itemView.findViewById(R.id.pic);
            maskView = (ImageView) itemView.findViewById(R.id.mask);
            maskOriginalOkView = (ImageView) itemView.findViewById(R.id.mask_original_ok);
            maskOkView = (ImageView) itemView.findViewById(R.id.mask_ok);
            RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) picContainer.getLayoutParams();
            containerParams.height = itemHeight;
            containerParams.width = itemHeight;
            picContainer.setLayoutParams(containerParams);
            itemView.setOnClickListener(this);
        }

        /**
         * True when the item at this holder's current position has index 0; false when the list is
         * null or empty.
         */
        boolean isOriginalFilter() {
            int pos = getAdapterPosition();
            return !(getCurentFilters() == null
                    || getCurentFilters().isEmpty())
                    && getCurentFilters().get(pos).index == 0;
        }

        @Override
        public final void onClick(View v) {
            // The add item is recognised by its displayed name text rather than by its config id.
            final TextView name = (TextView) v.findViewById(R.id.name);
            String filterName = name.getText().toString();
            if (FilterUtils.isAddFilterName(filterName)) {
                if (clickListener != null) {
                    clickListener.onAddClicked();
                }
            } else {
                // Tapping the original filter always re-selects it and fires onFilterItemClicked.
                // Any other filter does so only when it is not already the selected position. The
                // view's left edge is passed along with the current list.
                if (isOriginalFilter() || getSelectedFilterIndex() != getAdapterPosition()) {
                    setSelectedFilterIndex(getAdapterPosition());
                    if (clickListener != null) {
                        clickListener.onFilterItemClicked(getAdapterPosition(), filters, v.getLeft());
                    }
                } else if (!isOriginalFilter() && clickListener != null) {
                    clickListener.onSelectedFilterClicked();
                }
            }
        }
    }

    public void setNiceVideoFilterClickListener(ClickListener listener) {
        clickListener = listener;
    }

    public void setRefreshVideoFilterAdapterLisener(RefreshListener listener) {
        refreshListener = listener;
    }

    public List<VideoFilterItem> getCurentFilters() {
        return filters;
    }

}
