package com.quaronia.live.user.vip.ui;

import com.quaronia.live.databinding.ActivityVipRecordBinding;

import unnamed.gt5;
import unnamed.oe1;
import unnamed.px1;
import unnamed.r82;

/**
 * Completion handler for the records state. It stops the pull-to-refresh spinner, including after
 * the initial load, where it was never shown.
 */
public final class RefreshStopCallback extends r82 implements oe1 {
    public final VipRecordsActivity activity;

    @Override
    public Object invoke() {
        this.hideRefresh();
        return gt5.a;
    }

    public final void hideRefresh() {
        ActivityVipRecordBinding binding = this.activity.binding;
        if(binding == null) {
            px1.w("binding");
            binding = null;
        }

        binding.swipeRefreshLayout.setRefreshing(false);
    }

    public RefreshStopCallback(VipRecordsActivity activity) {
        super(0);
        this.activity = activity;
    }
}
