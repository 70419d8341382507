/*
 * Applies a loaded page of VIP records to VipRecordsActivity. invoke casts its argument to
 * VipRecordData and passes it to onRecordsLoaded, which fills the activity's adapter and then sets
 * the state of the load-more footer. The activity's adapter must already be set when the callback
 * runs, or the uninitialized-property check throws.
 */
package com.quaronia.live.user.vip.ui;

import android.text.TextUtils;

import com.quaronia.live.user.vip.adapter.VipRecordAdapter;
import com.quaronia.live.user.vip.data.VipRecordData;
import com.quaronia.live.user.vip.data.VipRecordItem;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RecordsLoadedCallback extends Lambda implements Function1 {
    public final VipRecordsActivity activity;

    @Override
    public Object invoke(Object data) {
        onRecordsLoaded((VipRecordData)data);
        return Unit.INSTANCE;
    }

    /**
     * Two fields drive two separate choices: data.extra decides whether to replace or append, and
     * data.nextKey decides the footer state. A null data or null list leaves the items untouched
     * but still updates the footer. With null data, nextKey reads as empty, so paging ends.
     */
    public final void onRecordsLoaded(@Nullable VipRecordData data) {
        // An empty key marks the first page, which replaces the list instead of extending it.
        boolean empty = TextUtils.isEmpty(data != null ? data.extra : null);
        if(data != null) {
            List<VipRecordItem> list = data.list;
            if(list != null) {
                VipRecordsActivity activity = this.activity;
                if(empty) {
                    VipRecordAdapter adapter = activity.adapter;
                    if(adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        adapter = null;
                    }

                    // setNewInstance makes this list the adapter's whole contents and drops any
                    // earlier pages.
                    adapter.setNewInstance(list);
                } else {
                    VipRecordAdapter adapter = activity.adapter;
                    if(adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        adapter = null;
                    }

                    // addData appends the page after the items already shown.
                    adapter.addData(list);
                }
            }
        }

        // A non-empty nextKey, for example "p2", means more pages exist, so the footer goes back
        // to idle via loadMoreComplete. An empty or null key marks paging as finished.
        if(!TextUtils.isEmpty(data != null ? data.nextKey : null)) {
            VipRecordAdapter adapter = this.activity.adapter;
            if(adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                adapter = null;
            }

            adapter.getLoadMoreModule().loadMoreComplete();
        } else {
            VipRecordAdapter adapter = this.activity.adapter;
            if(adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                adapter = null;
            }

            adapter.getLoadMoreModule().loadMoreEnd(true);
        }

    }

    public RecordsLoadedCallback(VipRecordsActivity activity) {
        super(1);
        this.activity = activity;
    }
}
