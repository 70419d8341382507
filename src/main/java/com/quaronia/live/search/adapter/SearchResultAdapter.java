/*
 * Recycler adapter for search results that picks a view for each item from the item's type field,
 * and wires click, long-click and follow listeners as each row is bound. Items of type 2 form a
 * run that getHistoryItemCount and getHistoryStartPosition locate. removeItemViews uses that count
 * to decide whether to drop one row or also the row just before it. Removals edit the items list
 * and then send the matching notify call, so the displayed rows stay in step with the data.
 */
package com.quaronia.live.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.live.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.live.discovery.views.BaseItemView;
import com.quaronia.live.search.views.SearchMsgItemView_;
import com.quaronia.live.search.views.SearchResultItemView;
import com.quaronia.live.search.views.SearchResultItemView_;
import com.quaronia.live.search.views.SearchResultTitleItemView_;
import com.quaronia.live.search.views.SearchingItemView_;

import com.quaronia.live.views.ViewWrapper;
import unnamed.AdapterItem;
import unnamed.SearchDataSource;

public class SearchResultAdapter extends RecyclerViewAdapterBase<AdapterItem, BaseItemView> {
    private OnSearchItemClickListener onItemClickListener;
    private SearchDataSource dataSource = new SearchDataSource();

    public SearchResultAdapter(Context context) {}

    @Override
    public void onBindViewHolder(ViewWrapper holder, int position) {
        // Listeners are set again on every bind because row views are recycled. Each listener asks
        // the holder for its current adapter position when the event fires, so it follows rows
        // that moved after binding.
        super.onBindViewHolder(holder, position);
        // if item view is instance of SearchResultItemView Bind with OnBtnFollowClickListener
        if (holder.itemView instanceof SearchResultItemView) {
            ((SearchResultItemView) holder.itemView).setOnBtnFollowClickListener(new SearchResultItemView.OnFollowClickListener() {
                @Override
                public void onFollow(long uid) {
                    if (onItemClickListener != null) {
                        holder.getAdapterPosition();
                    }
                }

                @Override
                public void onUnfollow(long uid) {
                    if (onItemClickListener != null) {
                        holder.getAdapterPosition();
                    }
                }
            });
        }
        // Long-click is attached only to type 2 rows and plain click only to types 1 and 2, so
        // rows of other types get no click handling here.
        if (holder.getItemViewType() == 2) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (getItem(holder.getAdapterPosition()).data != null) {
                        getItem(holder.getAdapterPosition());
                        if (onItemClickListener != null) {
                            holder.getAdapterPosition();
                        }
                    }
                    return true;
                }
            });

        }
        if (holder.getItemViewType() == 2 ||
            holder.getItemViewType() == 1) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getItem(holder.getAdapterPosition()).data != null) {
                        getItem(holder.getAdapterPosition());
                        if (onItemClickListener != null) {
                            holder.getAdapterPosition();
                        }
                    }
                }
            });
        }


    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).type;
    }

    /**
     * Counts only the first unbroken run of type 2 items and stops at the first other type after
     * it. For types 0,2,2,1,2 it returns 2; with no type 2 items it returns 0.
     */
    public int getHistoryItemCount() {
        int count = 0;
        boolean hasBegin = false;
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i).type == 2) {
                count++;
                hasBegin = true;
            } else {
                if (hasBegin) { return count; }
            }
        }
        return count;
    }

    /**
     * Does nothing when the range would pass the end of the list. Removing at pos each time works
     * because every removal shifts the later items down, so pos 3 with count 2 drops the items
     * first at 3 and 4.
     */
    public void removeItems(int pos, int count) {
        if (items == null || items.size() < pos + count) { return; }

        for (int i = pos; i < pos + count; i++) {
            items.remove(pos);
        }
        notifyItemRangeRemoved(pos, count);

    }


    public void removeItem(int pos) {
        // Positions at or past the end are ignored instead of throwing.
        if (items == null || items.size() <= pos) { return; }
        items.remove(pos);
        notifyItemRemoved(pos);
    }

    public void removeItemViews(int pos) {
        // When the type 2 run has a single item, the row at pos-1 is removed together with pos.
        // This needs pos to be at least 1, since removeItems does not check for a negative start.
        if (getHistoryItemCount() == 1) {
            removeItems(pos - 1, 2);
        } else {
            removeItem(pos);
        }
    }

    /**
     * Returns the index of the first type 2 item, or -1 when there is none.
     */
    public int getHistoryStartPosition() {
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i).type == 2) {
                return i;
            }
        }
        return -1;
    }


    /**
     * This method is to listen to onItemClickListener
     *
     * @param onItemClickListener OnSearchItemClickListener
     */

    public void setOnSearchItemClickListener(OnSearchItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public interface OnSearchItemClickListener {
    }


    /**
     * onCreateItemView is a callback from RecyclerViewAdapterBase
     * It will carry out by Base Class
     *
     * @param parent This access a parent layout
     * @param viewType This access the view type of an item;
     * @return View This return a view created by a specific view type
     */

    @Override
    public final BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // The item's type picks the view: types 1 and 2 share one row view, as do 3 and 5, and any
        // type not listed gives null.
        switch (viewType) {
            case 0:
                return SearchResultTitleItemView_.build(context);
            case 1:
            case 2:
                return SearchResultItemView_.build(context);
            case 3:
            case 5:
                return SearchMsgItemView_.build(context);
            case 4:
                return SearchingItemView_.build(context);
            default:
                return null;
        }
    }
}
