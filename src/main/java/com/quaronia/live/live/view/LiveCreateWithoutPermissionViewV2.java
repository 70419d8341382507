/*
 * A layout that swallows taps on its own background and offers two actions. Closing posts a
 * CloseLiveCreateEvent on the default EventBus. Verifying opens WebViewActivityV2 with the url
 * given to setUrl and logs a start_live_verify_page analytics event. The two @Click handlers are
 * attached to close_view and verify_view by LiveCreateWithoutPermissionViewV2_ once its layout is
 * inflated.
 */
package com.quaronia.live.live.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.activities.WebViewActivityV2;
import com.quaronia.live.live.event.CloseLiveCreateEvent;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;

import org.greenrobot.eventbus.EventBus;

@EViewGroup
public class LiveCreateWithoutPermissionViewV2 extends RelativeLayout {
    /**
     * Page the verify action opens; it stays null until setUrl is called, and a null value is then
     * passed as the extra.
     */
    public String url;

    public LiveCreateWithoutPermissionViewV2(Context context) {
        super(context, null);
        setOnClickListener(view -> onEmptyClick(view));
    }

    public LiveCreateWithoutPermissionViewV2(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        setOnClickListener(view -> onEmptyClick(view));
    }

    @TargetApi(21)
    public LiveCreateWithoutPermissionViewV2(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr, 0);
        // Each constructor installs the click listener; the other two call RelativeLayout
        // directly.
        setOnClickListener(view -> onEmptyClick(view));
    }

    // Intentionally empty; the listener only makes this view consume clicks
    public static void onEmptyClick(View view) {
    }

    @Click
    public void onCloseClicked() {
        // The string records where the close came from, for whatever handles CloseLiveCreateEvent.
        EventBus.getDefault().post(new CloseLiveCreateEvent("top_left_close_without_permission_view"));
    }

    @Click
    public void openVerifyPage() {
        // An explicit intent for WebViewActivityV2; the page travels under the "url" extra key.
        Intent intent = new Intent();
        intent.putExtra("url", this.url);
        intent.setClass(getContext(), WebViewActivityV2.class);
        getContext().startActivity(intent);
        // Logged only after startActivity returns, so a throw from starting the activity skips the
        // analytics event.
        logFunctionTapped("click_verify");
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public final void logFunctionTapped(String function_tapped) {
        // Logging failures are printed and dropped, so an analytics error never breaks the tap
        // that triggered it.
        try {
            Map<String, String> params = new HashMap<>();
            params.put("function_tapped", function_tapped);
            NiceLogAgent.onActionDelayEventByWorker(getContext(), "start_live_verify_page", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
