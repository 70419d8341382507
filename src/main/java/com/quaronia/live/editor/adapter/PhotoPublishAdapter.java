/*
 * Backs a RecyclerView of photos to publish, where each PhotoItem's item type picks its row. Type
 * 1 becomes an add button that cannot be dragged and forwards taps to an OnPicAddClickListener.
 * Any other type becomes a draggable picture row showing the file at the item's media path. The
 * items list is the only shared state: setList, swap, addItem and remove change it and send the
 * matching RecyclerView notification. After a removal, the rows that shifted get a "payload"
 * change, which the payload bind turns into a visibility reset for type 0 rows instead of a full
 * rebind.
 */
package com.quaronia.live.editor.adapter;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.data.enumerable.MediaData;
import com.quaronia.live.databinding.ItemPhotoPublishNormalBinding;
import com.quaronia.live.editor.view.drag.BaseDragViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.MediaItem;
import unnamed.PhotoItem;
import kotlin.Unit;
import unnamed.ViewExtensionsKt;

@SuppressLint("NotifyDataSetChanged")
public final class PhotoPublishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @NotNull
    public final ArrayList<PhotoItem> items = new ArrayList<>();

    @Nullable
    public OnPicAddClickListener picAddListener;

    /**
     * Replaces every item; a null or empty collection leaves the list empty. A full data-set
     * change is sent because the old and new lists are never compared.
     */
    public final void setList(@Nullable Collection<? extends PhotoItem> newList) {
        this.items.clear();
        if (!(newList == null || newList.isEmpty())) {
            this.items.addAll(newList);
        }
        notifyDataSetChanged();
    }

    /**
     * Swaps two entries and reports a move from fromPos to toPos; for example, swap(1, 2)
     * exchanges the second and third photos. A position outside the list makes Collections.swap
     * throw before any notification is sent.
     */
    public final void swap(int fromPos, int toPos) {
        Collections.swap(items, fromPos, toPos);
        notifyItemMoved(fromPos, toPos);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Hands out the adapter's own list, not a copy, so edits made through it are not reported to
     * the RecyclerView.
     */
    @NotNull
    public final ArrayList<PhotoItem> getList() {
        return items;
    }

    public final void addItem(@NotNull PhotoItem item) {
        Intrinsics.checkNotNullParameter(item, "item");

        // The size before the add is the new item's index: with three items, the new one lands at
        // 3.
        int position = items.size();
        items.add(item);
        notifyItemInserted(position);
    }

    @Nullable
    public final PhotoItem remove(int position) {
        // An empty list returns null without notifying; a position outside a non-empty list still
        // throws from ArrayList.remove.
        if (items.isEmpty()) {
            return null;
        }
        PhotoItem removed = items.remove(position);
        Intrinsics.checkNotNullExpressionValue(removed, "removeAt(...)");
        PhotoItem removedItem = removed;
        notifyItemRemoved(position);
        // Items after the removed one moved up, so they are re-bound with a payload. For example,
        // removing index 1 of five leaves four, giving a range starting at 1 with 4 - 1 = 3 items.
        notifyItemRangeChanged(position, getItemCount() - position, "payload");
        return removedItem;
    }

    @Override
    public int getItemViewType(int position) {
        // The item type decides the holder in onCreateViewHolder: 1 for the add button, anything
        // else for a picture.
        return items.get(position).getItemType();
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Only picture rows have data to bind; the add button is wired once in its constructor.
        // Visibility is set back to VISIBLE on every full bind, as on the payload path.
        if (holder instanceof PicItemViewHolder) {
            holder.itemView.setVisibility(View.VISIBLE);
            PicItemViewHolder itemHolder = (PicItemViewHolder) holder;
            PhotoItem item = items.get(position);
            Intrinsics.checkNotNullExpressionValue(item, "get(...)");
            itemHolder.bindItem(item);
        }
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position, @NotNull List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // No payload means a normal full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else if (holder.getItemViewType() == 0) {
            // Partial update: only make the item visible again
            holder.itemView.setVisibility(View.VISIBLE);
        } else {
            // Payloads for view types other than 0 fall back to a full bind.
            onBindViewHolder(holder, position);
        }
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view;
        // Type 1 inflates the add-button layout and passes it the current listener; every other
        // type gets the picture layout.
        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(2131558892, parent, false);
            Intrinsics.checkNotNull(view);
            return new PicAddViewHolder(view, picAddListener);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(2131558893, parent, false);
            Intrinsics.checkNotNull(view);
            return new PicItemViewHolder(view);
        }
    }

    public final void setOnPicAddClickListener(@Nullable OnPicAddClickListener listener) {
        this.picAddListener = listener;
    }

    /**
     * Draggable picture row; its binding is looked up once in the constructor and reused by each
     * bindItem call.
     */
    public static final class PicItemViewHolder extends BaseDragViewHolder {
        @NotNull
        public final ItemPhotoPublishNormalBinding binding;

        public PicItemViewHolder(@NotNull View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            ItemPhotoPublishNormalBinding bind = ItemPhotoPublishNormalBinding.bind(itemView);
            Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
            this.binding = bind;
        }

        @Override
        public boolean canDrag() {
            return true;
        }

        public final void bindItem(@NotNull PhotoItem itemEntity) {
            Intrinsics.checkNotNullParameter(itemEntity, "itemEntity");
            MediaItem mediaItem = itemEntity.mediaItem;
            String path = null;
            MediaData mediaData = mediaItem != null ? mediaItem.media : null;
            if (mediaData != null) {
                path = mediaData.path;
            }
            // A missing media item, missing media, or a null or empty path clears the picture with
            // an empty URI string. Otherwise the path is turned into a file Uri and shown.
            if (path != null && path.length() != 0) {
                Uri uri = Uri.fromFile(new File(path));
                binding.photo.setUri(uri);
            } else {
                binding.photo.setImageURI("");
            }
        }
    }

    /**
     * Add-button row; it reports false from canDrag, unlike the picture rows.
     */
    public static final class PicAddViewHolder extends BaseDragViewHolder {
        @Nullable
        public OnPicAddClickListener listener;

        public PicAddViewHolder(@NotNull View view, @Nullable OnPicAddClickListener listener) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");

            this.listener = listener;
            View itemView = this.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");

            // Function object for the single-click helper. invoke casts its argument to a View,
            // and onClick reads the listener at click time, doing nothing if it is null.
            final class PicAddClickListener extends Lambda implements Function1 {
                public PicAddClickListener() {
                    super(1);
                }

                public final void onClick(@NotNull View it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    OnPicAddClickListener listener = PicAddViewHolder.this.getListener();
                    if (listener != null) {
                        listener.onClick(it);
                    }
                }

                @Override
                public Object invoke(Object clicked) {
                    this.onClick((View) clicked);
                    return Unit.INSTANCE;
                }
            }

            // Registers the tap handler on the whole row through the single-click extension,
            // leaving its optional setting at the default.
            ViewExtensionsKt.setOnSingleClick$default(itemView, 0, new PicAddClickListener(), 1, null);
        }

        @Nullable
        public final OnPicAddClickListener getListener() {
            return listener;
        }

        @Override
        public boolean canDrag() {
            return false;
        }
    }

    /**
     * Callback for taps on the add button; it receives the tapped row view.
     */
    public interface OnPicAddClickListener {
        void onClick(@NotNull View view);
    }
}
