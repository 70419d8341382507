/*
 * Issues chat HTTP calls through HttpClient.request(...).load() and hands the results back.
 * loadChatList, loadMessages, loadRelationship and markRead each build an anonymous listener whose
 * onTransform turns the reply into a result. Each then fills a JSONObject body, starts the request
 * and returns that same listener as the Single. publishChatMessage reports through a SendCallback
 * instead, and sendShare and sendShareWithoutSource build a share body and pass it to
 * publishChatMessage. No state is kept between calls.
 */
package unnamed;

import io.reactivex.Single;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.common.data.listeners.RxJsonTaskListener;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.live.chat.data.ChatMsgData;
import com.quaronia.live.chat.pojo.ChatListPojo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatDataProvider {

    /**
     * Sends type as "nextkey" and maxMid as "maxmid" to chat/alllists; the reply is parsed into a
     * TypedResponsePojo, and onTransform yields only its data field, whatever the parser left
     * there.
     */
    public static Single<ChatListPojo> loadChatList(String type, long maxMid) {
        Logger.d("NiceChatDataPrvdr", type + "....");
        RxApiTaskListener<ChatListPojo, TypedResponsePojo<ChatListPojo>> listener =
                new RxApiTaskListener<ChatListPojo, TypedResponsePojo<ChatListPojo>>(
                        new ParameterizedType<TypedResponsePojo<ChatListPojo>>() {
                        }) {
                    @Override
                    public ChatListPojo onTransform(
                            @NonNull TypedResponsePojo<ChatListPojo> pojo) {
                        return pojo.data;
                    }
                };

        JSONObject data = new JSONObject();
        // A failed put is only printed; the request is still sent with whatever fields were set.
        try {
            data.put("nextkey", type);
            data.put("maxmid", maxMid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.request("chat/alllists", data, listener).load();

        return listener;
    }

    /**
     * An action of 1 asks chat/newmessage and any other value asks chat/batchmessage, both with
     * cid and mid; the reply becomes a list of parsed messages.
     */
    public static Single<List<ChatMsgData.Msg>> loadMessages(int action,
                                                                      long cid,
                                                                      long mid) {

        RxJsonTaskListener<List<ChatMsgData.Msg>> listener =
                new RxJsonTaskListener<List<ChatMsgData.Msg>>() {
                    @Override
                    public List<ChatMsgData.Msg> onTransform(
                            JSONObject obj) throws Throwable {
                        // Only the string "0" counts as success; any other code is thrown out of
                        // onTransform as an Exception whose message is that code.
                        String status = obj.getString("code");
                        if ("0".equals(status)) {
                            final JSONArray data = obj.getJSONArray("data");
                            List<ChatMsgData.Msg> messages =
                                    new ArrayList<>(data.length());
                            for (int i = 0, c = data.length(); i < c; i++) {
                                ChatMsgData.Msg msg = new ChatMsgData.Msg();
                                JSONObject jsonObject = data.getJSONObject(i);
                                // A message that fails to parse is printed and still added, so the
                                // list always has one entry per array element, some possibly only
                                // partly filled.
                                try {
                                    msg.parseFrom(jsonObject);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                messages.add(msg);
                            }
                            return messages;
                        } else {
                            throw new Exception(status);
                        }
                    }
                };
        JSONObject data = null;
        try {
            data = new JSONObject();
            data.put("cid", cid);
            data.put("mid", mid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.request(action == 1 ? "chat/newmessage" : "chat/batchmessage"
                , data, listener).load();
        return listener;
    }

    /**
     * Posts uid to chat/relationship and maps the "data" object to a UserRelationship; a code
     * other than "0" throws an Exception with no message.
     */
    public static Single<UserRelationship> loadRelationship(long uid) {
        RxJsonTaskListener<UserRelationship> listener = new RxJsonTaskListener<UserRelationship>() {
            @Override
            public UserRelationship onTransform(
                    JSONObject obj) throws Throwable {
                String status = obj.getString("code");
                if ("0".equals(status)) {
                    final JSONObject data_json = obj.getJSONObject("data");
                    UserRelationship chatConfig = new UserRelationship();
                    // Missing flags get different defaults: chat_block, chat_blockme, follow and
                    // followme default to "yes" and read as true, user_block and user_blockme
                    // default to "no" and read as false, and a missing private_account yields ""
                    // and reads as false.
                    chatConfig.setChatBlocked("yes".equals(data_json.optString("chat_block", "yes")));
                    chatConfig.setChatBlockedMe("yes".equals(data_json.optString("chat_blockme", "yes")));
                    chatConfig.setUserBlocked("yes".equals(data_json.optString("user_block", "no")));
                    chatConfig.setUserBlockedMe("yes".equals(data_json.optString("user_blockme", "no")));
                    chatConfig.setFollow("yes".equals(data_json.optString("follow", "yes")));
                    chatConfig.setFollowMe("yes".equals(data_json.optString("followme", "yes")));
                    chatConfig.setRelation(data_json.optString("relation"));
                    chatConfig.setPrivateAccount("yes".equals(data_json.optString("private_account")));
                    chatConfig.setUid(data_json.optString("uid"));
                    return chatConfig;
                } else {
                    throw new Exception();
                }
            }
        };
        JSONObject data = null;
        try {
            data = new JSONObject();
            data.put("uid", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.request("chat/relationship", data, listener).load();
        return listener;
    }

    /**
     * Returns true only when the reply has a "code" that reads as the int 0; a missing code, an
     * unreadable one (printed) or any other number gives false rather than an error.
     */
    public static Single<Boolean> markRead(long cid, long mid) {
        RxJsonTaskListener<Boolean> listener = new RxJsonTaskListener<Boolean>() {
            @Override
            public Boolean onTransform(JSONObject obj) {
                boolean status = false;
                if (obj.has("code")) {
                    try {
                        int i = obj.getInt("code");
                        status = i == 0;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return status;
            }
        };
        JSONObject data = new JSONObject();
        try {
            data.put("cid", cid);
            data.put("mid", mid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.request("chat/markread", data, listener).load();
        return listener;
    }

    // success: <cid, mid, ctime, data>, failure: <errcode, response or null>
    public static void publishChatMessage(JSONObject data,
                                          final SendCallback callback) {
        // Transport errors and any exception while handling a reply, such as code 0 without a
        // "data" object, reach onFailure(-1, null); callback may be null and is checked before
        // each call.
        AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {
            @Override
            public void onError(Throwable t) {
                if (callback != null) {
                    callback.onFailure(-1, null);
                }
            }

            @Override
            public void onComplete(String tag, JSONObject status) {
                try {
                    // optInt gives 0 when "code" is missing, so such a reply is treated as a
                    // success and must then carry "data".
                    int code = status.optInt("code");
                    if (code == 0) {
                        JSONObject jData = status.getJSONObject("data");
                        long cid = jData.optLong("cid");
                        long mid = jData.optLong("mid");
                        int ctime = jData.optInt("ctime");
                        if (callback != null) {
                            callback.onSuccess(cid, mid, ctime, jData);
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailure(code, status);
                        }
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onFailure(-1, null);
                    }
                }
            }
        };
        HttpClient.request("chat/pub", data, listener)
                .load();
    }

    /**
     * Watch the field mapping: content is sent as "extra" and type as "content", while "type" is
     * always "share"; putOpt skips null values, so null arguments leave their fields out.
     */
    public static void sendShare(String toUid, String sid, String content, String type,
                                 String from, SendCallback callback) {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("uid", toUid);
            json.putOpt("sid", sid);
            json.putOpt("extra", content);
            json.putOpt("content", type);
            json.putOpt("from", from);
            json.putOpt("type", "share");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        publishChatMessage(json, callback);
    }


    /**
     * Passes a null from, so the body carries no "from" field.
     */
    public static void sendShareWithoutSource(String toUid, String sid, String content, String type, SendCallback callback) {
        sendShare(toUid, sid, content, type, null, callback);
    }

    /**
     * onSuccess gets cid, mid and ctime read from the reply's data, which are 0 when absent, plus
     * that data object; onFailure gets -1 with null for local errors, or the server's nonzero code
     * with the full reply.
     */
    public interface SendCallback {
        void onSuccess(long cid, long mid, int ctime, JSONObject data);

        void onFailure(int errcode, @Nullable JSONObject resp);
    }
}
