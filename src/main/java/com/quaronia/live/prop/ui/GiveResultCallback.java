/*
 * Handles the response of the give-prop request that SearchRelevanceUserActivity subscribes. On
 * success it shows a toast, posts an event and closes the activity. On failure it defers to the
 * base ApiCallback and then prints the stack trace.
 */
package com.quaronia.live.prop.ui;

import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.live.R;
import com.quaronia.live.prop.data.PropBuyResult;
import com.quaronia.live.prop.event.ClosePropDetailDialogEvent;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ApiCallback;
import kotlin.jvm.internal.Intrinsics;

public final class GiveResultCallback extends ApiCallback<PropBuyResult> {

    public final SearchRelevanceUserActivity activity;

    public GiveResultCallback(SearchRelevanceUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(@Nullable PropBuyResult propBuyResult) {
        Toaster.show(this.activity.getString(R.string.givePropSucceed));
        // Posted on the default EventBus before finish(); the PropBuyResult payload itself is
        // never read here.
        EventBus.getDefault().post(new ClosePropDetailDialogEvent());
        this.activity.finish();
    }

    @Override
    public void onFailed(@NotNull ApiException exception) {
        Intrinsics.checkNotNullParameter(exception, "e");
        super.onFailed(exception);
        exception.printStackTrace();
    }
}
