/*
 * Backs a launch-screen ad page configured by a LauncherConfig that the host sets. A tap on the ad
 * expands macros in the ad URL. It then opens the URL through one of three routes: a
 * secondary-landing request, an external ACTION_VIEW, or the in-app Router with extra query
 * parameters. After that it reports the click, sends click trackers, and goes on to the main
 * screen. A tap on skip logs an event, reports a skip and goes on the same way. openMainActivity
 * starts the main activity only if it is not already in the stack, then finishes the host.
 */
package com.quaronia.live.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.common.analytics.extensions.ad.AdMacroReplacer;
import com.quaronia.common.analytics.extensions.ad.AdMacroReplacer.MacroParams;
import com.quaronia.common.analytics.extensions.ad.DSPSecondLandUtil;
import com.quaronia.live.R;
import com.quaronia.live.activities.ADLauncherActivity;
import com.quaronia.live.activities.MainActivity_;
import com.quaronia.live.data.enumerable.LauncherConfig;

import java.util.HashMap;
import java.util.Map;

import unnamed.ContextCallback;
import unnamed.Router;

public abstract class BaseADLauncherFragment extends BaseFragment {

    /**
     * adClickListener reads this without a null check, so it must be set before the ad can be
     * tapped.
     */
    public LauncherConfig launcherConfig;

    public void setLauncherConfig(LauncherConfig launcherConfig) {
        this.launcherConfig = launcherConfig;
    }

    public View.OnClickListener skipClickListener = this::onSkipClick;

    public View.OnClickListener adClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // An empty or null URL makes the tap do nothing: no navigation, no report, and no move
            // to the main screen.
            if (TextUtils.isEmpty(launcherConfig.url)) return;
            try {
                MacroParams macroParams = null;
                // Macro parameters are built only for an ADLauncherActivity host with
                // extraTagInfo. Otherwise null is passed both to the macro replacement and to the
                // tracker call below.
                if (getActivity() instanceof ADLauncherActivity && launcherConfig.adExtraInfo != null && launcherConfig.adExtraInfo.extraTagInfo != null) {
                    MacroParams.MacroParamsBuilder builder = MacroParams.MacroParamsBuilder.newBuilder();
                    builder.setMacros(launcherConfig.adExtraInfo.trackMacroRule);
                    macroParams = builder.build();
                }
                String url = AdMacroReplacer.macroReplace(getContext(), launcherConfig.url, macroParams);
                if (launcherConfig.adInfo != null && launcherConfig.adInfo.isSecondaryLandingEnabled()) {
                    //二落
                    final Activity hostActivity = getActivity();
                    DSPSecondLandUtil.requestSecondLand(getContext(), url, new DSPSecondLandUtil.Callback2() {
                        @Override
                        public void onSuccess(DSPSecondLandUtil.SecondLandData data) {
                            // A response without a destination link is handled like a failure and
                            // shows the default error toast.
                            if (data == null || data.data == null || TextUtils.isEmpty(data.data.dstLink)) {
                                onError(new Exception());
                                return;
                            }
                            Uri uri = Uri.parse(String.format("%s&needPushStack=false",
                                    data.data.dstLink));
                            ContextCallback callback = new ContextCallback(hostActivity);
                            Router.routeUri(uri, callback);
                        }

                        @Override
                        public void onError(Exception e) {
                            Toaster.show(R.string.toast_default_error_tip);
                        }
                    });

                } else if (launcherConfig.adInfo != null && launcherConfig.adInfo.isOpenExternal()) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(url);
                    intent.setData(uri);
                    startActivity(intent);
                } else {
                    Uri uri = Uri.parse(url).buildUpon().appendQueryParameter("needPushStack", "false").appendQueryParameter("page_from", "open_screen").build();
                    ContextCallback callback = new ContextCallback(getActivity());
                    Router.routeUri(uri, callback);
                }

                // The click is reported right after dispatch, without waiting for the result of
                // the secondary-landing request.
                AdLogAgent.getInstance().reportClick(launcherConfig, AdLogAgent.ClickType.ENTER);

                // Tracker URLs are sent only when the host is an ADLauncherActivity and extra ad
                // info is present.
                if (launcherConfig != null && launcherConfig.adExtraInfo != null && getActivity() instanceof ADLauncherActivity) {
                    AdLogAgent.getInstance().sendTrackUrls(BaseADLauncherFragment.this.getContext(), launcherConfig, launcherConfig.adExtraInfo.adClickTrackList, macroParams);
                }
                // The main screen opens and the host finishes right away, including on the
                // secondary-landing route, whose callback may arrive later.
                openMainActivity();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public void releaseResources() {
    }

    private void onSkipClick(View v) {
        try {
            // The skip event is logged before the skip is reported and the main screen opens. Any
            // exception stops the rest and is printed.
            logEvent("Compaign_Skip_Tapped");

            AdLogAgent.getInstance().reportClick(launcherConfig, AdLogAgent.ClickType.SKIP);
            openMainActivity();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void logEvent(String key) {
        // Does nothing without a config. Otherwise it sends the URL, the name and the stay value
        // turned to text.
        if (launcherConfig == null) {
            return;
        }
        try {
            Map<String, String> params = new HashMap<>();
            params.put("URL", launcherConfig.url);
            params.put("Name", launcherConfig.name);
            params.put("Time", String.valueOf(launcherConfig.stay));

            NiceLogAgent.onActionDelayEventByWorker(getContext(), key, params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Runs before super, so subclass resources are released while the fragment is still in its
        // destroy callback.
        releaseResources();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Logged on each resume, so returning to the page logs the showing again.
        logEvent("Compaign_Showed");
        super.onResume();
    }

    public void openMainActivity() {
        // Avoids a second main activity when one is already in the stack. The host is finished
        // whenever one is attached.
        boolean mainActivityAlive = ActivityUtils.isActivityExistsInStack(MainActivity_.class);
        if (!mainActivityAlive) {
            startActivity(new Intent(getContext(), MainActivity_.class));
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
