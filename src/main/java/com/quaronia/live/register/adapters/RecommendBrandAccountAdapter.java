/*
 * Backs the brand-account recommendation list shown after registration: a RecyclerView adapter
 * over a mixed list of header data, a refresh row and RecommendFriend entries. Each friend row
 * updates its item's isChecked flag and posts whether all friends are now checked. The header's
 * select-all and deselect-all rewrite every friend's flag and rebind the list. The refresh row
 * loads another page with the stored cursor and merges the result into the friend rows in place,
 * keeping the rows before the first friend.
 */
package com.quaronia.live.register.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.RecommendFriend;
import com.quaronia.live.helpers.events.RecommendForRegisterItemClickEvent;
import com.quaronia.live.register.views.RecommendUserV4ItemView;
import com.quaronia.live.register.views.RecommendUserV4ItemView_;
import com.quaronia.live.register.views.RegisterRecommendBrandHeaderView;
import com.quaronia.live.register.views.RegisterRecommendBrandHeaderView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.FollowCallback;
import unnamed.RecommendHeaderData;
import unnamed.RecommendRefreshItem;
import unnamed.UserInfoProvider;

/**
 * 注册后推荐品牌号列表
 */
public class RecommendBrandAccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until updateData gets a non-empty list; getItemCount treats null as an empty list.
     */
    public List<Object> items;
    /**
     * Held weakly so the adapter does not keep the context alive; every row view is built from the
     * context it returns.
     */
    public WeakReference<Context> contextRef;

    /**
     * Only the ordinals are used as view type values, both where getItemViewType returns them and
     * where onCreateViewHolder compares them.
     */
    public enum ItemType {
        TYPE_RECOMMEND_HEADER_ITEM,

        TYPE_RECOMMEND_REFRESH,

        TYPE_RECOMMEND_BRAND
    }

    /**
     * Given to every bound header, so its controls rewrite the checked flag of every friend.
     */
    public RegisterRecommendBrandHeaderView.SelectAllListener headerListener =
            new RegisterRecommendBrandHeaderView.SelectAllListener() {

                @Override
                public void onSelectAll() {
                    setAllChecked(true);
                }

                @Override
                public void onDeselectAll() {
                    setAllChecked(false);
                }
            };

    /**
     * 全选及全不选
     */
    public final void setAllChecked(boolean checked) {
        // Only RecommendFriend items carry a flag; header and refresh items are skipped. The whole
        // list is then rebound so each row shows the new state.
        List<Object> items = getData();
        for (final Object item : items) {
            if (item instanceof RecommendFriend) {
                ((RecommendFriend) item).isChecked = checked;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 判断是否全选
     */
    public final boolean isAllChecked() {
        // True when no friend is unchecked, which includes a list with no friends at all; the loop
        // stops at the first unchecked friend.
        boolean isAllChecked = true;
        List<Object> items = getData();
        for (final Object item : items) {
            if ((item instanceof RecommendFriend) && !((RecommendFriend) item).isChecked) {
                isAllChecked = false;
                break;
            }
        }
        return isAllChecked;
    }

    public RecommendBrandAccountAdapter(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    public void updateData(List<Object> items) {
        // Null or empty input is ignored and the current list stays.
        if (items != null && items.size() > 0) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    public List<Object> getData() {
        return this.items;
    }

    @Override
    public int getItemCount() {
        return getData() == null ? 0 : getData().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is neither a refresh item nor header data is treated as a brand row, and
        // the brand holder's bind does nothing for non-friend objects.
        Object item = items.get(position);
        if (item instanceof RecommendRefreshItem) {
            return ItemType.TYPE_RECOMMEND_REFRESH.ordinal();
        } else if (item instanceof RecommendHeaderData) {
            return ItemType.TYPE_RECOMMEND_HEADER_ITEM.ordinal();
        } else {
            return ItemType.TYPE_RECOMMEND_BRAND.ordinal();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ItemType.TYPE_RECOMMEND_HEADER_ITEM.ordinal()) {
            RegisterRecommendBrandHeaderView brandHeaderView =
                    RegisterRecommendBrandHeaderView_.build(contextRef.get(), null);
            return new RecommendHeaderItemViewHolder(brandHeaderView);
        } else if (viewType == ItemType.TYPE_RECOMMEND_REFRESH.ordinal()) {
            // The refresh layout is inflated with no parent view group.
            View view =
                    LayoutInflater.from(contextRef.get()).inflate(R.layout.recommend_for_register_refresh_item_layout,
                            null);
            return new RecommendRefreshItemViewHolder(view);
        } else {
            RecommendUserV4ItemView userItemView = RecommendUserV4ItemView_.build(contextRef.get(), null);
            return new RecommendBrandAccountItemViewHolder(userItemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Refresh rows are not bound here; their button behavior is set once when the holder is
        // created.
        if (getItemViewType(position) == ItemType.TYPE_RECOMMEND_HEADER_ITEM.ordinal()
                && holder instanceof RecommendHeaderItemViewHolder) {
            ((RecommendHeaderItemViewHolder) holder).bind(items.get(position));
        } else if (getItemViewType(position) == ItemType.TYPE_RECOMMEND_BRAND.ordinal()
                && holder instanceof RecommendBrandAccountItemViewHolder) {
            ((RecommendBrandAccountItemViewHolder) holder).bind(items.get(position));
        }
    }

    public class RecommendBrandAccountItemViewHolder extends RecyclerView.ViewHolder {

        public RecommendUserV4ItemView userView;

        public RecommendBrandAccountItemViewHolder(View itemView) {
            super(itemView);
            if (itemView instanceof RecommendUserV4ItemView) {
                this.userView = ((RecommendUserV4ItemView) itemView);
            }
        }

        public void bind(Object item) {
            if (item instanceof RecommendFriend) {
                RecommendFriend pojoValue = (RecommendFriend) item;
                // The listener is replaced on every bind, so a recycled view writes to the item it
                // now shows.
                userView.setOnCheckedChangedListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        pojoValue.isChecked = isChecked;
                        postSelectionChanged(isChecked);
                    }
                });
                userView.setData(pojoValue);
            }
        }
    }

    /**
     * The isChecked argument is not used; the event carries whether every friend is now checked.
     */
    public final void postSelectionChanged(boolean isChecked) {
        EventBus.getDefault().post(new RecommendForRegisterItemClickEvent(isAllChecked()));
    }

    /**
     * Both helpers change the list and send the matching per-row notification, which
     * mergeRecommendations relies on.
     */
    public final void addItem(int pos, Object data) {
        items.add(pos, data);
        notifyItemInserted(pos);
    }

    public final void remove(int pos) {
        items.remove(pos);
        notifyItemRemoved(pos);
    }

    /**
     * 合并推荐列表数据源
     */
    public final void mergeRecommendations(List<Object> items) {
        // Merges a newly loaded page into the friend rows. Every item from the first friend to the
        // end of the list is overwritten in order by the new friends, and the list is then grown
        // or trimmed to the new friend count. With [header, A, B] and new [X, Y, Z], X and Y
        // replace A and B and Z is appended. With [header, A, B, C] and new [X, Y], C is removed.
        // Nothing changes when either side has no friends.
        List<RecommendFriend> newRecommendFriends = new ArrayList<>();
        List<RecommendFriend> oldRecommendFriends = new ArrayList<>();
        // 新数据
        for (final Object item : items) {
            if (item instanceof RecommendFriend) {
                newRecommendFriends.add((RecommendFriend) item);
            }
        }
        // 旧数据
        for (final Object item : this.items) {
            if (item instanceof RecommendFriend) {
                oldRecommendFriends.add((RecommendFriend) item);
            }
        }
        // getRecommendFriend index
        int recommendFriendPosition = -1;
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i) instanceof RecommendFriend) {
                recommendFriendPosition = i;
                break;
            }
        }
        // 新数据中当前读取的位置
        int nIndex = 0;
        // 扩容
        boolean isNewLarge = newRecommendFriends.size() > oldRecommendFriends.size() && oldRecommendFriends.size() > 0;
        // 缩减
        boolean isNewSmall = newRecommendFriends.size() < oldRecommendFriends.size() && newRecommendFriends.size() > 0;
        // 一对一更新
        boolean isSizeEqualMax =
                newRecommendFriends.size() == oldRecommendFriends.size() && newRecommendFriends.size() != 0;
        // Each replacement is a remove followed by addItem at the same index, so each row gets a
        // removal and an insertion notice.
        if (isNewLarge && recommendFriendPosition != -1) {
            int adapterItemsIndex = recommendFriendPosition;
            while (adapterItemsIndex < this.items.size()) {
                remove(adapterItemsIndex);
                addItem(adapterItemsIndex, newRecommendFriends.get(nIndex));
                adapterItemsIndex++;
                nIndex++;
            }
            // New friends left over after every old position has been overwritten are appended at
            // the end.
            while (nIndex < newRecommendFriends.size()) {
                addItem(this.items.size(), newRecommendFriends.get(nIndex));
                nIndex++;
            }
        }
        if (isNewSmall && recommendFriendPosition != -1) {
            int adapterItemsIndex = recommendFriendPosition;
            while (adapterItemsIndex < this.items.size()) {
                remove(adapterItemsIndex);
                addItem(adapterItemsIndex, newRecommendFriends.get(nIndex));
                adapterItemsIndex++;
                nIndex++;
                // Stops once the new friends run out; the loop below then drops every remaining
                // item from that index on.
                if (nIndex == newRecommendFriends.size())
                    break;
            }
            while (adapterItemsIndex < this.items.size()) {
                remove(adapterItemsIndex);
            }
        }
        if (isSizeEqualMax && recommendFriendPosition != -1) {
            int adapterItemsIndex = recommendFriendPosition;
            while (adapterItemsIndex < this.items.size()) {
                remove(adapterItemsIndex);
                addItem(adapterItemsIndex, newRecommendFriends.get(nIndex));
                adapterItemsIndex++;
                nIndex++;
            }
        }
    }

    public class RecommendRefreshItemViewHolder extends RecyclerView.ViewHolder {
        public ImageButton refreshButton;

        public RecommendRefreshItemViewHolder(View itemView) {
            super(itemView);
            refreshButton = (ImageButton) itemView.findViewById(R.id.refresh_btn);
            // Each click creates a fresh provider and requests the page after the adapter's
            // current cursor, which starts empty.
            refreshButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    UserInfoProvider userInfoProvider = new UserInfoProvider();
                    userInfoProvider.setListener(new FollowCallback() {

                        @Override
                        public void onLoaded(List<Object> userLists, String cursor, boolean hasNext) {
                            // The button stays visible only while the reply reports more pages.
                            if (hasNext) {
                                refreshButton.setVisibility(View.VISIBLE);
                            } else {
                                refreshButton.setVisibility(View.GONE);
                            }
                            // The merge runs before the cursor is stored; load errors are ignored
                            // and leave both the cursor and the list as they were.
                            mergeRecommendations(userLists);
                            RecommendBrandAccountAdapter.this.cursor = cursor;
                        }

                        @Override
                        public void onError(Throwable tr) {

                        }
                    });
                    userInfoProvider.loadRecommendTimeline(cursor);
                }
            });
        }
    }

    public class RecommendHeaderItemViewHolder extends RecyclerView.ViewHolder {
        public RegisterRecommendBrandHeaderView headerView;

        public RecommendHeaderItemViewHolder(View itemView) {
            super(itemView);
            if (itemView instanceof RegisterRecommendBrandHeaderView) {
                this.headerView = ((RegisterRecommendBrandHeaderView) itemView);
            }
        }

        /**
         * Binding also pushes the current all-checked state, so a header rebound after
         * setAllChecked or a row toggle shows a matching select-all state.
         */
        public void bind(Object item) {
            if (item instanceof RecommendHeaderData) {
                RecommendHeaderData headerData = (RecommendHeaderData) item;
                this.headerView.setData(headerData);
                this.headerView.setListener(headerListener);
                this.headerView.setIsSelectedAll(isAllChecked());
            }
        }
    }

    public String cursor = "";
}
