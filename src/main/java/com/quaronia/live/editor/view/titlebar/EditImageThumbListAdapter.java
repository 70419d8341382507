/*
 * Adapter for a horizontal strip of thumbnails, one for each ImageOperationState, followed by an
 * extra add cell while the list holds fewer than nine items. It tracks the index being edited and
 * shows a selection overlay on that row. ThumbViewHolder handles clicks and long clicks and
 * decides between onAddClick and the item callbacks by comparing its position with the list size.
 * The list is held by reference, so remove also changes the caller's list.
 */
package com.quaronia.live.editor.view.titlebar;

import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.photoeditor.imageoperation.ImageOperationState;

import java.util.List;

public class EditImageThumbListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ImageOperationState> items;
    private ItemActionListener listener;
    /**
     * Index of the row that shows the selection overlay. It starts at 0.
     */
    private int editImageIndex;

    public EditImageThumbListAdapter(List<ImageOperationState> items, ItemActionListener listener){
        this.items = items;
        this.listener = listener;
        this.editImageIndex = 0;
    }

    public void update(List<ImageOperationState> items){
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Indices at or past the end of the list are ignored. Both the old row and the new row are
     * refreshed so the overlay moves; with the index at 0, setEditImageIndex(2) rebinds rows 0 and
     * 2.
     */
    public void setEditImageIndex(int editImageIndex){
        if(editImageIndex >= items.size()){
            return;
        }

        notifyItemChanged(this.editImageIndex);
        this.editImageIndex = editImageIndex;
        notifyItemChanged(this.editImageIndex);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_edit_image_thumb,
                parent, false);
        return new ThumbViewHolder(v, listener, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThumbViewHolder thumbViewHolder = (ThumbViewHolder)holder;

        int pos = holder.getAdapterPosition();
        try {
            // The position equal to the list size is the add cell, which exists only below nine
            // items. It gets the fixed resource image, a cleared tag and a hidden overlay. With 3
            // items, positions 0 to 2 are thumbnails and position 3 is the add cell.
            if(thumbViewHolder.adapter.items.size() < 9 && pos == thumbViewHolder.adapter.items.size()){
                thumbViewHolder.thumbView.setUri(Uri.parse("res:///2131231308"));
                thumbViewHolder.thumbView.setTag(null);
                thumbViewHolder.selectedView.setVisibility(View.GONE);
            }else {
                if(pos >=0 && pos < thumbViewHolder.adapter.items.size()) {
                    ImageOperationState item = thumbViewHolder.adapter.items.get(pos);
                    // The tag holds the URI last loaded into this thumb. Rebinding the same item,
                    // for example when only the selection changes, therefore skips reloading the
                    // image.
                    if(thumbViewHolder.thumbView.getTag() == null || !thumbViewHolder.thumbView.getTag().equals(item.editedImageUri)){
                        thumbViewHolder.thumbView.setUri(item.editedImageUri);
                        thumbViewHolder.thumbView.setTag(item.editedImageUri);
                    }
                    if(thumbViewHolder.getAdapterPosition() == thumbViewHolder.adapter.editImageIndex){
                        thumbViewHolder.selectedView.setVisibility(View.VISIBLE);
                    }else{
                        thumbViewHolder.selectedView.setVisibility(View.GONE);
                    }
                }
            }

            // Listeners are set on every bind, and the holder reads its position when the click
            // happens.
            thumbViewHolder.selectedView.setOnClickListener(thumbViewHolder);
            thumbViewHolder.selectedView.setOnLongClickListener(thumbViewHolder);
            thumbViewHolder.itemView.setOnClickListener(thumbViewHolder);
            thumbViewHolder.itemView.setOnLongClickListener(thumbViewHolder);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // At exactly nine items there is no add cell; for any other size, one extra row is
        // counted.
        if(items.size() == 9){
            return items.size();
        }
        return items.size() + 1;
    }

    public void remove(ImageOperationState item){
        items.remove(item);
        notifyDataSetChanged();
    }

    public void remove(int position){
        items.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Drops the reference to the list. EditTitleBar calls this on detach and builds a new adapter
     * on attach.
     */
    public void destroy(){
        items = null;
    }

    public interface ItemActionListener{
        void onItemClick(int index);

        void onItemLongClick(int index);

        void onAddClick();
    }

    public static final class ThumbViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener, View.OnLongClickListener{
        RemoteDraweeView thumbView;
        RelativeLayout selectedView;
        ItemActionListener listener;
        EditImageThumbListAdapter adapter;

        public ThumbViewHolder(View view, ItemActionListener listener, EditImageThumbListAdapter adapter) {
            super(view);
            thumbView = (RemoteDraweeView)view.findViewById(R.id.image_thumb_view);
            selectedView = (RelativeLayout)view.findViewById(R.id.rv_image_thumb_view_selected);
            this.listener = listener;
            this.adapter = adapter;
        }

        @Override
        public final void onClick(View v) {
            // Uses the same add-cell test as onBindViewHolder. Any other position is reported as
            // an item index.
            if(adapter.items.size() < 9 && getAdapterPosition() == adapter.items.size()){
                listener.onAddClick();
            }else {
                listener.onItemClick(getAdapterPosition());
            }

        }

        @Override
        public final boolean onLongClick(View v) {
            // A long press at the position equal to the list size returns false with no callback,
            // so the event is not consumed.
            if(getAdapterPosition() == adapter.items.size()){
                return false;
            }else {
                listener.onItemLongClick(getAdapterPosition());
                return true;
            }
        }
    }
}
