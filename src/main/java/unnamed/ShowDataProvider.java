/*
 * Sends the app's show, like, search, upload and feedback requests through HttpClient. Static
 * methods return RxJava Completable or Single values, often the request listener itself, for
 * callers to subscribe to. Instance methods report to the single LoadCallback stored by
 * setListener, mostly through runnables posted to WorkerPool; BrandShareListener and its runnables
 * reach that callback through getListener. Parameters are collected in ArrayMap instances, and
 * most builders catch and print exceptions while collecting them and still send the request. The
 * upload paths call the callback without a null check, so it must be set before they finish.
 */
package unnamed;

import io.reactivex.Completable;
import io.reactivex.functions.Consumer;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleEmitter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.data.enumerable.TagApiParams;
import com.quaronia.common.data.listeners.RxJsonTaskListener;
import com.quaronia.common.data.listeners.RxOkTaskListener;
import com.quaronia.common.exceptions.UserRestrictedException;
import com.quaronia.common.network.ThreadMode;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.common.network.listeners.AsyncNetworkCompleteListener;
import com.quaronia.common.network.listeners.AsyncNetworkJSONListener;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.Sticker;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.data.jsonmodels.ProfileListPojo;
import com.quaronia.live.data.jsonmodels.ShowListPojo;
import com.quaronia.live.helpers.utils.NiceSignUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShowDataProvider {

    /**
     * Runnables and listeners that read this field when a result arrives deliver to whichever
     * callback is set then; parsers given listener as a constructor argument keep the one passed
     * when the request started.
     */
    public LoadCallback listener;

    /**
     * Shortcut that sends an empty JSON body, image id -1 and no source.
     */
    public static Completable setShowLiked(Show show, boolean like) {
        return setShowLikedWithExtra(show, like, new JSONObject());
    }

    /**
     * With imgId -1 and an empty source, no source, tag or sticker parameter is added, and imgid
     * is "-1" only for the tag-detail and discover modules.
     */
    public static Completable setShowLikedWithExtra(Show show, boolean like, JSONObject extra) {
        return setShowLikedWithSource(show, like, extra,-1,"");
    }
    /**
     * Builds the like or unlike request: sid always, ad_id for ads that have ad info, and imgid
     * that is the given id only for module "tag-detailv3" or modules starting with
     * "discoverIndex", else "0". Any exception while collecting parameters is printed and the
     * request still goes out with the parameters put so far.
     */
    public static Completable setShowLikedWithSource(Show show, boolean like, JSONObject extra,long imgId,String source) {
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("sid", String.valueOf(show.id));
            if (show.isAd() && show.getAdInfo() != null) {
                params.put("ad_id", show.getAdInfo().getAdId());
            }
            if (!TextUtils.isEmpty(show.moduleId) && (show.moduleId.equals("tag-detailv3") || show.moduleId.startsWith("discoverIndex"))) {
                params.put("imgid", String.valueOf(imgId));
            }
            else{
                params.put("imgid", "0");
            }
            // Null or empty module ids are replaced by empty strings on the Show itself, so the
            // builder below gets non-null values and the caller's object keeps the change.
            if (TextUtils.isEmpty(show.moduleId)) {
                show.moduleId = "";
            }
            if (TextUtils.isEmpty(show.preModuleId)) {
                show.preModuleId = "";
            }
            if(!TextUtils.isEmpty(source)){
                params.put("source",source);
                // Source "icon_detail" adds the first image's first tag's brand title and sense;
                // any other non-empty source sends the sticker id as pid instead.
                if(source.equals("icon_detail")){
                    // A null or empty image list throws here; the catch below prints it and the
                    // request is sent without tag parameters.
                    List<Tag> tagList = show.images.get(0).tags;
                    if(tagList != null && tagList.size()>0){
                        params.put("tag_name",tagList.get(0).brand.title);
                        params.put("tag_sense",tagList.get(0).brand.sense);
                    }
                }
                else{
                    params.put("pid",String.valueOf(show.sticker.id));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String path;
        if (like) {
            path = "show/like";
        } else {
            path = "show/unlike";
        }
        // Like and unlike share every parameter and differ only in the path; the result of load()
        // is cast to Completable.
        return (Completable) HttpClient.send(HttpClient.RequestBuilder.create()
                .path(path)
                .params(params)
                .preModuleId(show.preModuleId)
                .moduleId(show.moduleId)
                .body(extra)
                .mode(10)
                .build(), new RxOkTaskListener())
                .load();
    }

    /**
     * Same request as setShowLikedWithSource, except tag name and sense come from tagApiParams
     * when it is non-null, source is added without any tag or sticker lookup, and no extra JSON
     * body is sent.
     */
    public static Completable setShowLikedWithTag(Show show, boolean like, long imgId, TagApiParams tagApiParams,String source)
    {
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("sid", String.valueOf(show.id));
            if (show.isAd() && show.getAdInfo() != null) {
                params.put("ad_id", show.getAdInfo().getAdId());
            }
            // Constant-first equals and the isEmpty check keep a null moduleId from throwing; e.g.
            // moduleId "discoverIndex_hot" with imgId 42 sends imgid "42", while "feed" sends "0".
            if (!TextUtils.isEmpty(show.moduleId) && ("tag-detailv3".equals(show.moduleId) || show.moduleId.startsWith("discoverIndex"))) {
                params.put("imgid", String.valueOf(imgId));
            }
            else{
                params.put("imgid", "0");
            }
            if (TextUtils.isEmpty(show.moduleId)) {
                show.moduleId = "";
            }
            if (TextUtils.isEmpty(show.preModuleId)) {
                show.preModuleId = "";
            }
            if(tagApiParams!=null){
                params.put("tag_name",tagApiParams.tagName);
                params.put("tag_sense",tagApiParams.tagSense);
            }
            if(!TextUtils.isEmpty(source)){
                params.put("source",source);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String path;
        if (like) {
            path = "show/like";
        } else {
            path = "show/unlike";
        }
        return (Completable) HttpClient.send(HttpClient.RequestBuilder.create()
                .path(path)
                .params(params)
                .preModuleId(show.preModuleId)
                .moduleId(show.moduleId)
                .mode(10)
                .build(), new RxOkTaskListener())
                .load();
    }
    /**
     * Deletes a show by id through show/del; a failure while adding sid is ignored without
     * logging, and the result is cast to Completable like the like requests.
     */
    public static Completable deleteShow(Show show) {
        long sid = show.id;
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("sid", String.valueOf(sid));
        } catch (Exception e) {
        }
        return (Completable) HttpClient.request("show/del", params, new RxOkTaskListener())
                .load();
    }

    /**
     * Does nothing for a null show. Otherwise reports a hidden card with page, module, show id, ad
     * flag (1 or 0), position and name, plus tag_id only when positive and tag_type only when
     * non-empty. The method returns nothing and passes a default AsyncHttpTaskJSONListener, so no
     * result reaches the caller.
     */
    public static void hideCard(int position, String pageId, String name, long tagId, String tagType, Show show) {
        if (show != null) {
            AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener();
            Map<String, String> params = new ArrayMap<>();
            try {
                params.put("page_id", pageId);
                params.put("module_id", show.moduleId);
                List<Image> images = show.images;
                // imageIndex 2 with three images sends the third image's id; index -1 or 3 sends
                // no img_id at all.
                if (images != null && show.imageIndex >= 0 && images.size() > show.imageIndex && show.images.get(show.imageIndex) != null) {
                    params.put("img_id", String.valueOf(show.images.get(show.imageIndex).id));
                }
                params.put("sid", String.valueOf(show.id));
                params.put("is_ad", String.valueOf(show.isAd() ? 1 : 0));
                params.put("position", String.valueOf(position));
                params.put("name", name);
                if (tagId > 0) {
                    params.put("tag_id", String.valueOf(tagId));
                }
                if (!TextUtils.isEmpty(tagType)) {
                    params.put("tag_type", tagType);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            HttpClient.request("user/hideCard", params, show.preModuleId, show.moduleId, listener)
                    .load();
        }
    }

    /**
     * Static bridge that lets anonymous listeners route an error through reportInfoError, which
     * logs it and posts it to the callback.
     */
    public static void reportError(ShowDataProvider dataProvider, Throwable e) {
        dataProvider.reportInfoError(e);
    }

    /**
     * Used by the brand-share listener and runnables to read the current callback; returns null
     * when none is set, and those callers check for that before use.
     */
    public static LoadCallback getListener(ShowDataProvider dataProvider) {
        return dataProvider.listener;
    }

    /**
     * The parser is both the request's listener and the returned Single; key is sent as nextkey
     * and also given to the parser, and more is passed to load().
     */
    public static Single<LabeledList<Show>> getUserLikedShows(String key, boolean more) {
        Map<String, String> params = new ArrayMap<>();
        ShowListPojo.RxJsonParser listener = new ShowListPojo.RxJsonParser(key);
        try {
            params.put("nextkey", key);
        } catch (Exception e) {
        }
        HttpClient.request("show/userlikeshows", params, listener)
                .load(more);
        return listener;
    }

    /**
     * The anonymous listener is both the request listener and the returned Single; onTransform
     * yields the data object for code 0 and throws a message-less Exception for any other code.
     */
    public static Single<JSONObject> getNiceWords() {
        RxJsonTaskListener listener = new RxJsonTaskListener<JSONObject>() {
            @Override
            public JSONObject onTransform(JSONObject jsonObject) throws Throwable {
                if (jsonObject.getInt("code") == 0) {
                    return jsonObject.getJSONObject("data");
                }
                throw new Exception();
            }
        };
        HttpClient.request("common/getnicewords", listener).load();
        return listener;
    }

    public static Single<LabeledList<Show>> getPublishedShows(User user, String key, boolean more) {
        return fetchPublishedShows(user, key, more, false);
    }

    /**
     * The response is cached only when user.isMe() holds. A user with uid 0 and a non-empty name
     * is looked up by uname; otherwise uid is sent, so uid 0 with an empty name sends uid "0".
     * useFaceVerificationApi selects request mode 1 instead of 0.
     */
    public static Single<LabeledList<Show>> fetchPublishedShows(User user, String key, boolean more, boolean useFaceVerificationApi) {
        ShowListPojo.RxJsonParser listener = new ShowListPojo.RxJsonParser(key) {
            @Override
            public boolean shouldCache() {
                return user.isMe();
            }
        };
        Map<String, String> params = new ArrayMap<>();
        Logger.info("ShowDataPrvdr", "uid is: " + user.uid + " name is: " + user.name);
        if (user.uid == 0 && !TextUtils.isEmpty(user.name)) {
            params.put("uname", String.valueOf(user.name));
        } else {
            params.put("uid", String.valueOf(user.uid));
        }
        params.put("nextkey", key);
        HttpClient.send(HttpClient.RequestBuilder.create()
                .path("feed/publist")
                .params(params)
                .mode(useFaceVerificationApi ? 1 : 0)
                .build(), listener)
                .load(more);
        return listener;
    }

    /**
     * Non-refresh load, so a successful result reaches the callback through onMore as appended
     * items.
     */
    public void getBrandShareList(String key, long uid) {
        fetchBrandShareList(key, uid, false);
    }

    /**
     * The BrandShareListener keeps this provider, refresh and the requested key; on success
     * refresh true delivers onShows labeled with nextKey, while false delivers onMore. load(false)
     * is passed in both cases, so refresh only changes how the result is delivered.
     */
    public void fetchBrandShareList(String nextKey, long uid, boolean refresh) {
        BrandShareListener listener = new BrandShareListener(this, refresh, nextKey);
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("nextkey", nextKey);
            params.put("uid", String.valueOf(uid));
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.request("user/brandShareList", params, listener)
                .load(false);
    }

    /**
     * Requests a brand's shows from tag/shows with id, type, optional subtype and nextkey; the
     * parser receives the callback value current at request time.
     */
    public void getBrandShows(Brand brand, String nextKey) {
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("tid", String.valueOf(brand.id));
            params.put("ttype", String.valueOf(brand.type));
            if (brand.secondaryType != null) {
                params.put("subtype", brand.secondaryType.toString());
            }
            params.put("nextkey", nextKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.request("tag/shows", params, new ShowListPojo.JsonParser(nextKey, listener))
                .load();
    }

    /**
     * Profile variant of the published-show request: the same uname-or-uid choice as
     * fetchPublishedShows, sent to feed/publistV2 with the user's module ids and parsed by
     * ProfileListPojo.JsonParser into the callback; forceRefresh is passed to load().
     */
    public void fetchProfileShows(User user, String nextKey, boolean forceRefresh) {
        Map<String, String> params = new ArrayMap<>();
        Logger.info("ShowDataPrvdr", "uid is: " + user.uid + " name is: " + user.name);
        if (user.uid == 0 && !TextUtils.isEmpty(user.name)) {
            params.put("uname", String.valueOf(user.name));
        } else {
            params.put("uid", String.valueOf(user.uid));
        }
        params.put("nextkey", nextKey);
        HttpClient.request("feed/publistV2", params, user.preModuleId, user.moduleId, new ProfileListPojo.JsonParser(nextKey, listener))
                .load(forceRefresh);
    }

    public void getProfileShows(User user, String nextKey) {
        fetchProfileShows(user, nextKey, false);
    }

    /**
     * Logs and prints the error at once, then posts delivery to WorkerPool; the null check runs
     * only when the runnable executes, so a callback cleared in between receives nothing.
     */
    public final void reportInfoError(final Throwable e) {
        Logger.warn("ShowDataPrvdr", "onInfoError");
        e.printStackTrace();
        WorkerPool.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(e);
                }
            }
        });
    }

    /**
     * Keyword search with offset 0 and limit 20. For code 0 the listener picks data.tags for type
     * "tag" or data.users for type "user", keeps only String values from the parsed log object,
     * converts items with parseItems and posts them to onItems. A non-zero code delivers nothing;
     * parse and transport errors go to reportError.
     */
    public void searchBrands(final String keyword, final String type) {
        AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {
            @Override
            public void onError(Throwable error) {
                Logger.info("ShowDataPrvdr", "onInfoError");
                reportError(ShowDataProvider.this, error);
            }

            @Override
            @ThreadMode(ThreadMode.Type.WORKER)
            public void onComplete(String url, JSONObject result) {
                try {
                    // A missing or non-integer code throws JSONException, which the catch below
                    // sends to reportError.
                    int code = result.getInt("code");
                    if (code == 0) {
                        JSONArray array = new JSONArray();
                        // Type "point" reaches search/dianping but leaves the array empty here, so
                        // onItems receives an empty list.
                        if ("tag".equals(type)) {
                            array = result.getJSONObject("data").getJSONArray("tags");
                        } else if ("user".equals(type)) {
                            array = result.getJSONObject("data").getJSONArray("users");
                        }
                        Map<String, Object> logMap = LogParser.parse(result.optJSONObject("log"));
                        Map<String, String> map = new HashMap<>();
                        // Entries whose value is not a String are dropped, so only text log values
                        // reach the callback.
                        for (Map.Entry<String, Object> entry : logMap.entrySet()) {
                            if (entry.getValue() instanceof String) {
                                map.put(entry.getKey(), (String) entry.getValue());
                            }
                        }
                        final Map<String, String> logs = map;
                        final List<SearchItem> list = parseItems(array, type);
                        WorkerPool.post(new Runnable() {
                            @Override
                            public void run() {
                                if (ShowDataProvider.this.listener != null) {
                                    ShowDataProvider.this.listener.onItems(list, logs);
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    ShowDataProvider.reportError(ShowDataProvider.this, e);
                }
            }
        };

        Map<String, String> params = new ArrayMap<>();
        String path = "";

        // 根据type设置路径
        switch (type) {
            case "tag": path = "search/brand"; break;
            case "user": path = "search/user"; break;
            case "point": path = "search/dianping"; break;
        }

        try {
            params.put("key", keyword);
            params.put("offset", "0");
            params.put("limit", "20");
        } catch (Exception e) {
            e.printStackTrace();
        }

        HttpClient.request(path, params, listener)
                .load();
    }

    /**
     * Paged search. Type "tag" uses search/tag and "user" uses search/user, and any other type
     * leaves path null. For code 0 the parsed items, the next offset and the String log values are
     * posted to onSearchResult; errors go to reportError.
     */
    public void searchTagsOrUsers(final String key, final String type, final int offset) {
        Map<String, String> params = new ArrayMap<>();
        String path = null;
        if ("tag".equals(type)) {
            path = "search/tag";
        } else if ("user".equals(type)) {
            path = "search/user";
        }
        params.put("key", key);
        params.put("offset", String.valueOf(offset));
        params.put("limit", "20");
        AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {
            @Override
            @ThreadMode(ThreadMode.Type.WORKER)
            public void onComplete(String url, JSONObject result) {
                try {
                    int code = result.getInt("code");
                    if (code == 0) {
                        JSONObject data = result.getJSONObject("data");
                        JSONArray array = new JSONArray();
                        if ("tag".equals(type)) {
                            array = data.getJSONArray("tags");
                        } else if ("user".equals(type)) {
                            array = data.getJSONArray("users");
                        }
                        Map<String, Object> logMap = LogParser.parse(result.optJSONObject("log"));
                        Map<String, String> map = new HashMap<>();
                        for (Map.Entry<String, Object> entry : logMap.entrySet()) {
                            if (entry.getValue() instanceof String) {
                                map.put(entry.getKey(), (String) entry.getValue());
                            }
                        }
                        final Map<String, String> logs = map;
                        final List<SearchItem> list = parseItems(array, type);
                        // A response without offset reports 0; e.g. data with offset 40 lets the
                        // caller ask for the next page from 40.
                        final int nextOffset = data.has("offset") ? data.getInt("offset") : 0;
                        WorkerPool.post(new Runnable() {
                            @Override
                            public void run() {
                                if (ShowDataProvider.this.listener != null) {
                                    ShowDataProvider.this.listener.onSearchResult(list, nextOffset, logs);
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    ShowDataProvider.reportError(ShowDataProvider.this, e);
                }
            }

            @Override
            public void onError(Throwable error) {
                ShowDataProvider.reportError(ShowDataProvider.this, error);
            }
        };
        HttpClient.request(path, params, listener)
                .load();
    }

    /**
     * Converts each array element for the given type and skips null results, so any other type
     * returns an empty list. An exception stops the loop and is reported through reportInfoError,
     * and the items parsed so far are still returned.
     */
    public final List<SearchItem> parseItems(JSONArray array, String type) {
        List<SearchItem> list = new ArrayList<>(array.length());
        try {
            for (int i = 0, size = array.length(); i < size; i++) {
                SearchItem t = null;
                if ("tag".equals(type)) {
                    t = SearchItem.parseBrand(array.getJSONObject(i));
                } else if ("user".equals(type)) {
                    t = SearchItem.parseUser(array.getJSONObject(i));
                }
                if (t != null) {
                    list.add(t);
                }
            }
        } catch (Exception e) {
            reportInfoError(e);
        }
        return list;
    }

    /**
     * Loads a sticker's hot shows from paster/hotShow by sticker id and nextkey; getStickerShows
     * below differs only in using paster/show.
     */
    public void getHotStickerShows(Sticker sticker, String key) {
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("pid", String.valueOf(sticker.id));
            params.put("nextkey", key);
        } catch (Exception e) {
        }
        HttpClient.request("paster/hotShow", params, new ShowListPojo.JsonParser(key, listener))
                .load();
    }

    public void getStickerShows(Sticker sticker, String key) {
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("pid", String.valueOf(sticker.id));
            params.put("nextkey", key);
        } catch (Exception e) {
        }
        HttpClient.request("paster/show", params, new ShowListPojo.JsonParser(key, listener))
                .load();
    }


    /**
     * Sends uid, nextkey, type and bid (from paster_id) to feed/pubList with the given module ids;
     * load(false) is always used.
     */
    public void getPublishedShowsByUid(long uid, String nextKey, long paster_id, String creator_type, String preModuleId, String moduleId) {
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("uid", String.valueOf(uid));
            params.put("nextkey", nextKey);
            params.put("type", creator_type);
            params.put("bid", String.valueOf(paster_id));
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.request("feed/pubList", params,   preModuleId, moduleId, new ShowListPojo.JsonParser(nextKey, listener))
                .load(false);
    }

    /**
     * Loads a topic's hot shows from topic/hotshow; getTopicShows below differs only in using
     * topic/show.
     */
    public void getHotTopicShows(long topicId, String key) {
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("topic_id", String.valueOf(topicId));
            params.put("nextkey", key);
        } catch (Exception e) {
        }
        HttpClient.request("topic/hotshow", params, new ShowListPojo.JsonParser(key, listener))
                .load();
    }

    public void getTopicShows(long topicId, String key) {
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("topic_id", String.valueOf(topicId));
            params.put("nextkey", key);
        } catch (Exception e) {
        }
        HttpClient.request("topic/show", params, new ShowListPojo.JsonParser(key, listener))
                .load();
    }

    /**
     * 上传图片
     */
    public void uploadBitmap(final Context context, final Bitmap bitmap, final long clubId, final int quality, final boolean isH5) {
        // The name is the MD5 of the current user's uid followed by the current time in
        // milliseconds, plus ".jpg", so uploads by one user in different milliseconds get
        // different names.
        String photoFileName = HashUtils.md5(Me.getCurrentUser().uid + String.valueOf(System.currentTimeMillis())) + ".jpg";
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // quality goes straight to Bitmap.compress, which expects a value from 0 to 100.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        byte[] data = stream.toByteArray();
        if (data == null) {
            listener.onError(new Exception());
            return;
        }
        // obj holds only name and size and is signed with the device id and a fresh salt; the same
        // name, size and salt go out as parameters alongside the signature.
        JSONObject obj = new JSONObject();
        try {
            obj.put("name", photoFileName);
            obj.put("size", String.valueOf(data.length));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> params = new ArrayMap<>();
        String mSalt = AppInstalledChecker.generateSalt();
        params.put("name", photoFileName);
        params.put("size", String.valueOf(data.length));
        params.put("salt", mSalt);
        params.put("sign", NiceSignUtils.signCode(obj.toString(), PrivacyManager.getDeviceId(), mSalt));
        // isH5 takes precedence: true sends to upload/h5pic, otherwise clubId 0 uses upload/pic
        // and any other value uses upload/clubpic.
        final String url = isH5 ? "upload/h5pic" : (clubId == 0 ? "upload/pic" : "upload/clubpic");
        // The uploader is created and started on a WorkerPool thread rather than the caller's
        // thread.
        WorkerPool.post(new Runnable() {
            @Override
            public void run() {
                AsyncNetworkJSONListener jsonListener = new AsyncNetworkJSONListener() {
                    @Override
                    public void onComplete(ApiRequest request, JSONObject jsonObject) {
                        try {
                            Logger.info("ShowDataPrvdr", "uploadPhoto " + jsonObject);
                            int code = jsonObject.getInt("code");
                            String imgUrl = null;
                            // data is either an object with a url field or the URL string itself,
                            // and it is read before the code check, so a response without data
                            // ends in reportError even when code is non-zero.
                            if (jsonObject.get("data") instanceof JSONObject) {
                                imgUrl = jsonObject.getJSONObject("data").getString("url");
                            } else {
                                imgUrl = jsonObject.getString("data");
                            }
                            if (code != 0) {
                                // Code 201101 becomes UserRestrictedException and any other
                                // non-zero code a plain Exception; these calls read the callback
                                // without a null check.
                                if (code == 201101) {
                                    ShowDataProvider.this.listener.onError(new UserRestrictedException());
                                } else {
                                    ShowDataProvider.this.listener.onError(new Exception());
                                }
                            } else {
                                ShowDataProvider.this.listener.onUploaded(imgUrl);
                            }
                        } catch (Exception e) {
                            reportError(ShowDataProvider.this, e);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        reportError(ShowDataProvider.this, error);
                    }
                };

                // Uploads the JPEG bytes as the multipart part named "pic" together with the
                // signed parameters.
                MultipartUploader uploadTask = new MultipartUploadTask(
                        context,
                        url,
                        params,
                        "pic",
                        data);
                uploadTask.setListener(jsonListener);
                uploadTask.start();
            }
        });
    }

    /**
     * Static helper that forwards to the given provider's parseItems; the raw List return type
     * drops the SearchItem element type.
     */
    public static List parseItemsFor(ShowDataProvider dp, JSONArray jsonArray, String s) {
        return dp.parseItems(jsonArray, s);
    }
    /**
     * 上传图片
     */
    public void uploadPhoto(final Context context, final Uri uri) {
        Logger.debug("UploadPhoto start " + uri);
        String photoFileName = HashUtils.md5(Me.getCurrentUser().uid + String.valueOf(System.currentTimeMillis())) + ".jpg";
        ByteArrayOutputStream stream = null;
        FileInputStream in = null;
        try {
            // File(URI) accepts only an absolute file: URI, so a content: Uri throws here and ends
            // in the error below.
            File file = new File(new URI(uri.toString()));
            in = new FileInputStream(file);
            stream = new ByteArrayOutputStream();
            // Copies the file in 4096-byte chunks, holding the whole file in memory for the
            // upload.
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                stream.write(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            stream = null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // stream is null when opening or reading the file failed, so no partial data is uploaded.
        if (stream == null) {
            listener.onError(new Exception());
            return;
        }
        byte[] data = stream.toByteArray();
        if (data == null) {
            listener.onError(new Exception());
            return;
        }
        // Same signing as uploadBitmap: name and size are signed with the device id and a fresh
        // salt, which are all sent as parameters.
        JSONObject obj = new JSONObject();
        try {
            obj.put("name", photoFileName);
            obj.put("size", String.valueOf(data.length));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> params = new ArrayMap<>();
        String mSalt = AppInstalledChecker.generateSalt();
        params.put("name", photoFileName);
        params.put("size", String.valueOf(data.length));
        params.put("salt", mSalt);
        params.put("sign", NiceSignUtils.signCode(obj.toString(), PrivacyManager.getDeviceId(), mSalt));
        WorkerPool.post(new Runnable() {
            @Override
            public void run() {
                AsyncNetworkCompleteListener completeListener =
                        new AsyncNetworkCompleteListener() {
                            @Override
                            public void onComplete(final ApiRequest request, final ApiResponse2 apiResponse2) {
                                // The response body is read on an IO thread and parsed on the
                                // Android main thread, so the callback calls below run on the main
                                // thread.
                                Single.create(new SingleOnSubscribe<String>() {
                                    @Override
                                    public void subscribe(SingleEmitter<String> emitter) {
                                        try {
                                            emitter.onSuccess(IoUtils.readString(apiResponse2.getStream()));
                                        } catch (Exception e) {
                                            emitter.onError(e);
                                            e.printStackTrace();
                                        }
                                    }
                                })
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<String>() {
                                                       @Override
                                                       public void accept(String s) {
                                                           try {
                                                               JSONObject obj = new JSONObject(s);
                                                               int code = obj.getInt("code");
                                                               String imgUrl = null;
                                                               if (obj.get("data") instanceof JSONObject) {
                                                                   imgUrl = obj.getJSONObject("data").getString("url");
                                                               } else {
                                                                   imgUrl = obj.getString("data");
                                                               }
                                                               // Crash reporting treats only positive codes as
                                                               // errors; e.g. code -1 logs UploadPhotoSuccess but
                                                               // still takes the onError branch below because it is
                                                               // not 0.
                                                               if (code > 0) {
                                                                   CrashReporter.report("UploadPhotoError");
                                                               } else {
                                                                   CrashReporter.report("UploadPhotoSuccess");
                                                               }
                                                               if (code != 0) {
                                                                   if (code == 201101) {
                                                                       listener.onError(new UserRestrictedException());
                                                                   } else {
                                                                       listener.onError(new Exception());
                                                                   }
                                                               } else {
                                                                   listener.onUploaded(imgUrl);
                                                              }
                                                               // onReport follows both success and error, with the
                                                               // request host, HTTP status and raw body text.
                                                               listener.onReport(request.uri.getHost(), apiResponse2.getStatusCode(), s);
                                                           } catch (Exception e) {
                                                               e.printStackTrace();
                                                               reportError(ShowDataProvider.this, e);
                                                               // If reading the host or status throws, a second
                                                               // report uses the placeholder host "unknown host"
                                                               // and status 8881 with both messages.
                                                               try {
                                                                   listener.onReport(request.uri.getHost(), apiResponse2.getStatusCode(), "App Exception: " + e.getMessage());
                                                            } catch(Exception another)
                                                            {
                                                                listener.onReport("unknown host", 8881, "App exception: " + e.getMessage() + "; Another exception: " + another.getMessage());
                                                             }
                                                           }
                                                       }
                                                   },
                                                new Consumer<Throwable>() {
                                                    @Override
                                                    public void accept(Throwable th) {
                                                        reportError(ShowDataProvider.this, th);
                                                        // A failure while reading the body is reported with
                                                        // the same placeholder host and status 8881.
                                                        listener.onReport("unknown host", 8881, "App Exception: " + th.getMessage());
                                                    }
                                                }
                                        );
                            }

                            @Override
                            public void onError(Throwable error) {
                                reportError(ShowDataProvider.this, error);
                                listener.onReport("unknown host", 8881, "App Exception: " + error.getMessage());
                            }
                        };
                // Always uploads to upload/pic, unlike uploadBitmap, and uses a completion
                // listener that hands over the raw response stream.
                MultipartUploader uploadTask = new MultipartUploadTask(
                        context,
                        "upload/pic",
                        params,
                        "pic",
                        data);
                uploadTask.setListener(completeListener);
                uploadTask.start();
            }
        });
    }

    /**
     * Sends feedback as a JSON body to common/userfeedback with uid, an empty mail, content,
     * picture strings, a device and app description, type "feedback" and info.type as feedtype.
     * The raw response JSON goes to onSuccess and errors to onError, each only when a callback is
     * set.
     */
    public void submitFeedback(Context context, FeedbackInfo info, List<String> files) {
        AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {
            @Override
            public void onComplete(String url, JSONObject result) {
                if (ShowDataProvider.this.listener != null) {
                    ShowDataProvider.this.listener.onSuccess(result);
                }
            }

            @Override
            public void onError(Throwable error) {
                if (ShowDataProvider.this.listener != null) {
                    ShowDataProvider.this.listener.onError(error);
                }
            }
        };
        JSONObject obj = new JSONObject();
        try {
            JSONArray imgs = new JSONArray();
            // A null file list still sends an empty pic array.
            if (files != null) {
                for (String str : files) {
                    imgs.put(str);
                }
            }
            obj.put("uid", String.valueOf(Me.getCurrentUser().uid));
            obj.put("mail", "");//这里反馈没有邮箱 传空字符串
            obj.put("content", info.content);
            obj.put("pic", imgs);
            // The iOSVersion key carries the Android release, device model, app version name, the
            // label "OkHttp" and installed-app info, joined with commas.
            obj.put("iOSVersion", "Android " + Build.VERSION.RELEASE + ", " + AppVersionUtils.getDeviceModel() + ", " + AppVersionUtils.getVersionName(context) + ", OkHttp, " + AppInstalledChecker.getAppInfo(context));
            obj.put("type", "feedback");
            obj.put("feedtype", info.type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.request("common/userfeedback", obj, listener).load();
    }

    public void sendFeedbackReport(String content, String mail, Context context) {
        // With the local named Listener, the name listener inside these callbacks refers to the
        // provider's field, which is read when each response arrives.
        AsyncHttpTaskJSONListener Listener = new AsyncHttpTaskJSONListener() {
            @Override
            public void onComplete(String url, JSONObject result) {
                if (listener != null) {
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onError(Throwable error) {
                if (listener != null) {
                    listener.onError(error);
                }
            }
        };

        // The suffix makes mail non-empty in every case, so the isEmpty check below always adds
        // it; e.g. "" becomes " phone:".
        mail += " phone:";

        // content gains a bracketed pair of app-installed flags, each rendered as true or false by
        // string concatenation.
        content += " [";
        content += "wechat:" + AppVersionUtils.isAppInstalled(NiceApplication.getApplication(), "com.tencent.mm");
        content += ", " + "qq:" + AppVersionUtils.isAppInstalled(NiceApplication.getApplication(), "com.tencent.mobileqq");
        content += ']';
        // Unlike submitFeedback, this sends form parameters, adds no pic or feedtype, and omits
        // the "OkHttp" label from iOSVersion.
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("uid", String.valueOf(Me.getCurrentUser().uid));
            if (!mail.isEmpty()) {
                params.put("mail", mail);
            }
            params.put("iOSVersion", "Android " + Build.VERSION.RELEASE + ", " + AppVersionUtils.getDeviceModel() + ", " + AppVersionUtils.getVersionName(context) + ", " + AppInstalledChecker.getAppInfo(context));
            params.put("content", content);
            params.put("type", "feedback");
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.request("common/userfeedback", params, Listener).load();
    }

    /**
     * 设置listener
     */
    public void setListener(LoadCallback listener) {
        // Passing null stops delivery on the paths that check for null; the upload paths call the
        // callback unchecked.
        this.listener = listener;
    }
}
