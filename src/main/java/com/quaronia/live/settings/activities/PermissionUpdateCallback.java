/*
 * Handles the result of one switch change sent by PermissionDetailActivity.updatePermission. ok is
 * the requested on/off state, not a success flag. On success the item takes that state, its row is
 * refreshed and a RefreshPermissionStatusEvent for the selected group is posted. On failure the
 * item takes the opposite state and its row is refreshed, which puts the switch back.
 */
package com.quaronia.live.settings.activities;

import android.annotation.SuppressLint;

import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.model.EmptyData;
import com.quaronia.live.data.enumerable.PermissionGroupData;
import com.quaronia.live.settings.event.RefreshPermissionStatusEvent;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ApiCallback;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionUpdateCallback extends ApiCallback<EmptyData> {
    public final PermissionGroupData.DetailsItem item;
    public final boolean ok;
    public final PermissionDetailActivity activity;
    /**
     * Row index captured when the request was sent, used for notifyItemChanged.
     */
    public final int position;

    public PermissionUpdateCallback(PermissionGroupData.DetailsItem detailsItem, boolean z, PermissionDetailActivity permissionDetailActivity, int i) {
        this.item = detailsItem;
        this.ok = z;
        this.activity = permissionDetailActivity;
        this.position = i;
    }

    @Override
    @SuppressLint({"NotifyDataSetChanged"})
    public void onFailed(@NotNull ApiException apiException) {
        Intrinsics.checkNotNullParameter(apiException, "e");
        try {
            // Setting the value to !ok undoes the switch the user just flipped; any exception
            // during the refresh is printed and ignored.
            this.item.value = !this.ok;
            this.activity.adapter.notifyItemChanged(this.position);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onSuccess(@Nullable EmptyData emptyData) {
        this.item.value = this.ok;
        this.activity.adapter.notifyItemChanged(this.position);
        EventBus instance = EventBus.getDefault();
        // updatePermission sends a request only when selectedItem is non-null, and nothing shown
        // clears it afterwards, so the check passes.
        PermissionGroupData.PermissionGroupItem permissionGroupItem = this.activity.selectedItem;
        Intrinsics.checkNotNull(permissionGroupItem);
        // PermissionManageActivity listens for this event and reloads its list.
        instance.post(new RefreshPermissionStatusEvent(permissionGroupItem));
    }
}
