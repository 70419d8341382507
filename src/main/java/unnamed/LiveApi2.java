/*
 * Static wrappers for the live-streaming server calls. Each method packs its arguments into a
 * JSONObject or a string map under the field names its endpoint expects, hands them with a
 * listener to HttpClient, and calls load() on the request. Methods returning Single build an
 * RxApiTaskListener, which unwraps the typed data of the response envelope, or an
 * RxJsonTaskListener, which maps the raw JSON, and then return that same listener as the Single.
 * Methods returning Completable pass an RxOkTaskListener and cast what load() gives back, while
 * the rest pass a null listener or an AsyncHttpTaskJSONListener that reports through
 * SuccessCallback or LiveCommentCallback. The class keeps no fields, and a failing parameter put
 * is only printed, after which the request is sent anyway.
 */
package unnamed;

import io.reactivex.Completable;
import io.reactivex.Single;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.common.data.listeners.RxJsonTaskListener;
import com.quaronia.common.data.listeners.RxOkTaskListener;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.live.data.LegalComment;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.data.LiveAudienceStatus;
import com.quaronia.live.live.data.LiveComment;
import com.quaronia.live.live.data.LiveLetterContent;
import com.quaronia.live.live.data.LiveManagerInfo;
import com.quaronia.live.live.data.LiveShareCallbackData;
import com.quaronia.live.live.data.PayOrder;
import com.quaronia.live.live.pojo.LiveCurrentContributionTop;
import com.quaronia.live.live.gift.data.LiveGift;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveApi2 {

    /**
     * Receives the data string of a createTag response whose code is 0; it is not called on a
     * transport error, a null response or any other code.
     */
    public interface SuccessCallback {

        void onSuccess(String messageId);
    }

    /**
     * Returns nothing and gives the request a null listener, so no outcome reaches the caller.
     */
    public static void shareLiveToPlatform(long lid, String platform) {
        JSONObject param = new JSONObject();
        HttpClient.RequestBuilder builder = HttpClient.RequestBuilder.create().path("live/shareThirdPart");
        try {
            param.put("lid", lid);
            param.put("platform", platform);
        } catch (Exception e) {
            e.printStackTrace();
        }
        builder.params(param);
        HttpClient.send(builder.build(), null).load();
    }

    /**
     * All ids are sent as strings, and payType is turned into its request value by
     * PayType.toParamValue before it is sent as pay_type.
     */
    public static Single<PayOrder> createPayOrder(String goodsId,
                                                       String salesId,
                                                       String anchorId,
                                                       String lid,
                                                       @NonNull PayType payType) {
        // The empty anonymous ParameterizedType subclass keeps the full generic type
        // TypedResponsePojo<PayOrder> at runtime, so LoganSquare can parse the nested data object;
        // every typed call below repeats this pattern.
        RxApiTaskListener<PayOrder, TypedResponsePojo<PayOrder>> listener = new RxApiTaskListener<PayOrder, TypedResponsePojo<PayOrder>>(new ParameterizedType<TypedResponsePojo<PayOrder>>() {
        }) {
            @Override
            public PayOrder onTransform(@NonNull TypedResponsePojo<PayOrder> orderResponse) {
                // Only the data part of the response envelope is passed on to subscribers.
                return orderResponse.data;
            }
        };
        JSONObject param = new JSONObject();

        try {
            param.put("goods_id", goodsId);
            param.put("sales_id", salesId);
            param.put("pay_type", PayType.toParamValue(payType));
            param.put("anchor_id", anchorId);
            param.put("lid", lid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener handed to this request is the same object returned as the Single, so the
        // response flows straight into what the caller subscribes to.
        HttpClient.request("distinguished/createOrder", param, listener).load();
        return listener;
    }

 
    /**
     * The tag always goes with type 2, direct 1 and a zero position, and jsonString is sent as one
     * text field, not as nested JSON.
     */
    public static void createTag(long lid, String jsonString, final SuccessCallback callback) {
        AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete(String url, JSONObject response) {
                try {
                    if (response != null) {
                        // getInt throws when code is missing or not numeric; the catch below
                        // swallows that and the callback is not called.
                        int code = response.getInt("code");
                        if (code == 0) {
                            // success
                            if (callback != null) {
                                // optString still yields a string when data is absent or holds a
                                // non-text value, converting it instead of throwing.
                                callback.onSuccess(response.optString("data"));
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        JSONObject param = new JSONObject();
        try {
            param.put("lid", lid);
            param.put("type", 2);
            param.put("direct", 1);
            param.put("content", jsonString);
            // The coordinates are sent as the text "0.0", not as numbers; updateTag sends the same
            // values.
            param.put("pic_x", "0.0");
            param.put("pic_y", "0.0");
        } catch (Exception e) {
            e.printStackTrace();
        }

        HttpClient.request("live/createTag", param, listener)
                .load();
    }

    /**
     * The cast to Completable throws ClassCastException if load() returns anything else for this listener.
     */
    public static Completable deleteReplay(Live live) {
        // Only liveId is read from the Live object.
        JSONObject param = new JSONObject();
        try {
            param.put("lid", live.liveId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Two deleteReplay overloads reach the same endpoint: this one returns the Completable
        // built with RxOkTaskListener, the overload taking a long maps the code to a Boolean.
        return (Completable) HttpClient
                .request("live/delReplay", param, new RxOkTaskListener())
                .load();
    }

    /**
     * The value sent is a share id under the field id, not a live id.
     */
    public static Completable deleteShareLive(long shareId) {
        JSONObject param = new JSONObject();
        try {
            param.put("id", shareId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return (Completable) HttpClient
                .request("live/delShareLive", param, new RxOkTaskListener())
                .load();
    }

    /**
     * Parameters go as a string map rather than JSON; saveToBlackList becomes confirm "yes" or
     * "no", the same encoding removeAudience and revokeRemoveAudience use.
     */
    public static Completable forbidComment(long lid, long uid, boolean saveToBlackList) {
        Map<String, String> params = new ArrayMap<>();

        try {
            params.put("lid", String.valueOf(lid));
            params.put("uid", String.valueOf(uid));
            params.put("confirm", saveToBlackList ? "yes" : "no");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (Completable) HttpClient
                .request("live/forbiddenComment",
                        params,
                        new RxOkTaskListener())
                .load();
    }

    /**
     * Returns null when object is null or its value under key is missing or not an object, because
     * the exception is caught and the null start value falls through to the end.
     */
    public static ShareRequest parseShareRequestByKey(String key, JSONObject object) {
        ShareRequest shareRequest = null;
        try {
            JSONObject dataObject = object.getJSONObject(key);

            // The builder sees pic read as a Uri, plus url and text; optString lets a request be
            // built even when some of these fields are missing.
            shareRequest = ShareRequest.newBuilder()
                    .setImage(Uri.parse(dataObject.optString("pic")))
                    .setUrl(dataObject.optString("url"))
                    .setText(dataObject.optString("text"))
                    .build();
            return shareRequest;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shareRequest;
    }

    /**
     * Uses the RequestBuilder form of HttpClient.send instead of request, and sends uid and lid as
     * numbers.
     */
    public static Single<LiveAudienceStatus> getAudienceStatus(long lid, long uid) {
        RxApiTaskListener<LiveAudienceStatus, TypedResponsePojo<LiveAudienceStatus>> listener = new RxApiTaskListener<LiveAudienceStatus, TypedResponsePojo<LiveAudienceStatus>>(new ParameterizedType<TypedResponsePojo<LiveAudienceStatus>>() {
        }) {
            @Override
            public LiveAudienceStatus onTransform(@NonNull TypedResponsePojo<LiveAudienceStatus> typedResponsePojo) {
                return typedResponsePojo.data;
            }
        };
        JSONObject param = new JSONObject();
        try {
            param.put("uid", uid);
            param.put("lid", lid);
        } catch (Exception e) {
            e.printStackTrace();
        }

        HttpClient.send(HttpClient.RequestBuilder.create()
                        .path("live/audienceStatus")
                        .params(param)
                        .build(),
                listener).load();
        return listener;
    }

    /**
     * The raw DataPojo is converted with LiveCurrentContributionTop.fromDataPojo, and the live id
     * is sent under live_id rather than the lid used by the other calls.
     */
    public static Single<LiveCurrentContributionTop> getCurrentContributionTop(long lid, String type) {
        RxApiTaskListener<LiveCurrentContributionTop, TypedResponsePojo<LiveCurrentContributionTop.DataPojo>> listener = new RxApiTaskListener<LiveCurrentContributionTop, TypedResponsePojo<LiveCurrentContributionTop.DataPojo>>(new ParameterizedType<TypedResponsePojo<LiveCurrentContributionTop.DataPojo>>() {
        }) {

            @Override
            public LiveCurrentContributionTop onTransform(@NonNull TypedResponsePojo<LiveCurrentContributionTop.DataPojo> typedResponsePojo) {
                return LiveCurrentContributionTop.fromDataPojo(typedResponsePojo.data);
            }
        };

        JSONObject params = new JSONObject();
        try {
            params.put("live_id", lid);
            params.put("type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The endpoint path is sent exactly as written here.
        HttpClient.request("gift/currnetContributionTop", params, listener)
                .load();
        return listener;
    }

    /**
     * lid is sent as a string here, while most JSON calls in this class send it as a number.
     */
    public static Single<LiveManagerInfo> getManagerList(final long lid) {
        RxApiTaskListener<LiveManagerInfo, TypedResponsePojo<LiveManagerInfo>> listener = new RxApiTaskListener<LiveManagerInfo, TypedResponsePojo<LiveManagerInfo>>(new ParameterizedType<TypedResponsePojo<LiveManagerInfo>>() {
        }) {

            @Override
            public LiveManagerInfo onTransform(@NonNull TypedResponsePojo<LiveManagerInfo> o) {
                return o.data;
            }
        };

        JSONObject params = new JSONObject();
        try {
            params.put("lid", String.valueOf(lid));
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.send(HttpClient.RequestBuilder.create()
                        .path("live/adminList")
                        .params(params)
                        .build(),
                listener).load();

        return listener;
    }

    /**
     * Sends an empty JSON body and converts the returned pojo with Live.fromPojo, the same
     * conversion getLive uses.
     */
    public static Single<Live> getLiveEndRecommend() {
        RxApiTaskListener<Live, TypedResponsePojo<Live.Pojo>> listener = new RxApiTaskListener<Live, TypedResponsePojo<Live.Pojo>>(new ParameterizedType<TypedResponsePojo<Live.Pojo>>() {
        }) {

            @Override
            public Live onTransform(@NonNull TypedResponsePojo<Live.Pojo> typedResponsePojo) {
                return Live.fromPojo(typedResponsePojo.data);
            }
        };
        HttpClient.request("live/liveEndRecommend", new JSONObject(), listener)
                .load();
        return listener;
    }

    /**
     * Emits true for code 0 and false for any other code; a response with no numeric code makes
     * getInt throw out of onTransform, leaving that outcome to RxJsonTaskListener.
     */
    public static Single<Boolean> achieveAward() {
        RxJsonTaskListener<Boolean> listener = new RxJsonTaskListener<Boolean>() {

            @Override
            public Boolean onTransform(JSONObject jsonObject) throws Throwable {
                int code = jsonObject.getInt("code");
                return code == 0;
            }

        };
        HttpClient.request("star/achieveAward", new JSONObject(), listener)
                .load();
        return listener;
    }

    /**
     * Forwards unchanged to parseShareRequestByKey; getShareInfo calls it for the default entry
     * and for each channel key.
     */
    public static ShareRequest parseShareRequest(String key, JSONObject shareInfoJSONObject) {
        return parseShareRequestByKey(key, shareInfoJSONObject);
    }

    /**
     * Builds one ShareRequest per known share channel found in the data object. Example: data with
     * the keys default, a and b, where only a is a platform name ShareChannel.fromPlatformName
     * knows, yields a map with a single entry for a's channel.
     */
    public static Single<Map<ShareChannel, ShareRequest>> getShareInfo(
            String type,
            long lid) {
        RxJsonTaskListener<Map<ShareChannel, ShareRequest>> listener = new RxJsonTaskListener<Map<ShareChannel, ShareRequest>>() {

            @Override
            public Map<ShareChannel, ShareRequest> onTransform(JSONObject jsonObject) {
                // EnumMap keeps the entries in the enum's declared order, and if two keys resolve
                // to the same channel, the later put overwrites the earlier one.
                Map<ShareChannel, ShareRequest> map = new EnumMap<>(ShareChannel.class);

                try {
                    int code = jsonObject.getInt("code");
                    // On a non-zero code nothing is parsed and the map comes back empty rather
                    // than as an error.
                    if (code == 0) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        // The default entry is parsed once as the fallback and may itself be null
                        // when the response holds no default object.
                        ShareRequest defaultRequest = parseShareRequest("default", dataObject);
                        final Iterator<String> keys = dataObject.keys();
                        try {
                            while (keys.hasNext()) {
                                String key = keys.next();
                                // This logs each value as it is, whatever its type.
                                Logger.d("LiveDataPrvdr", "key :" + key + " " + dataObject.opt(key));

                                ShareChannel channel = ShareChannel.fromPlatformName(key);
                                if (channel == null) {
                                    continue;
                                }

                                ShareRequest shareRequest = parseShareRequest(key, dataObject);
                                // A channel key whose value is missing or is not an object takes
                                // the default request, which can still be null.
                                if (shareRequest == null) {
                                    shareRequest = defaultRequest;
                                }

                                map.put(channel, shareRequest);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return map;
            }
        };

        JSONObject param = new JSONObject();
        try {
            // Both fields are optional: an empty type is left out, and a lid of zero or below is
            // not sent at all.
            if (!TextUtils.isEmpty(type)) {
                param.put("type", type);
            }
            if (lid > 0) {
                param.put("lid", lid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        HttpClient.request("live/getShareInfo", param, listener)
                .load();
        return listener;
    }

    /**
     * This is the only call in the class that uses the request overload without any parameter
     * object.
     */
    public static Single<LiveLetterContent> getPaperContents() {
        RxApiTaskListener<LiveLetterContent, TypedResponsePojo<LiveLetterContent>> listener = new RxApiTaskListener<LiveLetterContent, TypedResponsePojo<LiveLetterContent>>(new ParameterizedType<TypedResponsePojo<LiveLetterContent>>() {
        }) {

            @Override
            public LiveLetterContent onTransform(@NonNull TypedResponsePojo<LiveLetterContent> o) throws Throwable {
                return o.data;
            }
        };
        HttpClient.request("Gift/paperContents", listener)
                .load();

        return listener;
    }

    /**
     * Takes the same parameters and confirm encoding as forbidComment, sent to the
     * audience-removal endpoint.
     */
    public static Completable removeAudience(long lid, long uid, boolean saveToBlackList) {
        Map<String, String> params = new ArrayMap<>();

        try {
            params.put("lid", String.valueOf(lid));
            params.put("uid", String.valueOf(uid));
            params.put("confirm", saveToBlackList ? "yes" : "no");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return (Completable) HttpClient
                .request("live/removeAudience",
                        params,
                        new RxOkTaskListener())
                .load();
    }

    /**
     * Unlike revokeRemoveAudience, this call sends no confirm value.
     */
    public static Completable revokeForbiddenComment(long lid, long uid) {
        Map<String, String> params = new ArrayMap<>();

        try {
            params.put("lid", String.valueOf(lid));
            params.put("uid", String.valueOf(uid));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (Completable) HttpClient
                .request("live/revokeForbiddenComment",
                        params,
                        new RxOkTaskListener())
                .load();
    }

    /**
     * Sends confirm the same way removeAudience does, from isSaveBlacklist.
     */
    public static Completable revokeRemoveAudience(long lid, long uid, boolean isSaveBlacklist) {
        Map<String, String> params = new ArrayMap<>();

        try {
            params.put("lid", String.valueOf(lid));
            params.put("uid", String.valueOf(uid));
            params.put("confirm", isSaveBlacklist ? "yes" : "no");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (Completable) HttpClient
                .request("live/revokeRemoveAudience",
                        params,
                        new RxOkTaskListener())
                .load();
    }

    /**
     * reply_uid is added only for a non-empty replyUid, which is how sendCommentWithoutReply
     * leaves it out; isBullet is sent as the text "1" or "0".
     */
    public static Single<LegalComment> sendComment(long lid, String comment, String replyUid, boolean isBullet) {
        RxApiTaskListener<LegalComment, TypedResponsePojo<LegalComment>> listener = new RxApiTaskListener<LegalComment, TypedResponsePojo<LegalComment>>(new ParameterizedType<TypedResponsePojo<LegalComment>>() {
        }) {

            @Override
            public LegalComment onTransform(@NonNull TypedResponsePojo<LegalComment> r) {
                // The server's accepted comment is the data object of the response.
                return r.data;
            }
        };
        JSONObject param = new JSONObject();
        try {
            param.put("lid", lid);
            param.put("content", comment);
            if (!TextUtils.isEmpty(replyUid)) {
                param.put("reply_uid", replyUid);
            }
            param.put("is_bullet", isBullet ? "1" : "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.request("live/comment", param, listener).load();
        return listener;
    }

    public static Single<LegalComment> sendCommentWithoutReply(long lid, String comment, boolean isBullet) {
        return sendComment(lid, comment, "", isBullet);
    }

    /**
     * count is sent as given; the request has a null listener and the method returns nothing.
     */
    public static void like(long lid, int count) {
        // Sends nothing while UserManager.isLoggedOut() returns true.
        if (UserManager.isLoggedOut()) return;
        JSONObject param = new JSONObject();
        try {
            param.put("lid", lid);
            param.put("count", count);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.request("live/like", param, null).load();
    }

    /**
     * Like the other RxOkTaskListener calls, the Completable is whatever load() returns, cast
     * here.
     */
    public static Completable share(long lid) {
        JSONObject param = new JSONObject();
        try {
            param.put("lid", lid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (Completable) HttpClient
                .request("live/share", param, new RxOkTaskListener())
                .load();
    }

    /**
     * The target user goes under admin_uid, and unsetAdmin sends the same two fields to its own
     * endpoint.
     */
    public static Completable setAdmin(long lid, long uid) {
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("lid", String.valueOf(lid));
            params.put("admin_uid", String.valueOf(uid));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (Completable) HttpClient
                .request("live/setAdmin",
                        params,
                        new RxOkTaskListener())
                .load();
    }

    /**
     * Emits 0, the only code that passes the check; any other code makes onTransform throw "NOT
     * OK" instead of returning a value.
     */
    public static Single<Integer> showActPop(String frameImgId, String actionType) {
        RxJsonTaskListener<Integer> listener = new RxJsonTaskListener<Integer>() {

            @Override
            public Integer onTransform(JSONObject jsonObject) throws Throwable {
                int code = jsonObject.getInt("code");
                if (code != 0) {
                    throw new Exception("NOT OK");
                }
                // code is read a second time here, and by this point it can only be 0.
                return jsonObject.getInt("code");
            }
        };

        // A HashMap is used here, unlike the ArrayMap in the other string-map calls.
        Map<String, String> params = new HashMap<>();

        try {
            params.put("frame_img_id", frameImgId);
            params.put("action_type", actionType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        HttpClient.request("live/showedActPop", params, listener).load();

        return listener;
    }

    /**
     * Uses the same code check as showActPop, so a success again emits 0; the id is sent under id.
     */
    public static Single<Integer> showGuide(String id) {
        RxJsonTaskListener<Integer> listener = new RxJsonTaskListener<Integer>() {

            @Override
            public Integer onTransform(JSONObject jsonObject) throws Throwable {
                int code = jsonObject.getInt("code");
                if (code != 0) {
                    throw new Exception("NOT OK");
                }
                return jsonObject.getInt("code");
            }
        };

        Map<String, String> params = new HashMap<>();

        try {
            params.put("id", id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        HttpClient.request("live/showedGuideCallback", params, listener).load();

        return listener;
    }

    public static Completable unsetAdmin(long lid, long uid) {
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("lid", String.valueOf(lid));
            params.put("admin_uid", String.valueOf(uid));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (Completable) HttpClient
                .request("live/unsetAdmin",
                        params,
                        new RxOkTaskListener())
                .load();
    }

    /**
     * Sends the same fixed fields as createTag plus the tag id tid; with a null listener the
     * result is dropped.
     */
    public static void updateTag(long lid, String tid, String jsonString) {
        JSONObject param = new JSONObject();
        try {
            param.put("lid", lid);
            param.put("tid", tid);
            param.put("type", 2);
            param.put("direct", 1);
            param.put("content", jsonString);
            param.put("pic_x", "0.0");
            param.put("pic_y", "0.0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.request("live/updateTag", param, null).load();
    }

    /**
     * positionTag goes under the field type, and activity_id is sent only when shareActivityId is
     * non-empty.
     */
    public static Single<LiveShareCallbackData> shareCallback(
            long lid,
            String platform,
            String positionTag,
            String shareActivityId
    ) {
        RxApiTaskListener<LiveShareCallbackData, TypedResponsePojo<LiveShareCallbackData>> listener = new RxApiTaskListener<LiveShareCallbackData, TypedResponsePojo<LiveShareCallbackData>>(new ParameterizedType<TypedResponsePojo<LiveShareCallbackData>>() {
        }) {

            @Override
            public LiveShareCallbackData onTransform(@NonNull TypedResponsePojo<LiveShareCallbackData> r) {
                return r.data;
            }
        };

        JSONObject param = new JSONObject();

        try {
            param.put("lid", lid);
            param.put("platform", platform);
            // A null positionTag, as reportShareCallback passes, makes JSONObject.put remove type
            // instead of adding it.
            param.put("type", positionTag);
            if (!TextUtils.isEmpty(shareActivityId)) {
                param.put("activity_id", shareActivityId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        HttpClient.request("share/liveCallback", param, listener)
                .load();
        return listener;
    }

    /**
     * The returned Single is discarded, but load() inside shareCallback has already issued the
     * request, so the report is still sent.
     */
    public static void reportShareCallback(long lid, String platform) {
        shareCallback(lid, platform, null, null);
    }

   
    /**
     * What a replay's comment window brings: its comments, the gifts sent in it, and the time (in
     * seconds of playback) up to which the server has comments.
     */
    public interface LiveCommentCallback {
        void onCommentsLoaded(List<LiveComment> comments, long timeLimit);

        /**
         * loadReplayComments calls this only for a non-empty gift list, and before
         * onCommentsLoaded.
         */
        void onGiftsLoaded(List<LiveGift> gifts);

        /**
         * Reached on a transport error, a null response, a non-zero code or any exception while
         * parsing or delivering the results.
         */
        void onFailed();
    }

    /**
     * Uses the same Live.fromPojo conversion as getLiveEndRecommend, for the live given by lid.
     */
    public static Single<Live> getLive(long lid) {
        RxApiTaskListener<Live, TypedResponsePojo<Live.Pojo>> listener = new RxApiTaskListener<Live, TypedResponsePojo<Live.Pojo>>(new ParameterizedType<TypedResponsePojo<Live.Pojo>>() {
        }) {

            @Override
            public Live onTransform(@NonNull TypedResponsePojo<Live.Pojo> typedResponsePojo) {
                return Live.fromPojo(typedResponsePojo.data);
            }
        };
        JSONObject param = new JSONObject();
        try {
            param.put("lid", lid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.request("live/info", param, listener)
                .load();
        return listener;
    }

    /**
     * True when the server answers code 0.
     */
    public static Single<Boolean> deleteReplay(long lid) {
        // A response without a numeric code makes getInt throw rather than yield false.
        RxJsonTaskListener<Boolean> listener = new RxJsonTaskListener<Boolean>() {

            @Override
            public Boolean onTransform(JSONObject jsonObject) throws Throwable {
                return jsonObject.getInt("code") == 0;
            }

        };
        JSONObject param = new JSONObject();
        try {
            param.put("lid", lid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.request("live/delReplay", param, listener)
                .load();
        return listener;
    }

    /**
     * Loads the comments and gifts of the window [start, start + duration) seconds of a replay.
     * The gifts are handed over first, then the comments. Any failure, a non-zero code included,
     * reaches onFailed.
     */
    public static void loadReplayComments(long lid, long start, long duration, final LiveCommentCallback callback) {
        AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {

            @Override
            public void onError(Throwable throwable) {
                // callback is used without a null check here and below, so it must not be null.
                callback.onFailed();
            }

            @Override
            public void onComplete(String url, JSONObject response) {
                try {
                    // The null check comes first, so getInt is never called on a null response.
                    if (response == null || response.getInt("code") != 0) {
                        callback.onFailed();
                        return;
                    }
                    // getJSONObject throws when data is missing, which lands in the catch and ends
                    // in onFailed.
                    JSONObject data = response.getJSONObject("data");
                    JSONArray gifts = data.optJSONArray("gifts");
                    // A missing or empty gift array skips onGiftsLoaded entirely.
                    if (gifts != null && gifts.length() > 0) {
                        callback.onGiftsLoaded(LoganSquare.parseList(gifts.toString(), LiveGift.class));
                    }
                    JSONArray comments = data.optJSONArray("comments");
                    // Once execution reaches here, onCommentsLoaded runs even with no comments,
                    // getting an empty list, and time_limit falls back to 0 when absent.
                    callback.onCommentsLoaded(comments == null ? new java.util.ArrayList<LiveComment>()
                            : LoganSquare.parseList(comments.toString(), LiveComment.class), data.optLong("time_limit"));
                } catch (Exception e) {
                    // An exception thrown by either callback also lands here, so onFailed can
                    // follow a gift delivery that already happened.
                    e.printStackTrace();
                    callback.onFailed();
                }
            }
        };
        JSONObject param = new JSONObject();
        try {
            param.put("lid", lid);
            param.put("start", start);
            param.put("duration", duration);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.request("live/replayComments", param, listener)
                .load();
    }
}
