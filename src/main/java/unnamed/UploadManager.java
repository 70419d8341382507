package unnamed;

import android.content.Context;

import com.quaronia.common.analytics.NiceLogAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends monitor log events through the app's analytics log: each event is prepared, its
 * parameters built and sent under its log type, at once or batched by the worker according to
 * its upload mode.
 */
public class UploadManager {

    public static void upload(List<BaseLogEvent> events) {
        Context context = AppContext.get();
        if (context == null || events == null) {
            return;
        }
        for (BaseLogEvent event : events) {
            event.prepare();
            event.buildParams();
            Map<String, String> attributes = new HashMap<>();
            for (Map.Entry<String, Object> entry : event.getParams().entrySet()) {
                attributes.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
            if (event.getUploadMode() == UploadMode.DELAYED) {
                NiceLogAgent.onActionDelayEventByWorker(context, event.getLogType(), attributes);
            } else {
                NiceLogAgent.onActionEvent(context, event.getLogType(), attributes);
            }
        }
    }
}
