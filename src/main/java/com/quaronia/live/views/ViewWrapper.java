/*
 * Holds a RecyclerView item view that can also bind its own data, so an adapter can call
 * getView().bind(item) with the matching item type.
 */
package com.quaronia.live.views;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ViewWrapper<T, V extends View & ViewWrapper.ViewBinder<T>> extends RecyclerView.ViewHolder {
    public final V view;

    public ViewWrapper(V view) {
        super(view);
        this.view = view;
    }

    public V getView() {
        return view;
    }

    public interface ViewBinder<T> {
        void bind(T item);
    }
}
