package unnamed;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

/**
 * Sends one client event (its parameters with the user and device ids) to the app's API host.
 * Nothing is retried: a failed report is only logged.
 */
public class EventReportTask implements Runnable {
    public final JSONObject event;

    public EventReportTask(JSONObject event) {
        this.event = event;
    }

    @Override
    public void run() {
        HttpClient.send(HttpClient.RequestBuilder.create().path("common/eventReport").body(event).build(),
                new AsyncHttpTaskJSONListener() {
                    @Override
                    public void onError(Throwable t) {
                        Logger.warn("EventReportTask", "event report failed: " + t);
                    }

                    @Override
                    public boolean shouldCache() {
                        return false;
                    }
                }).load();
    }
}
