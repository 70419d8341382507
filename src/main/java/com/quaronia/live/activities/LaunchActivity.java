/*
 * Handles incoming links. It opens the certification screen for the /verify path, passing the
 * source query parameter. For other paths, when the deep-link preference is on, it rewrites the
 * link and passes it to the router. Errors in either step are reported and printed instead of
 * propagating.
 */
package com.quaronia.live.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.quaronia.live.live.activities.CertifyActivity_;

import unnamed.ContextCallback;
import unnamed.CrashReporter;
import unnamed.Logger;
import unnamed.PreferenceUtils;
import unnamed.Router;

public class LaunchActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Without an intent or link data, onCreate returns early and the activity is not finished.
        if (intent == null) {
            return;
        }

        Uri uri = intent.getData();
        if (uri == null || uri == Uri.EMPTY) {
            return;
        }

        String scheme = uri.getScheme();//获取该URI的Scheme
        String host = uri.getHost();//获取该URI的域名
        int port = uri.getPort();//获取该URI的端口号
        String path = uri.getPath();//获取URI的path部分
        Logger.info("LaunchActivity", "URL = " + uri);
        Logger.info("LaunchActivity", String.format("scheme = %s, host = %s, port = %s, path = %s", scheme, host, port, path));

        try {
            // A null path makes this string switch throw; the catch reports it and the deep-link
            // step still runs.
            switch (path) {
                case "/verify":
                    String source = uri.getQueryParameter("source");
                    startActivity(CertifyActivity_.intent(LaunchActivity.this).certifySrc(source).get());
                    finish();
                    return;
                default:
                    break;
            }
        } catch (Throwable e) {
            CrashReporter.report(e);
            e.printStackTrace();
        }
        try {
            boolean isOpen = PreferenceUtils.getBoolean("key_deep_link_switch", false);
            // With the switch off, nothing is routed and the activity is not finished here.
            if (isOpen) {
                // drop the 24-character scheme prefix of the incoming link
                String toUrl = "http://www.deeplink.example/" + uri.toString().substring(24, uri.toString().length());
                Uri deepLinkUri = Uri.parse(toUrl);
                Router.routeUri(deepLinkUri, new ContextCallback(this));
                finish();
            }
        } catch (Throwable e) {
            CrashReporter.report(e);
            e.printStackTrace();
        }
    }
}
