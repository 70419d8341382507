/*
 * Backs a vertical RecyclerView with a list of ChatItem rows, where each row's view type picks a
 * ViewFactory from one static, enum-keyed map shared by all adapters. The map is filled by
 * reflection when the first adapter is built. onCreateViewHolder hands the chosen factory a
 * context map holding the current listeners, page type, streaming flag and module id.
 * onBindViewHolder then passes the row's item to its holder. The mutators change items first and
 * then send the matching notify call.
 */
package com.quaronia.live.feed.rvvertical;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.data.enumerable.Comment;
import com.quaronia.live.feed.rvvertical.adapter.RVFakeViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import unnamed.ChatItem;
import unnamed.FactoryType;
import unnamed.ItemListener;
import unnamed.Logger;
import unnamed.PageType;
import unnamed.ShowListCallback;
import unnamed.ViewFactory;

public class GenericRecyclerViewAdapter extends RecyclerView.Adapter<RVFakeViewHolder> {
    public PageType pageType;
    /**
     * Static, so every adapter instance shares it; a FactoryType whose factory could not be
     * created is absent, and getViewFactory returns null for it.
     */
    public static final EnumMap<FactoryType, ViewFactory> factoryMap = new EnumMap<>(FactoryType.class);
    /**
     * Row models in adapter-position order; getData returns this same list, so edits made through
     * it send no notify call.
     */
    public final List<ChatItem> items = new ArrayList<>();
    public boolean streaming = false;
    /**
     * Held weakly so the adapter does not keep the listener alive; a cleared reference reaches the
     * factory as null.
     */
    public WeakReference<ShowListCallback> showViewListenerRef;
    /**
     * Taps inside show detail rows (the show, its comments), held weakly like showViewListenerRef.
     */
    public WeakReference<ItemListener> itemListenerRef;
    /**
     * The module the list was opened from, handed to the rows for their logs.
     */
    public String preModuleId;

    /**
     * Returns 0 for the item being sought and any other value for a miss, in the manner of a
     * comparator's equality result.
     */
    public interface ItemMatcher<T> {
        int match(T t);
    }

    public GenericRecyclerViewAdapter() {
        // Fills the map only while it is empty; if every factory failed, the next adapter built
        // tries again.
        if (factoryMap.size() == 0) {
            initViewFactories();
        }
    }

    public static void initViewFactories() {
        for (FactoryType factoryType : FactoryType.class.getEnumConstants()) {
            try {
                // Each factory class is built through its no-argument constructor; a failure is
                // printed and only that type is skipped, so the loop goes on.
                factoryMap.put(factoryType, (ViewFactory) factoryType.getFactoryClass().newInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setPageType(PageType pageType) {
        this.pageType = pageType;
    }

    @Nullable
    public static ViewFactory getViewFactory(int viewType) {
        // viewType indexes FactoryType.types directly, so it must lie inside that array or an
        // ArrayIndexOutOfBoundsException follows.
        return factoryMap.get(FactoryType.types[viewType]);
    }

    public List<ChatItem> getData() {
        return this.items;
    }

    public void update(List<ChatItem> newItems) {
        this.items.clear();
        this.items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void update(ChatItem newItem) {
        this.items.clear();
        this.items.add(newItem);
        notifyDataSetChanged();
    }

    public void update(int index, ChatItem newItem) {
        if (index < 0) {
            return;
        }
        if (index == 0) {
            update(newItem);
        } else {
            this.items.set(index, newItem);
            notifyItemChanged(index);
        }
    }

    public void append(List<ChatItem> newItems) {
        append(this.items.size(), newItems);
    }

    public void append(int position, List<ChatItem> newItems) {
        // position may equal the current size, which appends at the end; the notified count is
        // newItems.size().
        this.items.addAll(position, newItems);
        notifyItemRangeInserted(position, newItems.size());
    }

    public void append(ChatItem newItem) {
        insert(this.items.size(), newItem);
    }

    public void insert(int position, ChatItem newItem) {
        this.items.add(position, newItem);
        notifyItemInserted(position);
    }

    public void remove(int position) {
        this.items.remove(position);
        notifyItemRemoved(position);
    }

    public void remove(int positionStart, int positionEnd) {
        // positionEnd is exclusive: remove(2, 5) drops rows 2, 3 and 4 and reports a range of 3.
        this.items.subList(positionStart, positionEnd).clear();
        notifyItemRangeRemoved(positionStart, positionEnd - positionStart);
        Logger.d("GenericRecyclerViewAdap", "removeRange " + positionStart + " " + positionEnd + " " + getItemCount());
    }

    public int removeItem(ItemMatcher<ChatItem> matcher, ChatItem model) {
        // Removes the last matching row, if any, and returns its index, or -1 when nothing
        // matched.
        int idx = indexOf(matcher);
        if (idx >= 0) {
            remove(idx);
        }
        return idx;
    }

    // Searches from the last item backwards; -1 when nothing matches.
    public int indexOf(ItemMatcher<ChatItem> matcher) {
        int index = -1;
        try {
            index = getItemCount() - 1;
            while (index >= 0) {
                if (matcher.match(getItem(index)) == 0) {
                    break;
                }
                index--;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return index;
    }

    @Override
    public long getItemId(int position) {
        // RecyclerView reads this only when stable ids are enabled.
        return this.items.get(position).getId();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public ChatItem getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        try {
            // A missing position or a failing item falls back to view type 0.
            return this.items.get(position).getViewType();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    @NonNull
    public RVFakeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int index) {
        Context context = parent.getContext();
        // The int parameter is the view type from getItemViewType, not a position.
        ViewFactory factory = getViewFactory(index);
        Map<String, Object> ctx = new ArrayMap<>();
        // The listeners and flags are read now, at creation, so rows made before a setter call
        // keep the earlier values.
        WeakReference<ShowListCallback> weakReference = this.showViewListenerRef;
        ctx.put("showViewListener", weakReference == null ? null : weakReference.get());
        ctx.put("pageType", this.pageType);
        ctx.put("streaming", Boolean.valueOf(this.streaming));
        WeakReference<ItemListener> itemListenerRef = this.itemListenerRef;
        ctx.put("itemListener", itemListenerRef == null ? null : itemListenerRef.get());
        ctx.put("preModuleId", this.preModuleId);
        RVFakeViewHolder vh = null;
        if (factory != null) {
            vh = factory.create(context, ctx);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RVFakeViewHolder holder, int position) {
        try {
            // The holder's layout position picks the item; a failure, such as an item the holder's
            // view cannot bind, is printed and leaves the row unbound.
            ChatItem item = this.items.get(holder.getLayoutPosition());
            holder.bindItem(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setShowViewListener(ShowListCallback showViewListener) {
        this.showViewListenerRef = new WeakReference<>(showViewListener);
    }

    /**
     * This overload takes an ItemListener and sets itemListenerRef, not showViewListenerRef.
     */
    public void setShowViewListener(ItemListener listener) {
        this.itemListenerRef = new WeakReference<>(listener);
    }

    public void setPreModuleId(String preModuleId) {
        this.preModuleId = preModuleId;
    }

    /**
     * The row after which a new comment goes: the last row showing a Comment, or row 0 (the show
     * header) while there is none; -1 for an empty list.
     */
    public int getLastCommentPosition() {
        for (int i = this.items.size() - 1; i >= 0; i--) {
            if (this.items.get(i).data instanceof Comment) {
                return i;
            }
        }
        // Example: rows [show, comment, comment, other] return 2; rows [show] alone return 0.
        return this.items.isEmpty() ? -1 : 0;
    }

    /**
     * The comment the server stored replaces its local copy: the row whose comment has the same
     * unRealCid takes the stored id and is redrawn.
     */
    public void updateUnRealCommentItem(Comment comment) {
        for (int i = 0; i < this.items.size(); i++) {
            Object data = this.items.get(i).data;
            // Only the first row with that unRealCid is updated; any later duplicates are left as
            // they are.
            if (data instanceof Comment && ((Comment) data).unRealCid == comment.unRealCid) {
                ((Comment) data).id = comment.id;
                notifyItemChanged(i);
                return;
            }
        }
    }

    public void setStreaming(boolean streaming) {
        this.streaming = streaming;
    }

    public void clearAll() {
        this.items.clear();
        notifyDataSetChanged();
    }
}
