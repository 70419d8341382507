/*
 * Binds shop items into sale rows showing an image, the sort order, the name, the stock count, and
 * a price text built from the original and the current price. A single selected flag, fixed at
 * construction, applies to every row. When selected, it hides the in-stage tag and gives the
 * action button white text on a gold background. Otherwise the tag is shown and the button is
 * cyan.
 */
package com.quaronia.live.live.view.adapter;

import android.net.Uri;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.live.data.ShopItemData;

import org.jetbrains.annotations.NotNull;

import unnamed.LiveMixHelper;

public class SaleListAdapter extends BaseQuickAdapter<ShopItemData, BaseViewHolder> {
    public boolean selected;

    public SaleListAdapter(boolean selected) {
        super(R.layout.item_sale_list_view);
        this.selected = selected;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, ShopItemData data) {
        ((RemoteDraweeView) holder.getView(R.id.item_image_view)).setUri(Uri.parse(data.getImageUrl()));
        holder.setText(R.id.item_number, String.valueOf(data.getSortOrder()));
        holder.setText(R.id.item_name_text, data.getName());
        // The piece count is shown after the fixed label 库存.
        holder.setText(R.id.item_count_text, "库存" + data.getPieceCount());
        // setGone with true hides the tag, so the tag shows only when selected is false.
        holder.setGone(R.id.shop_in_stage_tag, selected);

        holder.setText(R.id.item_description_text, LiveMixHelper.createPriceSpannable(data.getOriginalPrice(),data.getPrice()));

        if (selected) {
            holder.setTextColorRes(R.id.item_action_button, R.color.color_white);
            holder.setBackgroundResource(R.id.item_action_button, R.drawable.gold_bottom_bg);
        } else {
            holder.setTextColorRes(R.id.item_action_button, R.color.color_cyan);
            holder.setBackgroundResource(R.id.item_action_button, R.drawable.btn_text_cyan_bg);
        }

    }
}
