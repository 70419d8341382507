/*
 * Activity that hosts a QQ share so the Tencent SDK has an activity to return its result to.
 * onCreate starts the share from the shareRequest extra and keeps the listener the SDK needs, and
 * onActivityResult passes the SDK's result back with that listener. Each outcome is posted as a
 * sticky QQShareProxyEvent with code 0 for success, 1 for an error or a missing request, and 2 for
 * a warning, and then the activity finishes. The events are sticky, so a subscriber that registers
 * after the post still receives the outcome.
 */
package com.quaronia.live.activities;

import android.content.Intent;
import android.os.Bundle;

import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.helpers.events.QQShareProxyEvent;
import com.quaronia.live.share.utils.QQShareHelper;
import com.quaronia.live.share.utils.ShareHelper;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.greenrobot.eventbus.EventBus;

import unnamed.Logger;

@EActivity
public class QQShareProxyActivity extends BaseActivity {
    /**
     * The listener is set in onCreate, before any result can arrive, and it is the object the SDK
     * reports to in onActivityResult.
     */
    public IUiListener shareListener;

    @Extra
    public ShareRequest shareRequest;

    @Extra
    public boolean isShareToQQContacts;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.d("QQShareProxyActivity", "onActivityResult " + requestCode + " " + resultCode);
        // The SDK reads the request and result codes itself, so every result is forwarded without
        // filtering.
        Tencent.onActivityResultData(requestCode, resultCode, data, shareListener);
    }

    @Override
    public boolean isOrientationFixed() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NiceApplication.getApplication().setCurrentActivity(this);
        Logger.d("QQShareProxyActivity", "onCreate " + shareRequest);
        // A missing request is reported as an error right away and never reaches the SDK.
        if (shareRequest == null) {
            EventBus.getDefault().postSticky(new QQShareProxyEvent(1));
            finish();
            return;
        }
        // Each callback posts its code and finishes, so the activity lasts only until the first
        // outcome.
        shareListener = QQShareHelper.share(shareRequest, isShareToQQContacts, new ShareHelper.ShareListener() {
            @Override
            public void onWarning(Throwable throwable) {
                throwable.printStackTrace();
                EventBus.getDefault().postSticky(new QQShareProxyEvent(2));
                finish();
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                EventBus.getDefault().postSticky(new QQShareProxyEvent(1));
                finish();
            }

            @Override
            public void onSuccess() {
                EventBus.getDefault().postSticky(new QQShareProxyEvent(0));
                finish();
            }
        });
    }
}
