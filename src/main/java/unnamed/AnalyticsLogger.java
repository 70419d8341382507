/*
 * Sends analytics records in two ways. reportEvent parses a JSON string, adds the current user's
 * uid and a device id, and hands the object to WorkerPool as an EventReportTask. reportSocketError
 * builds a source/content/error map and passes it to NiceLogAgent under the "android_test_socket"
 * event name. Both catch any Exception, so callers get no failure back.
 */
package unnamed;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.data.enumerable.Me;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AnalyticsLogger {
    public static void reportEvent(String eventParams) {
        try {
            // A string that is not a JSON object throws here. The event is then dropped and only
            // the stack trace is printed.
            JSONObject jsonObject = new JSONObject(eventParams);
            jsonObject.put("user_id", Me.getCurrentUser().uid);
            jsonObject.put("device_id", PrivacyManager.getDeviceId());
            WorkerPool.execute(new EventReportTask(jsonObject));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public static void reportSocketError(String tag, String content, String error) {
        try {
            final Map<String, String> logParam = new HashMap<String, String>();
            try {
                logParam.put("source", tag);
                logParam.put("content", content);
                logParam.put("error", error);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Any Exception from getting the application context or from the agent call is
            // swallowed without any output.
            NiceLogAgent.onActionDelayEventByWorker(NiceApplication.getApplication().getApplicationContext(),
                    "android_test_socket", logParam);
        } catch (Exception e) {
        }
    }
}
