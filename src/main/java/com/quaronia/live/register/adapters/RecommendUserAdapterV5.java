/*
 * ListView adapter for the V5 recommendation list, drawing AdapterItem entries whose type picks
 * the view. Type 0 builds a header view from the item, and type 1 converts the item's
 * RecommendFriend.Pojo data into a RecommendFriend shown in a user row. Views are reused through a
 * holder stored as the view tag, and setItems replaces the list and redraws.
 */
package com.quaronia.live.register.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quaronia.live.data.enumerable.RecommendFriend;
import com.quaronia.live.register.views.RecommendForRegisterHeaderViewV5;
import com.quaronia.live.register.views.RecommendForRegisterHeaderViewV5_;
import com.quaronia.live.register.views.RecommendUserV5ItemView;
import com.quaronia.live.register.views.RecommendUserV5ItemView_;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.AdapterItem;

public class RecommendUserAdapterV5 extends BaseAdapter {
    /**
     * May be null; getCount and getItem allow for that, while getItemViewType indexes it directly.
     */
    public List<AdapterItem> items;
    public WeakReference<Context> contextRef;

    public RecommendUserAdapterV5(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public AdapterItem getItem(int position) {
        // Out-of-range positions and a null or empty list give null instead of an exception.
        if (items != null && !items.isEmpty() && position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    public void setItems(List<AdapterItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public int getCount() {
        return items != null && !items.isEmpty() ? items.size() : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        View view;
        // Only types 0 and 1 have views; any other type returns null.
        switch (viewType) {
            case 1:
                view = getItemView(position, convertView);
                return view;
            case 0:
                view = getHeaderView(position, convertView);
                return view;
            default:
                break;
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever items shift.
        return position;
    }

    public final View getHeaderView(int position, View convertView) {
        try {
            RecommendForRegisterHeaderViewV5 headerView;
            HeaderViewHolder holder;
            // A recycled view may have been built for the other type, so it is reused only when
            // its tag is a HeaderViewHolder; otherwise a new header view is built and tagged.
            if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof HeaderViewHolder)) {
                headerView = RecommendForRegisterHeaderViewV5_.build(contextRef.get(), null);
                convertView = headerView;
                holder = new HeaderViewHolder();
                holder.headerView = headerView;
                convertView.setTag(holder);
            } else {
                holder = (HeaderViewHolder) convertView.getTag();
            }
            AdapterItem item = getItem(position);
            holder.headerView.setData(item);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return convertView;
    }

    public final View getItemView(int position, View convertView) {
        // The data of a type-1 item must be a RecommendFriend.Pojo. This cast runs before the try
        // below, so a wrong type is not caught there.
        RecommendFriend.Pojo pojoValue = (RecommendFriend.Pojo) (getItem(position).getData());
        try {
            ItemViewHolder holder;
            RecommendUserV5ItemView userItemView;
            // A view is reused only when its tag is an ItemViewHolder, for the same reason as in
            // getHeaderView.
            if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof ItemViewHolder)) {
                userItemView = RecommendUserV5ItemView_.build(contextRef.get(), null);
                convertView = userItemView;
                holder = new ItemViewHolder();
                holder.itemView = userItemView;
                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }
            holder.itemView.setData(RecommendFriend.valueOf(pojoValue));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return convertView;
    }

    public List<AdapterItem> getData() {
        return items;
    }

    public static class HeaderViewHolder {
        public RecommendForRegisterHeaderViewV5 headerView;
    }

    public static class ItemViewHolder {
        public RecommendUserV5ItemView itemView;
    }
}
