/*
 * Runs one JavaScript-bridge action. The caller sets input, host and context, then calls execute,
 * which parses the input JSON into params and callback and calls the subclass handle only when
 * parsing succeeded and the host is still reachable. Results go back through callJavaScript, which
 * posts a sticky event carrying the stored callback, so parse must run before it or callback is
 * still null. buildJson and isAction build and match messages keyed by the action field.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quaronia.live.webviewinterface.event.CallJavaScriptEvent;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseTask {

    /**
     * Written by buildJson and compared by isAction; it stays null unless set elsewhere.
     */
    public String action;

    public String callback;
    public String input;

    public WeakReference<WebJsHost> target;

    public WeakReference<Context> context;

    public JSONObject params;

    public void setInput(String input) {
        this.input = input;
    }

    /**
     * Exceptions from handle are caught and printed so they do not propagate, and params are
     * logged whenever parsing set them, even if the host has been collected.
     */
    public void execute() {
        if (parse()) {
            if (target != null && target.get() != null) {
                try {
                    handle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (params != null) {
            Logger.log("BaseWebViewInterface", params.toString());
        }
    }

    public String buildJson(JSONObject params) {
        JSONObject json = new JSONObject();
        try {
            json.put("action", action);
            if (params != null) {
                json.put("params", params);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Returns true only for a JSON object string whose non-empty action equals this task's action;
     * empty or malformed input yields false.
     */
    public boolean isAction(String json) {
        boolean isMatch = false;
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject object = new JSONObject(json);
                String value = object.optString("action");
                if (!TextUtils.isEmpty(value) && value.equals(action)) {
                    isMatch = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isMatch;
    }

    public abstract void handle();

    /**
     * A missing params key gives null and a missing callback gives an empty string, as
     * optJSONObject and optString do; input that is not a JSON object returns false and leaves
     * earlier values in place.
     */
    public boolean parse() {
        if (!TextUtils.isEmpty(input)) {
            try {
                JSONObject jsonObject = new JSONObject(input);
                params = jsonObject.optJSONObject("params");
                callback = jsonObject.optString("callback");
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public void callJavaScript(String result) {
        EventBus.getDefault().postSticky(new CallJavaScriptEvent(callback, result));
    }

    /**
     * Held weakly so a pending task does not keep the host reachable; once it is collected,
     * execute skips handle.
     */
    public void setTarget(WebJsHost base) {
        target = new WeakReference<>(base);
    }

    public void setContext(Context context) {
        this.context = new WeakReference<>(context);
    }
}
