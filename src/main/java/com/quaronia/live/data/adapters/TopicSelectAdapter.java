/*
 * Fills TopicSelectItemView_ rows through RecyclerViewAdapterBase and reports a tapped row's
 * TopicItemData to the single listener, if one is set.
 */
package com.quaronia.live.data.adapters;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.live.data.enumerable.TopicItemData;
import com.quaronia.live.videoeditor.views.TopicSelectItemView_;

import com.quaronia.live.views.ViewWrapper;

public class TopicSelectAdapter extends RecyclerViewAdapterBase {
    public interface OnTopicItemClickListener {
        void onTopicItemClick(TopicItemData topicItemData);
    }

    private OnTopicItemClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Assumes every holder this adapter receives is an ViewWrapper; any other type fails the
        // cast.
        onBindViewHolder((ViewWrapper) holder, position);
    }


    @Override
    public void onBindViewHolder(ViewWrapper binder, final int position) {
        super.onBindViewHolder(binder, position);
        final TopicSelectAdapter that = this;
        // The position is captured when the row is bound, so a tap reports the item that was at
        // that position at bind time.
        binder.itemView.setOnClickListener(view -> that.notifyItemClick(position, view));
    }

    private void notifyItemClick(int position, View view) {
        if (listener != null) {
            // The cast expects every item held by the base adapter to be TopicItemData.
            listener.onTopicItemClick((TopicItemData) getItem(position));
        }
    }

    @Override
    public final View onCreateItemView(ViewGroup parent, int viewType) {
        return TopicSelectItemView_.newInstance(parent.getContext());
    }

    public void setItemClickListener(OnTopicItemClickListener listener) {
        this.listener = listener;
    }
}
