/*
 * Binds a list of Show items to RecyclerView rows and reports taps to an optional listener. Each
 * row is a ShowPicView built from a context the adapter holds only weakly. The list is read live
 * on every bind, count and click, so a caller that changes it must notify the adapter.
 */
package com.quaronia.live.live.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.live.view.ShowPicView;
import com.quaronia.live.live.view.ShowPicView_;

import java.lang.ref.WeakReference;
import java.util.List;

public class ShowPicAdapter extends RecyclerView.Adapter<ShowPicAdapter.ViewHolder> {
    public WeakReference<Context> contextRef;
    public List<Show> shows;
    public ItemClickListener listener;

    public interface ItemClickListener {
        void onShowClick(Show show);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ShowPicView picView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.picView = (ShowPicView) itemView;
        }
    }

    public ShowPicAdapter(Context context, List<Show> shows) {
        contextRef = new WeakReference<>(context);
        this.shows = shows;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // If the context has been garbage collected, get() returns null and null is passed to the
        // view builder.
        return new ViewHolder(ShowPicView_.build(contextRef.get()));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Show show = shows.get(position);
        holder.picView.setData(show);
        // Each bind installs a new click listener, replacing the one left on a recycled row from
        // its previous item.
        holder.picView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens rather than captured at bind, so after
                // items shift the tap reports the show now at that row; NO_POSITION, as during
                // removal, is skipped.
                if (listener != null && holder.getLayoutPosition() != RecyclerView.NO_POSITION) {
                    listener.onShowClick(shows.get(holder.getLayoutPosition()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return shows.size();
    }

    /**
     * May be set or cleared at any time, because each click checks the field when it fires.
     */
    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
