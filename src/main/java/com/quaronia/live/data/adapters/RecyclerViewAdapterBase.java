/*
 * A generic RecyclerView adapter that keeps its rows in one list and wraps each item view in a
 * ViewWrapper holder. Subclasses supply only onCreateItemView. Binding fetches the item at the
 * given position and hands it to the view's bind. The update, append, remove and clear helpers
 * change the list and then send the matching RecyclerView notification, so callers should change
 * items through them to keep the displayed rows in step.
 */
package com.quaronia.live.data.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.views.ViewWrapper;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerViewAdapterBase<T, V extends View & ViewWrapper.ViewBinder<T>>
        extends RecyclerView.Adapter<ViewWrapper<T, V>> {
    public List<T> items = new ArrayList<>();

    public T getItem(int position) {
        return items.get(position);
    }

    public int getItemCount() {
        // Also handles a null list, which update can install.
        return items != null && !items.isEmpty() ? items.size() : 0;
    }

    public long getItemId(int position) {
        // Ids equal positions, so an id does not follow its item when rows move.
        return (long) position;
    }

    @NonNull
    public final ViewWrapper<T, V> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A null view is turned into an exception naming the view type, because a holder cannot
        // wrap nothing.
        V view = onCreateItemView(parent, viewType);
        if (view != null) {
            return new ViewWrapper<>(view);
        }
        throw new RuntimeException("Null Item View " + viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewWrapper<T, V> holder, int position) {
        V view = holder.getView();
        // Binds by the position argument, which reflects the adapter's current data.
        T item = getItem(position);
        view.bind(item);
    }

    public abstract V onCreateItemView(ViewGroup parent, int viewType);

    public void update(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void update(int from, T item) {
        // from must be an existing index, because List.set throws for any other value.
        items.set(from, item);
        notifyItemChanged(from);
    }

    public void append(T item) {
        append(items.size(), item);
    }
    public void append(int pos, T item) {
        items.add(pos, item);
        notifyItemInserted(pos);
    }

    public void append(List<T> items) {
        append(this.items.size(), items);
    }

    public void append(int pos, List<T> items) {
        this.items.addAll(pos, items);
        notifyItemRangeInserted(pos, items.size());
    }

    public void remove(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed one each move down by one, so the rows from position onward are
        // rebound as well.
        notifyItemRangeChanged(position, items.size());
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return this.items;
    }


}
