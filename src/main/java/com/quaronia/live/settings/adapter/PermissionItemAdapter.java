/*
 * Binds permission detail items to rows of item_permission_group_detail, showing each item's title
 * and one of two fixed status labels chosen by its boolean value.
 */
package com.quaronia.live.settings.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.PermissionGroupData;
import com.quaronia.live.databinding.ItemPermissionGroupDetailBinding;

import org.jetbrains.annotations.NotNull;

public final class PermissionItemAdapter extends BaseQuickAdapter<PermissionGroupData.DetailsItem, BaseViewHolder> {

    @Override
    public void convert(@NotNull BaseViewHolder holder, @NotNull PermissionGroupData.DetailsItem item) {
        // The view binding is created again on every convert call instead of being kept on the
        // holder.
        ItemPermissionGroupDetailBinding bind = ItemPermissionGroupDetailBinding.bind(holder.itemView
        );

        bind.firstTextView.setText(item.title);
        if (item.value) {
            bind.secondTextView.setText("已开启");
        } else {
            bind.secondTextView.setText("已关闭");
        }
    }

    public PermissionItemAdapter() {
        // Passing null as the data means the adapter starts with no items, and every row uses the
        // item_permission_group_detail layout.
        super(R.layout.item_permission_group_detail, null);
    }
}
