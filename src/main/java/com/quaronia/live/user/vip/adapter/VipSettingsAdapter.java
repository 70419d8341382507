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
        holder.setText(2131364837, item.title != null ? item.title.getStr() : null);
        holder.setText(2131364831, item.desc != null ? item.desc.getStr() : null);
        CheckBox checkBox = holder.getView(R.id.checkbox);
        // A disabled item always shows unchecked, whatever isSwitchOn returns, and cannot be
        // toggled.
        checkBox.setChecked(item.enabled && item.isSwitchOn());
        checkBox.setEnabled(item.enabled);
        // The title colour follows enabled only, not the switch state.
        holder.setTextColorRes(2131364837, item.enabled ? 2131099834 : 2131100024);
    }
}
