/*
 * Holds a row view for RecyclerView and forwards each bound ChatItem to that view's bind method.
 */
package com.quaronia.live.feed.rvvertical.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.feed.rvvertical.views.RVItemView;

import unnamed.ChatItem;

public class RVFakeViewHolder<V extends ChatItem> extends RecyclerView.ViewHolder {
    public RVFakeViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * itemView must be an RVItemView, or the cast throws ClassCastException.
     */
    public void bindItem(V model) {
        ((RVItemView) this.itemView).bind(model);
    }
}
