/*
 * Sends four search requests through HttpClient. Two unpaged requests, for hot tags and hot users,
 * report to a SearchCallback. Two paged keyword requests, for tags and users with a page size of
 * 20, report to a PagedSearchCallback. Each response counts as a success only when its "code" is
 * "0". In that case, the items under data are parsed into SearchItem objects and delivered
 * together with the log id. A different code is passed to error unchanged, and any exception while
 * parsing becomes error "-1". The paged requests chain named classes: a listener, then a parser,
 * then a delivery runnable. Each link points to the previous one, so the delivery step can reach
 * the callback and the request offset.
 */
package unnamed;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Responses are parsed in a task run by WorkerPool.execute and results go back through
 * WorkerPool.post; transport errors instead call back directly from onError.
 */
public class SearchApi {

    /**
     * For a logged-out user, this returns before sending anything, and the callback is never
     * invoked.
     */
    public static void searchHotTags(final SearchCallback callback) {

        if(UserManager.isLoggedOut()) {
            return;
        }

        AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {
            @Override
            public void onComplete(String s, final JSONObject jsonObject) {
                WorkerPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // getString throws when "code" is missing, which leads to error "-1".
                            // Only the exact string "0" counts as success. Any other code, such as
                            // "1001", reaches callback.error as it is.
                            final String status = jsonObject.getString("code");
                            if (status.equals("0")) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                JSONArray tags = data.getJSONArray("tags");
                                final List<SearchItem> hottags = new ArrayList<>();
                                // getJSONArray throws if "tags" is missing, so that case ends in
                                // error "-1". An empty array yields an empty list, which is still
                                // delivered through onResult.
                                if(tags != null && tags.length() > 0) {
                                    for (int i = 0; i < tags.length(); i++) {
                                        // Each element must be a JSON object. Elements are parsed
                                        // with parseRecommendBrand and kept in response order.
                                        hottags.add(SearchItem.parseRecommendBrand(tags.getJSONObject(i)));
                                    }
                                }
                                // A missing "logid" gives the default value of optString. A
                                // missing "log" object makes optJSONObject return null, and the
                                // chained call then throws into the catch, so no result is
                                // delivered.
                                final String sid = jsonObject.optJSONObject("log").optString("logid");
                                // The list and sid are final so the posted runnable can capture
                                // them. Delivery happens on whatever thread WorkerPool.post runs
                                // its tasks on.
                                WorkerPool.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onResult(hottags, sid);
                                    }
                                });
                            } else {
                                WorkerPool.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.error(status);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            WorkerPool.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.error("-1");
                                }
                            });
                        }
                    }
                });

            }

            @Override
            public void onError(Throwable throwable) {
                // Runs on the listener's thread, not through WorkerPool.post like the other
                // outcomes.
                callback.error("-1");
            }

        };

        // The hot-tags request sends an empty parameter object.
        JSONObject params = new JSONObject();
        HttpClient.request("search/hottags", params, listener).load();
    }

    /**
     * Follows the same flow as searchHotTags without the login check. It reads data.users and
     * parses each element with parseSearchUser.
     */
    public static void searchHotUsers(final SearchCallback callback) {


        AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {
            @Override
            public void onComplete(String s, final JSONObject jsonObject) {
                WorkerPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final String status = jsonObject.getString("code");
                            if (status.equals("0")) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                JSONArray users = data.getJSONArray("users");
                                final List<SearchItem> hotusers = new ArrayList<>();
                                if(users != null && users.length() > 0) {
                                    for (int i = 0; i < users.length(); i++) {
                                        hotusers.add(SearchItem.parseSearchUser(users.getJSONObject(i)));
                                    }
                                }
                                final String sid = jsonObject.optJSONObject("log").optString("logid");
                                WorkerPool.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onResult(hotusers, sid);
                                    }
                                });
                            } else {
                                WorkerPool.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.error(status);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            WorkerPool.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.error("-1");
                                }
                            });
                        }
                    }
                });

            }

            @Override
            public void onError(Throwable throwable) {
                callback.error("-1");
            }

        };

        JSONObject params = new JSONObject();
        HttpClient.request("search/hotusers", params, listener).load();
    }

    /**
     * onResult receives the parsed items and the response's log id. error receives either the
     * server's non-"0" code or "-1" for a transport or parsing failure.
     */
    public interface SearchCallback {
        void onResult(List<SearchItem> searchItems, String sid);
        void error(String error);
    }

    /**
     * The listener keeps the request offset, so the result can report both the offset that was
     * asked for and the offset returned by the server.
     */
    public static void searchTags(final String key, final int offset, final PagedSearchCallback callback) {

        AsyncHttpTaskJSONListener listener = new TagSearchListener(callback, offset);

        JSONObject params = null;
        // params is created before the first put, so it is non-null even if a put throws. In that
        // case the request still goes out with the fields added so far.
        try {
            params = new JSONObject();
            params.put("key", key);
            // The offset is sent as a decimal string, for example 40 becomes "40". The limit is
            // fixed at the string "20".
            params.put("offset", String.valueOf(offset));
            params.put("limit", "20");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.request("search/tag", params, listener).load();
    }

    /**
     * Mirrors searchTags against the user endpoint, with UserSearchListener in place of the tag
     * listener.
     */
    public static void searchUsers(final String key, final int offset, final PagedSearchCallback callback) {

        AsyncHttpTaskJSONListener listener = new UserSearchListener(callback, offset);
        JSONObject params = null;
        try {
            params = new JSONObject();
            params.put("key", key);
            params.put("offset", String.valueOf(offset));
            params.put("limit", "20");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.request("search/user", params, listener).load();
    }

    /**
     * Carries the callback and the request offset to the later stages. A completed response is
     * passed to a TagResponseParser on a WorkerPool task.
     */
    public static class TagSearchListener extends AsyncHttpTaskJSONListener {

        public final PagedSearchCallback callback;
        public final int offset;

        public TagSearchListener(PagedSearchCallback callback, int offset) {
            this.callback = callback;
            this.offset = offset;
        }

        @Override
        public void onComplete(String s, JSONObject jsonObject) {
            WorkerPool.execute(new TagResponseParser(this, jsonObject));
        }

        @Override
        public void onError(Throwable throwable) {
            // A transport failure calls the callback directly with "-1", on the listener's thread.
            callback.error("-1");
        }

        /**
         * Parses one tag-search response. It keeps the listener so each delivery runnable can
         * reach the callback and the request offset through it.
         */
        public static class TagResponseParser implements Runnable {

            public final TagSearchListener listener;
            public final JSONObject jsonObject;

            public TagResponseParser(TagSearchListener listener, JSONObject jsonObject) {
                this.listener = listener;
                this.jsonObject = jsonObject;
            }

            @Override
            public void run() {
                try {
                    final String code = jsonObject.getString("code");
                    if (code.equals("0")) {

                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONArray tagsArray = data.getJSONArray("tags");

                        List<SearchItem> tags = new ArrayList<>();
                        if (tagsArray != null && tagsArray.length() > 0) {
                            for (int i = 0; i < tagsArray.length(); i++) {
                                // Keyword tag results use parseBrand, while hot tags use
                                // parseRecommendBrand.
                                tags.add(SearchItem.parseBrand(tagsArray.getJSONObject(i)));
                            }
                        }

                        // The next offset defaults to 0 when the response has none. A value that
                        // getInt cannot read as an int throws, which ends in error "-1".
                        int offset = 0;
                        if(data.has("offset")) {
                            offset = data.getInt("offset");
                        }

                        String sid = jsonObject.optJSONObject("log").optString("logid");
                        WorkerPool.post(new DeliverTagsRunnable(this, tags, offset, sid));
                    } else {
                        WorkerPool.post(new DeliverErrorRunnable(this, code));
                    }
                } catch (Exception e) {
                    WorkerPool.post(new DeliverGenericErrorRunnable(this));
                }
            }

            /**
             * Posted by the parser on success. It holds the parsed page, the server's offset and
             * the log id.
             */
            public static class DeliverTagsRunnable implements Runnable {
                public final TagResponseParser parser;
                public final List<SearchItem> tags;
                public final int offset;
                public final String sid;

                public DeliverTagsRunnable(TagResponseParser parser, List<SearchItem> tags, int offset, String sid) {
                    this.parser = parser;
                    this.tags = tags;
                    this.offset = offset;
                    this.sid = sid;
                }

                @Override
                public void run() {
                    // Passes the request offset together with the server offset. For example, a
                    // request at offset 20 answered with offset 40 gives onPageResult(tags, 20,
                    // 40, sid).
                    parser.listener.callback.onPageResult(tags, parser.listener.offset, offset, sid);
                }
            }

            /**
             * Delivers a non-"0" server code to the callback unchanged.
             */
            public static class DeliverErrorRunnable implements Runnable {
                public final TagResponseParser parser;
                public final String error;

                public DeliverErrorRunnable(TagResponseParser parser, String error) {
                    this.parser = parser;
                    this.error = error;
                }

                @Override
                public void run() {
                    parser.listener.callback.error(error);
                }
            }

            /**
             * Delivers "-1" after any exception during parsing.
             */
            public static class DeliverGenericErrorRunnable implements Runnable {
                public final TagResponseParser parser;

                public DeliverGenericErrorRunnable(TagResponseParser parser) {
                    this.parser = parser;
                }

                @Override
                public void run() {
                    parser.listener.callback.error("-1");
                }
            }
        }
    }

    /**
     * The same chain as TagSearchListener, for user searches.
     */
    public static class UserSearchListener extends AsyncHttpTaskJSONListener {

        public final PagedSearchCallback callback;
        public final int offset;

        public UserSearchListener(PagedSearchCallback callback, int offset) {
            this.callback = callback;
            this.offset = offset;
        }

        @Override
        public void onComplete(String s, final JSONObject jsonObject) {
            WorkerPool.execute(new UserResponseParser(this, jsonObject));
        }

        @Override
        public void onError(Throwable throwable) {
            callback.error("-1");
        }

        /**
         * Parses a user-search response the same way TagResponseParser does, but reads "users" and
         * uses parseUser.
         */
        public static class UserResponseParser implements Runnable {
            public final UserSearchListener listener;
            public final JSONObject jsonObject;

            public UserResponseParser(UserSearchListener listener, JSONObject jsonObject) {
                this.listener = listener;
                this.jsonObject = jsonObject;
            }

            @Override
            public void run() {
                try {
                    final String code = jsonObject.getString("code");
                    if (code.equals("0")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONArray usersArray = data.getJSONArray("users");
                        List<SearchItem> users = new ArrayList<>();
                        if (usersArray != null && usersArray.length() > 0) {
                            for (int i = 0; i < usersArray.length(); i++) {
                                users.add(SearchItem.parseUser(usersArray.getJSONObject(i)));
                            }
                        }
                        // The next offset again defaults to 0 when the response data has no
                        // "offset" key.
                        int offset = 0;
                        if(data.has("offset")) {
                            offset = data.getInt("offset");
                        }

                        String sid = jsonObject.optJSONObject("log").optString("logid");
                        WorkerPool.post(new DeliverUsersRunnable(this, users, offset, sid));
                    } else {
                        WorkerPool.post(new DeliverErrorRunnable(this, code));
                    }
                } catch (Exception e) {
                    WorkerPool.post(new DeliverGenericErrorRunnable(this));
                }
            }

            /**
             * Carries the parsed users, the server offset and the log id to the callback.
             */
            public static class DeliverUsersRunnable implements Runnable {
                public final UserResponseParser parser;
                public final List<SearchItem> users;
                public final int offset;
                public final String sid;

                public DeliverUsersRunnable(UserResponseParser parser, List<SearchItem> users, int offset, String sid) {
                    this.parser = parser;
                    this.users = users;
                    this.offset = offset;
                    this.sid = sid;
                }

                @Override
                public void run() {
                    // The first offset argument comes from the request and the second comes from
                    // the response, in the same order as the tag delivery.
                    parser.listener.callback.onPageResult(users, parser.listener.offset, offset, sid);
                }
            }

            /**
             * Forwards the server's non-"0" code as it is.
             */
            public static class DeliverErrorRunnable implements Runnable {
                public final UserResponseParser parser;
                public final String error;

                public DeliverErrorRunnable(UserResponseParser parser, String error) {
                    this.parser = parser;
                    this.error = error;
                }

                @Override
                public void run() {
                    parser.listener.callback.error(error);
                }
            }

            /**
             * Used when parsing threw. It always reports "-1".
             */
            public static class DeliverGenericErrorRunnable implements Runnable {
                public final UserResponseParser parser;

                public DeliverGenericErrorRunnable(UserResponseParser parser) {
                    this.parser = parser;
                }

                @Override
                public void run() {
                    parser.listener.callback.error("-1");
                }
            }
        }

    }

    /**
     * offset is the value the request was sent with. nextOffset is the response's data.offset, or
     * 0 when that is absent.
     */
    public interface PagedSearchCallback {
        void onPageResult(List<SearchItem> page, int offset, int nextOffset, String sid);
        void error(String msg);
    }

}
