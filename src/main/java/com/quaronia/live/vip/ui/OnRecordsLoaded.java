/*
 * Success callback for a page of VIP records: it puts the page into the activity's adapter, then
 * sets the load-more state from the page's keys. An empty or null currentKey, including null data,
 * marks the first page, which replaces the list; later pages are appended.
 */
package com.quaronia.live.vip.ui;

import android.text.TextUtils;

import com.quaronia.live.vip.data.VipRecordData;
import com.quaronia.live.vip.data.VipRecordItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.Nullable;

final class OnRecordsLoaded extends Lambda implements Function1 {
    private final VipRecordsActivity activity;

    OnRecordsLoaded(VipRecordsActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o) {
        handleData((VipRecordData) o);
        return Unit.INSTANCE;
    }

    private void handleData(@Nullable VipRecordData data) {
        boolean isFirstPage = TextUtils.isEmpty(data != null ? data.currentKey : null);

        if (data != null && data.list != null) {
            List<VipRecordItem> list = data.list;
            if (isFirstPage) {
                this.activity.adapter.setNewInstance(list);
            } else {
                this.activity.adapter.addData(list);
            }
        }

        // Only a non-empty nextKey takes the q() branch; null data, or a nextKey that is null or
        // empty, takes the r(true) branch.
        boolean hasMoreRecords = !TextUtils.isEmpty(data != null ? data.nextKey : null);
        if (hasMoreRecords) {
            this.activity.adapter.getLoadMoreModule().q();
        } else {
            this.activity.adapter.getLoadMoreModule().r(true);
        }
    }
}
