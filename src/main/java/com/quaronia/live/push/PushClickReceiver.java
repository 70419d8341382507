/*
 * Both onReceive and callers such as MiPushReceiver go through the static handleClick. It reads
 * uri, nid, act and back_params up front and copies them onto whatever intent Router hands to the
 * callback. Logging of live-room entries runs in its own try block, so a failure there never stops
 * the activity from starting. Errors outside that block are printed and sent to CrashReporter.
 */
package com.quaronia.live.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.live.activities.NiceLiveActivityV3_;
import com.quaronia.live.live.data.Live;

import java.util.HashMap;
import java.util.Map;

import unnamed.Router;
import unnamed.ActionLauncher;
import unnamed.CrashReporter;

/**
 * Handles a push click. It resolves the push "uri" with Router and starts the resolved activity
 * with the push extras.
 */
public class PushClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        handleClick(context, intent);
    }

    public static void handleClick(final Context context, Intent intent)
    {
        try {
            final Uri uri = Uri.parse(intent.getStringExtra("uri"));
            final String nid = intent.getStringExtra("nid");
            // act defaults to 0 when the extra is absent.
            final int act = intent.getIntExtra("act", 0);
            final String backParams = intent.getStringExtra("back_params");

            Router.routeUri(uri, new ActionLauncher(context, new ActionLauncher.Callback() {
                @Override
                public void onIntentResolved(final Intent intent) {
                    try {
                        // nid is attached only when it is neither empty nor "0"; for example "0"
                        // is dropped while "42" is kept.
                        if (!TextUtils.isEmpty(nid) && !"0".equalsIgnoreCase(nid)) {
                            intent.putExtra("nid", nid);
                        }
                        intent.putExtra("back_params", backParams);
                        intent.putExtra("act", act);
                        // The context here may be a receiver's rather than an activity's, and
                        // starting an activity from a non-activity context needs
                        // FLAG_ACTIVITY_NEW_TASK.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Replaces the resolved action with the current time in milliseconds, so
                        // each launched intent carries a different action string.
                        intent
                                .setAction(Long.toString(System.currentTimeMillis()));

                        // Log live entry events when the push opens a live room
                        try {
                            // An intent with no component throws here; the surrounding catch then
                            // skips logging and the activity still starts.
                            if (intent.getComponent().getClassName().equals(NiceLiveActivityV3_.class.getName())) {
                                Bundle b = intent.getExtras();
                                // Logging happens only when the extras carry the live data as a
                                // JSON string, which LoganSquare parses into Live.Pojo.
                                if (b.containsKey("liveDataJOString")) {
                                    Live.Pojo data = LoganSquare.parse(
                                            b.getString("liveDataJOString"),
                                            Live.Pojo.class);
                                    Map<String, String> map = new HashMap<>();
                                    map.put("live_id", String.valueOf(data.id));
                                    map.put("from", "push");
                                    map.put("status", Live.statusToString(Live.Pojo.parseStatus(data.status)));
                                    NiceLogAgent.onActionDelayEventByWorker(context, "live_play_entered", map);

                                    try {
                                        // FM lives get a second event; its own catch only guards
                                        // this extra event.
                                        if (data.type == Live.LiveType.FM_LIVE) {
                                            Map<String, String> map1 = new HashMap<>();
                                            map1.put("function_tapped", "push");
                                            map1.put("live_id", String.valueOf(data.id));
                                            map1.put("type", "live");
                                            NiceLogAgent.onActionDelayEventByWorker(context, "fm_live_play_entered", map1);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        context.startActivity(
                                intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failure while copying extras or starting the activity is reported
                        // rather than rethrown, so nothing is started for this click.
                        CrashReporter.report(e);
                    }
                }
            }));
        } catch (Throwable t)
        {
            t.printStackTrace();
            CrashReporter.report(t);
        }
    }
}
