/*
 * Hides the pull-to-refresh spinner of VipRecordsActivity; invoke forwards to hideRefresh and
 * returns Unit.
 */
package com.quaronia.live.user.vip.ui;

import com.quaronia.live.databinding.ActivityVipRecordBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RefreshStopCallback extends Lambda implements Function0 {
    public final VipRecordsActivity activity;

    @Override
    public Object invoke() {
        this.hideRefresh();
        return Unit.INSTANCE;
    }

    public final void hideRefresh() {
        // The binding must be set, which onCreate does before the observer that uses this callback
        // is registered; otherwise the check throws.
        ActivityVipRecordBinding binding = this.activity.binding;
        if(binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        binding.swipeRefreshLayout.setRefreshing(false);
    }

    public RefreshStopCallback(VipRecordsActivity activity) {
        super(0);
        this.activity = activity;
    }
}
