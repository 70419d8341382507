package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.live.data.tasks.AsyncApiTask2;

import java.util.Map;

import org.json.JSONObject;

/**
 * Entry to the app's JSON API: a call is a path under the API host plus its parameters; the
 * listener parses the answer and hears the result. Nothing is sent before load() is called on the
 * returned loader.
 */
public final class HttpClient {

    private HttpClient() {
    }

    /**
     * The loader for a built request, reporting to listener.
     */
    @NonNull
    public static <T, R extends AsyncHttpTaskListener<T>> AsyncApiTask2<T, R> send(@NonNull RequestBuilder request, @Nullable R listener) {
        AsyncApiTask2<T, R> task = new AsyncApiTask2<>(request);
        task.setAsyncHttpTaskListener(listener);
        return task;
    }

    /**
     * A call without parameters.
     */
    @NonNull
    public static <T, R extends AsyncHttpTaskListener<T>> AsyncApiTask2<T, R> request(@NonNull String path, @Nullable R listener) {
        return send(RequestBuilder.create().path(path).build(), listener);
    }

    @NonNull
    public static <T, R extends AsyncHttpTaskListener<T>> AsyncApiTask2<T, R> request(@NonNull String path, @Nullable Map<String, String> params, @Nullable R listener) {
        return send(RequestBuilder.create().path(path).params(params).build(), listener);
    }

    @NonNull
    public static <T, R extends AsyncHttpTaskListener<T>> AsyncApiTask2<T, R> request(@NonNull String path, @Nullable JSONObject params, @Nullable R listener) {
        return send(RequestBuilder.create().path(path).params(params).build(), listener);
    }

    /**
     * A call that carries two extra url values: a signature and the process it belongs to, or the
     * module the user came from and the one he is in.
     */
    @NonNull
    public static <T, R extends AsyncHttpTaskListener<T>> AsyncApiTask2<T, R> request(@NonNull String path, @Nullable Map<String, String> params,
                                                                                      @Nullable String urlOption, @Nullable String urlExtra, @Nullable R listener) {
        return send(RequestBuilder.create().path(path).params(params).preModuleId(urlOption).moduleId(urlExtra).build(), listener);
    }

    @NonNull
    public static <T, R extends AsyncHttpTaskListener<T>> AsyncApiTask2<T, R> request(@NonNull String path, @Nullable JSONObject params,
                                                                                      @Nullable String urlOption, @Nullable String urlExtra, @Nullable R listener) {
        return send(RequestBuilder.create().path(path).params(params).preModuleId(urlOption).moduleId(urlExtra).build(), listener);
    }

    /**
     * One API call: its path, its JSON parameters, the extra url values, transport settings and
     * priority (above 0 runs on the low-priority pool).
     */
    public static class RequestBuilder {
        public String path = "";
        public JSONObject jsonParams = new JSONObject();
        public Map<String, Object> postParams;
        public String urlOption;
        public String urlExtra;
        public int urlMode;
        public int priority;

        public RequestBuilder() {
        }

        public static RequestBuilder create() {
            return new RequestBuilder();
        }

        public RequestBuilder path(@NonNull String path) {
            this.path = path;
            return this;
        }

        /**
         * The parameters, copied into the JSON sent; null leaves them empty.
         */
        public RequestBuilder params(@Nullable Map<String, String> params) {
            JSONObject json = new JSONObject();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    try {
                        json.put(entry.getKey(), entry.getValue());
                    } catch (Exception e) {
                        // a null key is not sent
                        e.printStackTrace();
                    }
                }
            }
            this.jsonParams = json;
            return this;
        }

        public RequestBuilder params(@Nullable JSONObject params) {
            this.jsonParams = params == null ? new JSONObject() : params;
            return this;
        }

        /**
         * Extra fields merged into the JSON parameters (a value already there is replaced).
         */
        public RequestBuilder body(@Nullable JSONObject extra) {
            if (extra != null) {
                java.util.Iterator<String> keys = extra.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    try {
                        jsonParams.put(key, extra.opt(key));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return this;
        }

        public RequestBuilder preModuleId(@Nullable String preModuleId) {
            this.urlOption = preModuleId;
            return this;
        }

        public RequestBuilder moduleId(@Nullable String moduleId) {
            this.urlExtra = moduleId;
            return this;
        }

        public RequestBuilder mode(int mode) {
            this.urlMode = mode;
            return this;
        }

        public RequestBuilder priority(int priority) {
            this.priority = priority;
            return this;
        }

        /**
         * Connect, read and write timeouts of this call, in seconds (the transport takes values
         * above one second).
         */
        public RequestBuilder timeout(int seconds) {
            Map<String, Object> settings = new java.util.HashMap<>();
            int millis = seconds * 1000;
            settings.put("key_config_connect_timeout", millis);
            settings.put("key_config_read_timeout", millis);
            settings.put("key_config_write_timeout", millis);
            this.postParams = settings;
            return this;
        }

        public RequestBuilder build() {
            return this;
        }
    }
}
