/*
 * Binds each VipPrivilege to a row with a name and an icon. Whether the privilege is unlocked
 * picks both the text colour and which icon URL is loaded.
 */
package com.quaronia.live.user.vip.adapter;

import android.net.Uri;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.data.enumerable.StringWithLan;
import com.quaronia.live.user.vip.data.VipPrivilege;

import org.jetbrains.annotations.NotNull;

public final class VipPrivilegeAdapter extends BaseQuickAdapter<VipPrivilege, BaseViewHolder> {
    public VipPrivilegeAdapter() {
        super(2131559303, null);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, @NotNull VipPrivilege item) {
        StringWithLan nameWithLan = item.rightsName;
        // The localized rightsName comes first, and item.name is used when rightsName is missing
        // or its getStr() gives null.
        String name = nameWithLan != null ? nameWithLan.getStr() : null;
        if (name == null) {
            name = item.name;
        }
        holder.setText(2131364595, name);
        // Unlocked rows load icon and locked rows load unopenedIcon, each with its own colour. A
        // null URL skips setUri, so a recycled holder keeps whatever image it showed before.
        if (item.unlock) {
            holder.setTextColorRes(2131364595, 2131099963);
            String icon = item.icon;
            if (icon != null) {
                ((RemoteDraweeView) holder.getView(2131362877)).setUri(Uri.parse(icon));
            }
        } else {
            holder.setTextColorRes(2131364595, 2131100025);
            String icon = item.unopenedIcon;
            if (icon != null) {
                ((RemoteDraweeView) holder.getView(2131362877)).setUri(Uri.parse(icon));
            }
        }
    }
}
