/*
 * Callback run when a records load completes; it clears the activity's refreshing indicator and
 * returns Unit as Kotlin's Function0 requires.
 */
package com.quaronia.live.vip.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OnLoadFinished extends Lambda implements Function0 {
    private final VipRecordsActivity activity;

    OnLoadFinished(VipRecordsActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        finishRefresh();
        return Unit.INSTANCE;
    }

    private void finishRefresh() {
        this.activity.binding.refreshLayout.setRefreshing(false);
    }
}
