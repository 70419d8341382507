/*
 * Shows a row of image filters in a RecyclerView and tracks which one is selected. The highlight
 * in each bound row follows FilterManager's current filter key, while selectedIndex records the
 * position last chosen by a tap or by updateItems. Taps go through FilterViewHolder.onClick, which
 * reports the manage entry, reports a second tap on the active non-normal filter, or selects the
 * tapped position and forwards it to the FilterClickListener. setItemHeight must be called before
 * rows are created, because each holder sizes its picture container once, in its constructor.
 */
package com.quaronia.live.editor.adapter;

import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.FilterManager;
import unnamed.ImageFilter;

public class PhotoFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Width and height in pixels for each row's picture container. It is read only when a
     * FilterViewHolder is constructed.
     */
    private int itemSize;
    private List<ImageFilter> filterList;
    /**
     * Position of the selected row in filterList. It becomes -1 when updateItems finds neither the
     * saved key nor the default filter in the list.
     */
    private int selectedIndex = 0;
    private boolean useDefaultFilter = true; //当前 filter 不在列表中时使用默认 filter
    private FilterClickListener filterClickListener;
    /**
     * Key of FilterManager's current filter. Each setSelectedFilterIndex call captures it, and
     * updateItems uses it to find the same filter again in a new list.
     */
    private String selectedFilterKey;

    /**
     * A null argument is replaced by an empty list, so the adapter starts empty.
     */
    public PhotoFilterAdapter(List<ImageFilter> filterList) {
        if (null == filterList) {
            this.filterList = new ArrayList<>();
        } else {
            this.filterList = filterList;
        }
    }

    /**
     * 更新内容
     */
    public void updateItems(List<ImageFilter> filterList) {
        if (null == filterList) {
            this.filterList = new ArrayList<>();
        } else {
            this.filterList = filterList;
        }

        // Keys match case-insensitively, and a null selectedFilterKey matches nothing. Example:
        // with keys [a, b, c] and saved key "B", selectedIndex becomes 1 and the default lookup is
        // skipped.
        for(ImageFilter imageFilter : this.filterList){
            if(imageFilter.key.equalsIgnoreCase(selectedFilterKey)){
                this.selectedIndex = this.filterList.indexOf(imageFilter);
                this.useDefaultFilter = false;
                break;
            }
        }
        //如果当前 filter 还在列表中，就将 index 定位到 filter , 否则定位到默认 filter
        if(this.useDefaultFilter){//使用默认
            // When no key matches, the selection falls back to the position of the default filter.
            // That position is -1 if the default filter is not in the list.
            this.selectedIndex = this.filterList.indexOf(FilterManager.getInstance().getDefaultFilter());
        }else{
            // The flag is reset so that the next updateItems starts again from the default case.
            this.useDefaultFilter = true;
        }

        // Re-reads the current filter key and refreshes the affected rows before the full refresh
        // below.
        setSelectedFilterIndex(this.selectedIndex);
        this.notifyDataSetChanged();
    }

    public void setFilterClickListener(FilterClickListener filterClickListener) {
        this.filterClickListener = filterClickListener;
    }

    public int getSelectedFilterIndex() {
        return selectedIndex;
    }

    public void setSelectedFilterIndex(int selectedFilterIndex) {
        int lastIndex = selectedIndex;
        selectedIndex = selectedFilterIndex;
        // The stored key comes from FilterManager, not from the item at selectedFilterIndex. It
        // only matches the new row if FilterManager's current filter was changed to that row
        // first.
        if(FilterManager.getInstance().getCurrentFilter() != null) {
            this.selectedFilterKey = FilterManager.getInstance().getCurrentFilter().key;
        }
        // Both rows are refreshed, so the old highlight is cleared and the new one is drawn.
        notifyItemChanged(lastIndex);
        notifyItemChanged(selectedIndex);
    }

    public void setItemHeight(int size) {
        this.itemSize = size;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_nice_filter_v2, parent, false);

        return new PhotoFilterAdapter.FilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilterViewHolder filterViewHolder = (FilterViewHolder) holder;
        // Reads the holder's adapter position rather than the position argument.
        ImageFilter item = filterList.get(holder.getAdapterPosition());
        try {
            // Every view state is set on each bind because holders are reused. The tip icon is
            // always hidden.
            filterViewHolder.filterTipView.setVisibility(View.GONE);
            filterViewHolder.nameView.setText(item.name);
            if (item.picUrl != null) {
                filterViewHolder.picView.setUri(Uri.parse(item.picUrl));
            }

            // The selection is shown on the row whose key equals FilterManager's current filter
            // key, ignoring case. The normal filter gets maskOriginalOkView, and any other filter
            // gets maskOkView.
            if (FilterManager.getInstance().getCurrentFilter() != null
                    && item != null
                    && FilterManager.getInstance().getCurrentFilter().key.equalsIgnoreCase(item.key)) {
                filterViewHolder.nameView.setSelected(true);
                if (!FilterViewHolder.isNormalFilter(item)) {
                    filterViewHolder.maskOkView.setVisibility(View.VISIBLE);
                    filterViewHolder.maskOriginalOkView.setVisibility(View.INVISIBLE);
                } else {
                    filterViewHolder.maskOkView.setVisibility(View.INVISIBLE);
                    filterViewHolder.maskOriginalOkView.setVisibility(View.VISIBLE);
                }
                filterViewHolder.maskView.setVisibility(View.VISIBLE);
            } else {
                filterViewHolder.nameView.setSelected(false);
                filterViewHolder.maskView.setVisibility(View.INVISIBLE);
                filterViewHolder.maskOkView.setVisibility(View.INVISIBLE);
                filterViewHolder.maskOriginalOkView.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // Returns 0 after destroy has cleared the list.
        return filterList == null ? 0 : filterList.size();
    }

    public final class FilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        private RelativeLayout picContainer;
        TextView nameView;
        SquareDraweeView picView;
        ImageView maskView;
        ImageView maskOkView;
        ImageView maskOriginalOkView;
        ImageView filterTipView;

        public FilterViewHolder(View view) {
            super(view);
            picContainer = (RelativeLayout) view.findViewById(R.id.pic_container);
            nameView = (TextView) view.findViewById(R.id.name);
            picView = (SquareDraweeView) view.findViewById(R.id.pic);
            maskView = (ImageView) view.findViewById(R.id.mask);
            maskOriginalOkView = (ImageView) view.findViewById(R.id.mask_original_ok);
            maskOkView = (ImageView) view.findViewById(R.id.mask_ok);
            filterTipView = (ImageView) view.findViewById(R.id.filter_tip);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) picContainer.getLayoutParams();
            // itemSize is read here, so a later setItemHeight call does not resize holders that
            // already exist.
            lp.height = itemSize;
            lp.width = itemSize;
            picContainer.setLayoutParams(lp);
            view.setOnClickListener(this);
        }

        /**
         * A null filter counts as normal. Otherwise only the key filter_normal_normal counts, in
         * any letter case.
         */
        static boolean isNormalFilter(ImageFilter filter) {
            if (null == filter) {
                return true;
            } else {
                return "filter_normal_normal".equalsIgnoreCase(filter.key);
            }
        }


        @Override
        public final void onClick(View v) {
            // The manage entry is recognised by its displayed name being equal to
            // FilterManager.manageFilterName, not by its position.
            if (nameView.getText().toString().equals(FilterManager.getInstance().manageFilterName)) { // 管理按钮
                if (filterClickListener != null) {
                    filterClickListener.onManageFilter();
                }

            } else {
                // 再次点击当前正在使用的滤镜
                if (!isNormalFilter(FilterManager.getInstance().getCurrentFilter()) && getSelectedFilterIndex() == getAdapterPosition()) {
                    if (filterClickListener != null) {
                        filterClickListener.onFilterReselected();
                    }
                } else {
                    // Reached on a tap on a different row, or on any tap while the normal filter
                    // is current. Example: with a non-normal filter current at index 2, tapping
                    // row 2 reports onFilterReselected, while tapping row 4 ends up here.
                    setSelectedFilterIndex(getAdapterPosition());
                    if (filterClickListener != null) {
                        // v.getLeft() is the row's left edge within the RecyclerView; it is passed
                        // along with the new position.
                        filterClickListener.onFilterSelected(getAdapterPosition(), v.getLeft());
                    }
                }

            }
        }

    }


    public void destroy() {
        // After this, getItemCount returns 0 and clicks no longer reach a listener.
        filterList = null;
        filterClickListener = null;
    }


    public interface FilterClickListener {
        void onFilterSelected(int position, int left);

        void onFilterReselected();

        void onManageFilter();
    }
}
