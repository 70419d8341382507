/*
 * Binds a Weibo (Sina) account to the signed-in user. onCreate starts Sina authorization, the
 * authorization callback takes the id and token from the response, and requestBind sends them to
 * the server. On success the token and id are saved to preferences, an optional broadcast carries
 * the id, and a success share event may be posted. On failure a toast and a failed share event
 * follow only for two error codes. A bind result, a callback exception and an authorization error
 * each end by finishing the activity; onActivityResult relies on the SinaLogin instance that
 * bindWeibo created.
 */
package com.quaronia.live.settings.activities;

import android.content.Intent;
import android.os.Bundle;

import com.hjq.toast.Toaster;
import com.quaronia.live.activities.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.ShareScene;
import unnamed.SinaLogin;
import unnamed.LogReporter;
import unnamed.ThirdPartyLogin;
import unnamed.Logger;
import unnamed.Logger2;
import unnamed.UserInfoProvider;
import unnamed.RxTransformers;
import unnamed.PreferenceUtils;
import unnamed.ShareResultEvent;

public class BindWeiboAccountActivity extends BaseActivity {
    // 微博登录接口
    public ThirdPartyLogin weiboAuth;

    /**
     * Taken from the authorization response and saved to preferences under "weibo_id" after a
     * successful bind.
     */
    public String weiboId;
    /**
     * Sent as "token" in the bind request and saved under "weibo_token" on success.
     */
    public String accessToken;
    /**
     * From the "isNeedBroadCast" extra; only the exact string "1" sends the success broadcast, so
     * null or any other value skips it.
     */
    public String needBroadcast;
    /**
     * Optional extra; when non-null, the bind outcome is posted to EventBus as a ShareResultEvent.
     */
    public ShareScene shareAction;

    @Override
    public boolean isOrientationFixed() {
        return true;
    }

    /**
     * The body holds the given id, platform "sina" and the current accessToken. A failure in put
     * is only logged, so the request still goes out with whatever keys were set. The subscription
     * is bound to this activity's lifecycle, and both callbacks lead to finish.
     */
    public final void requestBind(final String wid) {
        JSONObject json = new JSONObject();
        try {
            json.put("bind_id", wid);
            json.put("platform", "sina");
            json.put("token", accessToken);
        } catch (Exception e) {
            e.printStackTrace();
        }

        UserInfoProvider.bindAccount(json)
                .as(RxTransformers.bindLifecycle(this))
                .subscribe(() -> BindWeiboAccountActivity.this.onBindSuccess(wid),
                        e -> BindWeiboAccountActivity.this.onBindFailure(e));
    }

    private void onBindSuccess(String wid) throws Exception {
        try {
            Toaster.show(2131820838);

            PreferenceUtils.putString("weibo_token", accessToken);
            PreferenceUtils.putString("weibo_id", weiboId);

            // Sends the broadcast with the same wid that was passed to requestBind.
            if ("1".equals(needBroadcast)) {
                Intent bindIntent = new Intent("live_workerservice_bind_weibo_suc");
                bindIntent.putExtra("wid", wid);
                sendBroadcast(bindIntent);
            }

            Logger.debug("BindWeiboAccountActivit", "shareAction is: " + shareAction);
            if (shareAction != null) {
                EventBus.getDefault().post(new ShareResultEvent(shareAction, ShareResultEvent.Status.success));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Finishes even when an exception inside the try was swallowed.
        finish();
    }

    private void onBindFailure(Throwable e) throws Exception {
        // The error message is compared as text with the two codes; any other failure finishes
        // without a toast or share event.
        if (String.valueOf(200105).equals(e.getMessage()) || String.valueOf(200104).equals(e.getMessage())) {
            Toaster.show(2131820835);

            if (shareAction != null) {
                EventBus.getDefault().post(new ShareResultEvent(shareAction, ShareResultEvent.Status.failed));
            }
        }
        finish();
    }

    public void bindWeibo() {
        weiboAuth = new SinaLogin();
        weiboAuth.setCallback(new LogReporter() {
            @Override
            public void logVerboseJson(String wid, JSONObject response) {
                try {
                    // Uses the "wid" from the response, not the callback argument. If either key
                    // is missing, getString throws, no bind request is sent and the activity
                    // finishes.
                    weiboId = response.getString("wid");
                    accessToken = response.getString("token");
                    requestBind(weiboId);
                } catch (Exception e) {
                    e.printStackTrace();
                    BindWeiboAccountActivity.this.finish();
                }
            }

            @Override
            public void logError(String tag, Throwable error) {
                BindWeiboAccountActivity.this.finish();
            }
        });
        weiboAuth.authorize(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The cast relies on bindWeibo having created weiboAuth in onCreate. Any exception from
        // handling the result is logged and shown as a toast, and the activity stays open.
        super.onActivityResult(requestCode, resultCode, data);
        // 授权结果交给微博登录处理
        try {
            ((SinaLogin) weiboAuth).handleActivityResult(this, requestCode, resultCode, data);
        } catch (Exception e) {
            Logger.e(e);
            Toaster.show(2131822444);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindWeibo();

        // Either extra may be absent; then no broadcast is sent and no share event is posted.
        needBroadcast = getIntent().getStringExtra("isNeedBroadCast");
        shareAction = (ShareScene) getIntent().getSerializableExtra("shareAction");
    }
}
