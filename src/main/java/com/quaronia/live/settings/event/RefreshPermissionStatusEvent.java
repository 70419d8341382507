/*
 * Carries a non-null permission group item as an immutable event payload, so a receiver knows
 * which group's permission status to refresh.
 */
package com.quaronia.live.settings.event;

import androidx.annotation.NonNull;

import com.quaronia.live.data.enumerable.PermissionGroupData;

public class RefreshPermissionStatusEvent {
    @NonNull
    public final PermissionGroupData.PermissionGroupItem permissionGroupItem;

    public RefreshPermissionStatusEvent(@NonNull PermissionGroupData.PermissionGroupItem permissionGroupItem) {
        this.permissionGroupItem = permissionGroupItem;
    }
}
