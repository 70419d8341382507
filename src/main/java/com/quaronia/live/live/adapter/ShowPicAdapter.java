/*
 * Adapter that shows each Show in a ShowPicView and reports taps to an optional
 * ShowPicItemListener. The list is kept by reference, so edits made through the caller's list
 * appear after the matching notify call.
 */
package com.quaronia.live.live.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.live.view.ShowPicView;
import com.quaronia.live.live.view.ShowPicView_;

import java.lang.ref.WeakReference;
import java.util.List;

public class ShowPicAdapter extends RecyclerView.Adapter<ShowPicAdapter.ShowPicViewHolder> {

	private List<Show> shows;
	/**
	 * The context is held through a weak reference; onCreateViewHolder builds views from whatever
	 * that reference returns at that moment.
	 */
	private WeakReference<Context> contextRef;
	private ShowPicItemListener listener;

	public ShowPicAdapter(Context context, List<Show> shows) {
		contextRef = new WeakReference<Context>(context);
		this.shows = shows;
	}

	@Override
	public ShowPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ShowPicViewHolder(ShowPicView_.build(contextRef.get()));
	}

	@Override
	public void onBindViewHolder(final ShowPicViewHolder holder, int position) {
		final Show show = shows.get(position);
		
		holder.picView.setData(show);
		holder.picView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					// The position is resolved at tap time, so the reported Show is the current
					// item in that slot; taps while the holder has no adapter position are
					// ignored.
					int pos = holder.getAdapterPosition();
					if (pos != RecyclerView.NO_POSITION) {
						listener.onItemClick(shows.get(pos));
					}
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return shows.size();
	}

	public static final class ShowPicViewHolder extends RecyclerView.ViewHolder {
		private ShowPicView picView;

		public ShowPicViewHolder(View view) {
			super(view);
			picView = (ShowPicView) view;
		}
	}

	public void setListener(ShowPicItemListener listener) {
		this.listener = listener;
	}

	public interface ShowPicItemListener {
		void onItemClick(Show show);
	}
}
