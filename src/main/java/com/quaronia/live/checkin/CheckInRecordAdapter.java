/*
 * Adapter for the check-in record list that gives each row a new CheckInRecordItemView built with
 * the stored context, which binds its record through its ViewBinder bind method.
 */
package com.quaronia.live.checkin;

import android.content.Context;
import android.view.ViewGroup;

import com.quaronia.live.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.live.data.enumerable.CheckInRecordData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class CheckInRecordAdapter extends RecyclerViewAdapterBase<CheckInRecordData.CheckInRecordItem, CheckInRecordItemView> {
    @NotNull
    public final Context context;

    public CheckInRecordAdapter(@NotNull Context context2) {
        Intrinsics.checkNotNullParameter(context2, "context");
        this.context = context2;
    }

    @NotNull
    public final Context getContext() {
        return this.context;
    }

    @Override
    @NotNull
    public CheckInRecordItemView onCreateItemView(@Nullable ViewGroup viewGroup, int i) {
        // The parent and view type are ignored, so every row is the same kind of view.
        return new CheckInRecordItemView(this.context);
    }
}
