/*
 * Immutable pair of a show-dialog flag and an optional TeenagerConfigData, both set once in the
 * constructor. The constructor does not link them, so the config may be null even when showDialog
 * is true.
 */
package com.quaronia.live.data.event;

import androidx.annotation.Nullable;

import com.quaronia.live.data.enumerable.TeenagerConfigData;

public class MainDialogShowEvent {
    public final boolean showDialog;
    @Nullable
    public final TeenagerConfigData teenagerConfigData;

    public MainDialogShowEvent(@Nullable TeenagerConfigData teenagerConfigData,
                               boolean showDialog) {
        this.teenagerConfigData = teenagerConfigData;
        this.showDialog = showDialog;
    }

    @Nullable
    public TeenagerConfigData getTeenagerConfigData() {
        return this.teenagerConfigData;
    }
}
