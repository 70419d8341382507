/*
 * Returns the activity's ViewModelStore on demand, so the view-model lazy keeps VipRecordViewModel
 * in that activity's store instead of reading it at construction.
 */
package com.quaronia.live.vip.ui;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class ViewModelStoreGetter extends Lambda implements Function0 {
    private final ComponentActivity activity;

    ViewModelStoreGetter(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @NotNull
    @Override
    public final Object invoke() {
        return activity.getViewModelStore();
    }
}
