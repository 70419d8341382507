/*
 * RecyclerView adapter for SlideItem rows whose view holders come from one ItemFactory per
 * ViewType constant. Each item's getType picks the view type, and onCreateViewHolder finds the
 * factory for it and hands it the view listener and viewFrom. onBindViewHolder gives live and
 * replay views the whole item list plus the paging keys before binding the item. The
 * single-argument update, both append methods and delete post their change to the UI thread, while
 * the four-argument update changes the data on the calling thread.
 */
package com.quaronia.live.live.adapter;

import android.content.Context;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.discover.LiveDiscoverChannelItem;
import com.quaronia.live.live.discover.view.LiveDiscoverLiveView;
import com.quaronia.live.live.discover.view.LiveDiscoverLiveViewType2;
import com.quaronia.live.live.discover.view.LiveDiscoverReplayViewType2;
import com.quaronia.live.views.ViewWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.DiscoverLiveViewListener;
import unnamed.ItemFactory;
import unnamed.SlideItem;
import unnamed.WorkerPool;
import unnamed.ViewType;

public class DiscoverLiveDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * Kept by reference: both update methods store the caller's list as is, and append then adds
	 * to that same list, so it must be mutable.
	 */
	List<SlideItem> items = new ArrayList<SlideItem>();

	/**
	 * Order follows the ViewType constants; a factory whose class cannot be instantiated is left
	 * out, so that type gets no holder.
	 */
	List<ItemFactory> itemFactories = new ArrayList<>();

	private DiscoverLiveViewListener viewListener;
	String viewFrom = "unknown";
	String dataKey;
	LiveDiscoverChannelItem channelItem;
	String nextKey;
	
	public DiscoverLiveDetailAdapter() {
		ViewType[] registryViews = ViewType.class.getEnumConstants();
		for (ViewType view : registryViews) {
			try {
				// Reflection needs each factory class to have an accessible no-argument
				// constructor; any failure is printed and the loop moves on.
				itemFactories.add((ItemFactory) view.clazz.newInstance());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	public List<SlideItem> getSlideLiveDiscoverItemList() {
		return items;
	}

	public void setViewFrom(String viewFrom) {
		this.viewFrom = viewFrom;
	}

	public void setDiscoverLiveViewListener(
			DiscoverLiveViewListener discoverLiveViewListener) {
		this.viewListener = discoverLiveViewListener;
	}

	public void update(final List<SlideItem> list) {
		WorkerPool.runOnUiThread(() -> DiscoverLiveDetailAdapter.this.replaceItems(list));
	}

	private void replaceItems(final List<SlideItem> newItems) {
		items = newItems;
		this.notifyDataSetChanged();
	}
	
	/**
	 * Unlike update(list), this runs at once on the caller's thread; the keys set here reach live
	 * and replay views on their next bind.
	 */
	public void update(final List<SlideItem> newItems, String dataKey, LiveDiscoverChannelItem channelItem, String nextKey) {
		this.dataKey = dataKey;
		this.channelItem = channelItem;
		this.nextKey = nextKey;
		items = newItems;
		this.notifyDataSetChanged();
	}
	
	public void append(final List<SlideItem> newItems) {
		WorkerPool.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				items.addAll(newItems);
				DiscoverLiveDetailAdapter.this.notifyDataSetChanged();
			}
		});
	}
	/**
	 * The keys are set at once while the item addition is posted, so a bind in between sees the
	 * new keys with the old items.
	 */
	public void append(final List<SlideItem> newItems,String dataKey, LiveDiscoverChannelItem channelItem, String nextKey) {
		this.dataKey = dataKey;
		this.channelItem = channelItem;
		this.nextKey = nextKey;
		append(newItems);
	}
	
	public SlideItem getItem(int position) {
		return items.get(position);
	}

	/**
	 * The position is fixed when the call is made, not when the posted removal runs.
	 */
	public void delete(final int position) {
		WorkerPool.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				items.remove(position);
				DiscoverLiveDetailAdapter.this.notifyItemRemoved(position);
			}
		});
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		Context context = parent.getContext();
		// Searching from the end means that if two factories report the same view type, the later
		// one in ViewType order wins.
		int position = itemFactories.size() - 1;
		// ends at -1 when no factory handles this view type
		while (position >= 0) {
			if (itemFactories.get(position).getViewType() == viewType) {
				break;
			}
			position--;
		}
		ItemFactory itemFactory = null;
		if (position == -1) {
			itemFactory = null;
		} else {
			itemFactory = itemFactories.get(position);
		}
		Map<String, Object> parameters = new ArrayMap<>();
		parameters.put("discoverViewListener", viewListener);
		parameters.put("viewFrom", viewFrom);
		return itemFactory == null ? null : itemFactory.createViewHolder(context, parameters);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		try {
			int itemType = holder.getItemViewType();
			// TYPE_LIVE_2 and TYPE_REPLAY_2 keep the layout params their factory gave them; every
			// other type is forced to full span across all staggered columns with match-parent
			// width.
			boolean isAdoptType = !((itemType == ViewType.TYPE_LIVE_2.ordinal()) || itemType == ViewType.TYPE_REPLAY_2
					.ordinal());
			if (isAdoptType) {
				StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				params.setFullSpan(true);
				holder.itemView.setLayoutParams(params);
			}
			SlideItem item = items.get(position);
			if (holder instanceof ViewWrapper) {
				// These three view kinds receive the whole list and the current keys, not just
				// their own item.
				if (((ViewWrapper<Object, ?>) holder).view instanceof LiveDiscoverLiveView) {
					((LiveDiscoverLiveView) ((ViewWrapper<Object, ?>) holder).view).setList(items);
					((LiveDiscoverLiveView) ((ViewWrapper<Object, ?>) holder).view).setDataKey(dataKey);
					((LiveDiscoverLiveView) ((ViewWrapper<Object, ?>) holder).view).setLiveDiscoverChannelItem(channelItem);
					((LiveDiscoverLiveView) ((ViewWrapper<Object, ?>) holder).view).setNextKey(nextKey);
				}
				if (((ViewWrapper<Object, ?>) holder).view instanceof LiveDiscoverLiveViewType2) {
					((LiveDiscoverLiveViewType2) ((ViewWrapper<Object, ?>) holder).view).setList(items);
					((LiveDiscoverLiveViewType2) ((ViewWrapper<Object, ?>) holder).view).setDataKey(dataKey);
					((LiveDiscoverLiveViewType2) ((ViewWrapper<Object, ?>) holder).view).setLiveDiscoverChannelItem(channelItem);
					((LiveDiscoverLiveViewType2) ((ViewWrapper<Object, ?>) holder).view).setNextKey(nextKey);
				}
				if (((ViewWrapper<Object, ?>) holder).view instanceof LiveDiscoverReplayViewType2) {
					((LiveDiscoverReplayViewType2) ((ViewWrapper<Object, ?>) holder).view).setList(items);
					((LiveDiscoverReplayViewType2) ((ViewWrapper<Object, ?>) holder).view).setDataKey(dataKey);
					((LiveDiscoverReplayViewType2) ((ViewWrapper<Object, ?>) holder).view).setLiveDiscoverChannelItem(channelItem);
					((LiveDiscoverReplayViewType2) ((ViewWrapper<Object, ?>) holder).view).setNextKey(nextKey);
				}
				((ViewWrapper<Object, ?>) holder).view.bind(item);
			}
		} catch (Exception e) {
			// Any exception during binding is printed and swallowed, leaving the holder showing
			// whatever it held before.
			e.printStackTrace();
		}
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public int getItemViewType(int position) {
		return items.get(position).getType();
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they do not stay with an item across inserts or removals.
		return position;
	}
	
	/**
	 * Returns the index of the first TYPE_LIVE item whose liveId equals roomId, and 0 when none
	 * matches or the list is empty. Example: for [header, live 7, live 9], roomId 9 gives 2, while
	 * roomId 5 gives 0, the same result as a match at index 0.
	 */
	public int getAppointPosition(long roomId) {
		int appointPisition = 0;
		if (items==null||items.isEmpty()) {
			return appointPisition;
		}
		int size = items.size();
		for (int i = 0; i<size; i++) {
			int type = getItemViewType(i);
			if (type == ViewType.TYPE_LIVE.ordinal()) {
				// Assumes every TYPE_LIVE item carries a Live as its data; anything else throws
				// ClassCastException.
				Live LiveItem = (Live) items.get(i).data;
				long id = LiveItem.liveId;
				if (roomId == id) {
					appointPisition = i;
					return appointPisition;
				}
			}
			
		}
		return appointPisition;
	}
}
