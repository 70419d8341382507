/*
 * Renders participants in two layouts registered by item type. Type 0 uses item_select_link_member
 * and shows a name, an avatar and a waiting overlay. Type 1 uses item_multi_link_member and only
 * shows selection, through the image alpha and the name color. The numbers passed to addItemType
 * must match what ParticipantItem.getItemType returns for each item.
 */
package com.quaronia.live.live.view.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.live.data.ParticipantItem;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class PkMultiParticipantAdapter extends BaseMultiItemQuickAdapter<ParticipantItem, BaseViewHolder> {
    public PkMultiParticipantAdapter() {
        super();
        addItemType(0, R.layout.item_select_link_member);
        addItemType(1, R.layout.item_multi_link_member);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, @NotNull ParticipantItem item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        int itemType = item.getItemType();
        if (itemType == 0) {
            // When the participant's uid equals the uid from Me.getCurrentUser(), the fixed label
            // 我 is shown instead of the participant's name.
            holder.setText(R.id.name_text,
                    (Me.getCurrentUser().uid == item.participant.userInfo.uid) ? "我" : item.participant.userInfo.name);
            ((RemoteDraweeView) holder.getView(R.id.avatar)).setUri(item.participant.userInfo.avatar);
            // Only a status of exactly "wait" shows the waiting background. TextUtils.equals
            // accepts a null status and returns false for it, so null and any other value hide the
            // background with GONE.
            if (TextUtils.equals("wait", item.participant.status)) {
                holder.setVisible(R.id.process_waiting_background, true);
            } else {
                holder.setGone(R.id.process_waiting_background, true);
            }
        } else if (itemType == 1) {
            // Selected rows show the select image at full opacity with the selected text color.
            // Unselected rows dim it to 0.2 alpha with white text. Item types other than 0 and 1
            // bind nothing.
            if (item.isSelected()) {
                ((ImageView) holder.getView(R.id.select_item_image)).setAlpha(1.0f);
                holder.setTextColorRes(R.id.name_text, R.color.selected_text_color);
            } else {
                ((ImageView) holder.getView(R.id.select_item_image)).setAlpha(0.2f);
                holder.setTextColorRes(R.id.name_text, R.color.color_white);
            }
        }
    }
}
