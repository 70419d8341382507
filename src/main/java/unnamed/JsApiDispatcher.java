package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Runs the calls a web page makes through its bridge. A call is a JSON object: "action" names
 * it, "params" carries its arguments and "callback" the page function told of the result. The
 * whole call is kept as the action's function config, so the screen can answer the page later;
 * the share config keeps only its params. Actions are named after the screen's WebJsHost methods.
 * Work on the screen runs on the main thread, and not once the activity is finishing.
 */
public class JsApiDispatcher {
    private static final String TAG = "JsApiDispatcher";

    public void dispatch(String json, final Activity activity, final WebJsHost host) {
        if (TextUtils.isEmpty(json) || activity == null || host == null) {
            return;
        }
        final String action;
        final JSONObject params;
        try {
            JSONObject call = new JSONObject(json);
            action = call.optString("action");
            JSONObject p = call.optJSONObject("params");
            params = p == null ? new JSONObject() : p;
        } catch (Exception e) {
            Logger.warn(TAG, "bad call " + json + ": " + e);
            return;
        }
        if (TextUtils.isEmpty(action)) {
            return;
        }
        WorkerPool.post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                JsApiDispatcher.this.run(action, params, json, activity, host);
            }
        });
    }

    public void run(String action, JSONObject params, String json, Activity activity, WebJsHost host) {
        Logger.debug(TAG, "run " + action + " " + params);
        switch (action) {
            case "setShareConfig":
                host.setFunctionConfig(action, params.toString());
                return;
            case "setHeaderBarButton": {
                // The left button is the back button; its config is kept under setBackButton.
                String position = params.optString("position");
                host.setFunctionConfig("left".equals(position) ? "setBackButton" : action, json);
                host.setHeaderBarButton(params.optBoolean("visibility", true), position,
                        params.optString("icon"), params.optString("otherType"));
                return;
            }
            default:
                break;
        }
        host.setFunctionConfig(action, json);
        switch (action) {
            case "clearCache":
                host.clearCache();
                break;
            case "setLoadingView":
                host.setLoadingView(params.optBoolean("visibility", true), params.optString("icon"));
                break;
            case "setHeaderBar":
                host.setHeaderBar(params.optBoolean("visibility", true), params.optString("title"),
                        params.optString("align"), params.optString("type"));
                break;
            case "setShareButton":
                host.setShareButton(params.optBoolean("visibility", true));
                break;
            case "showTips":
                host.showTips(params.optString("tips"));
                break;
            case "onNetworkChanged": // the name WebViewActivityV2 calls the page back under
                host.registerNetWorkChangeReceiver();
                break;
            default:
                Logger.warn(TAG, "unknown action " + action);
                break;
        }
    }
}
