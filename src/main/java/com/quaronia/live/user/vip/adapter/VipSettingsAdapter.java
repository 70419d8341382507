/*
 * Binds each VipSettingItem to a row with a localized name, a description and a checkbox, and the
 * item's valid flag decides whether the switch can be used.
 */
package com.quaronia.live.user.vip.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mobile.auth.R;
import com.quaronia.live.user.vip.data.VipSettingData;

import org.jetbrains.annotations.NotNull;

public final class VipSettingsAdapter extends BaseQuickAdapter<VipSettingData.VipSettingItem, BaseViewHolder> {
    public VipSettingsAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, @NotNull VipSettingData.VipSettingItem item) {
        // A null switchName or switchDesc sets null text.
        holder.setText(2131364837, item.switchName != null ? item.switchName.getStr() : null);
        holder.setText(2131364831, item.switchDesc != null ? item.switchDesc.getStr() : null);
        CheckBox checkBox = holder.getView(R.id.checkbox);
        // An invalid item shows unchecked and disabled whatever isSwitchOn() says, and its name
        // gets a different colour.
        checkBox.setChecked(item.valid && item.isSwitchOn());
        checkBox.setEnabled(item.valid);
        holder.setTextColorRes(2131364837, item.valid ? 2131099834 : 2131100024);
    }
}
