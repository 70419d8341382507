/*
 * Sends the tag-related HTTP requests through HttpClient and turns their responses into models and
 * adapter item lists for one shared HotUsersCallback. Each load method builds a parameter map or
 * JSON body, attaches a listener and calls load(). Results reach the caller only through the
 * callback field, which the handlers re-read at delivery time. Some handlers call the callback
 * directly; others defer through WorkerPool.post, either inline or via notifyError. The static
 * fetch, search and personal-tag methods instead hand back the listener itself as an RxJava
 * Single, or the load() result as a Completable.
 */
package unnamed;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.collection.ArrayMap;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.IntelligentTag;
import com.quaronia.common.data.enumerable.PoiSearchResult;
import com.quaronia.common.data.enumerable.TagApiParams;
import com.quaronia.common.data.enumerable.SearchResult;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.common.data.listeners.RxJsonTaskListener;
import com.quaronia.common.data.listeners.RxOkTaskListener;
import com.quaronia.common.network.ThreadMode;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.data.enumerable.UserWithRelation;
import com.quaronia.live.data.jsonmodels.HistoryTagListPojo;
import com.quaronia.live.editor.bean.BrandSearchResult;
import com.quaronia.live.tagdetail.bean.TagDetail;
import com.quaronia.live.tagdetail.pojo.HotUserAlbumPojo;
import com.quaronia.live.tagdetail.pojo.TagDetailPojoV3;
import com.quaronia.live.tagdetail.pojo.TagHotUserPojo;
import com.quaronia.live.tagdetail.pojo.TagHotUsersPojo;
import com.quaronia.live.tagdetail.pojo.TagRecommendListPojo;
import com.quaronia.live.tagdetail.pojo.TagShowsPojoV3;
import com.quaronia.live.tagdetail.pojo.UserListPojo;
import com.quaronia.live.tagwall.bean.TagAlbumV2;
import com.quaronia.live.tagwall.pojo.TagAlbumDataPojo;
import com.quaronia.live.tagwall.pojo.TagAlbumV2Pojo;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TagDataProvider {

    /**
     * The sole receiver of results and errors for requests started by the instance methods. It is
     * read when each response arrives, not when the request is made, so replacing or clearing it
     * affects requests already in flight.
     */
    public HotUsersCallback callback;

    /**
     * Static accessor that lets the separate listener and task classes in this package read the
     * callback of the provider they were given; it returns null when no callback has been set.
     */
    public static HotUsersCallback getCallback(TagDataProvider tagDataProvider) {
        return tagDataProvider.callback;
    }

    public void setCallback(HotUsersCallback callback) {
        this.callback = callback;
    }

    /**
     * Requests tag/detailv3 and, on code 0, builds a header item list and a separate show item
     * list for onTagDetailLoaded, together with the parsed TagDetail and the next show key. A
     * non-zero code is reported as an Exception whose message is just the code; any parse or field
     * failure goes to onError through the catch.
     */
    public void loadTagDetail(long decodedId, long decodedImgId, final String tagId, final String name, final String type, final String sense, final String sign, final String processId) {
        // Responses arrive as a JSONObject, so this handler reads code and data by key and runs
        // the LoganSquare parse of data itself.
        AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {
            @Override
            public void onComplete(String string, JSONObject jSONObject) {
                try {
                    if (jSONObject.getInt("code") == 0) {
                        List<AdapterItem> itemList = new ArrayList<>();
                        // LoganSquare fills the typed pojo from the data object, and
                        // fillShareRequests is then given that same JSONObject alongside the pojo.
                        TagDetailPojoV3 tagDetailPojo = LoganSquare.parse(jSONObject.getJSONObject("data").toString(), TagDetailPojoV3.class);
                        TagDetailPojoV3.fillShareRequests(tagDetailPojo, jSONObject.getJSONObject("data"));
                        TagDetail detail = new TagDetail(tagDetailPojo);
                        TagInfo2 tagInfo = new TagInfo2();
                        tagInfo.setTagId(detail.tagId);
                        tagInfo.setTagName(detail.tagName);
                        // locationType is stored by its raw value, the same raw value that is
                        // later passed to HotUsersData.
                        tagInfo.setLocationType(detail.locationType.raw);
                        tagInfo.setShareTitle(detail.shareTitle);
                        tagInfo.setLocationInfo(detail.locationInfo);
                        tagInfo.setShareText(detail.shareText);
                        tagInfo.setAddress(detail.address);
                        tagInfo.setSummary(detail.summary);
                        tagInfo.setBanner(detail.banner);
                        // Sub-categories are set only when present; otherwise TagInfo2 keeps its
                        // own value.
                        if (detail.subCategories != null) {
                            tagInfo.setSubCategories(detail.subCategories);
                        }
                        tagInfo.setType(detail.type);
                        // Cover choice: a non-empty coverUrl wins and is wrapped in a fresh Image.
                        // Otherwise the first image of the first show is reused as is, and with
                        // neither the header gets null. Example: an empty coverUrl and a first
                        // show with two images yields that show's images.get(0).
                        Image image = null;
                        if (!TextUtils.isEmpty(detail.coverUrl)) {
                            image = new Image();
                            image.picUrl = detail.coverUrl;
                        } else if (detail.shows != null && detail.shows.size() > 0) {
                            Show show = detail.shows.get(0);
                            if (show != null && show.images != null && show.images.size() > 0 && show.images.get(0) != null) {
                                image = show.images.get(0);
                            }
                        }
                        tagInfo.setImage(image);
                        // The tag header is always the first item, with type 0; the optional brand
                        // item follows it as type 1.
                        itemList.add(new AdapterItem(0, tagInfo));
                        if (detail.brandAccount != null) {
                            BrandInfo brandInfo = new BrandInfo();
                            brandInfo.setId(detail.brandAccount.id);
                            brandInfo.setName(detail.brandAccount.name);
                            brandInfo.setAvatar(detail.brandAccount.avatar);
                            brandInfo.setVerified(detail.brandAccount.verified);
                            if (detail.brandAccount.verifyInfo != null) {
                                brandInfo.setVerifyType(detail.brandAccount.verifyInfo.verifyType);
                            }
                            brandInfo.setDescription(detail.brandAccount.description);
                            // Followed is always reset to false here rather than taken from the
                            // response.
                            brandInfo.setFollowed(false);
                            brandInfo.setVipMedal(detail.brandAccount.vipMedal);
                            itemList.add(new AdapterItem(1, brandInfo));
                        }
                        // A stored preference, defaulting to "no", chooses between the hot-user
                        // row (type 9) and the recommend row (type 2). Only the exact value "yes"
                        // picks hot users, and with "yes" but no hot users neither row is added.
                        String hotUserMode = PreferenceUtils.getString("tag_detail_horizontal_rec_hot_user", "no");
                        if (hotUserMode.equals("yes")) {
                            if (detail.hotUsers != null && detail.hotUsers.size() > 0) {
                                HotUsersData hotUsersData = new HotUsersData(detail.footerText,
                                        detail.hotUsers,
                                        detail.tagId,
                                        detail.locationType.raw,
                                        detail.tagName,
                                        detail.shareTitle);
                                itemList.add(new AdapterItem(9, hotUsersData));
                            }
                        } else if (detail.recommend != null && detail.recommend.tagInfos.size() > 0) {
                            itemList.add(new AdapterItem(2, detail.recommend));
                        }
                        // The tab item (type 3) closes the header list; shows go into a second
                        // list that is passed separately to onTagDetailLoaded.
                        TabInfo tabInfo = new TabInfo(0, detail.rankText);
                        itemList.add(new AdapterItem(3, tabInfo));
                        List<AdapterItem> showItems = new ArrayList<>();
                        if (detail.shows != null && detail.shows.size() > 0) {
                            for (Show show : detail.shows) {
                                // Each show is stamped with the requested name and sense and
                                // wrapped as type 4, the same stamping toTaggedShowItems applies
                                // to later pages.
                                show.tagApiParams = new TagApiParams(name, sense);
                                showItems.add(new AdapterItem(4, show));
                            }
                        }
                        if (getCallback(TagDataProvider.this) != null) {
                            getCallback(TagDataProvider.this).onTagDetailLoaded(itemList, showItems, detail, tagDetailPojo.nextKeyShows);
                        }
                    } else if (getCallback(TagDataProvider.this) != null) {
                        getCallback(TagDataProvider.this).onError(new Exception(String.valueOf(jSONObject.getInt("code"))));
                    }
                } catch (Exception e) {
                    // Any exception, including a missing code, data or field in the JSON, is
                    // printed and then forwarded to onError.
                    e.printStackTrace();
                    if (getCallback(TagDataProvider.this) != null) {
                        getCallback(TagDataProvider.this).onError(e);
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                if (getCallback(TagDataProvider.this) != null) {
                    getCallback(TagDataProvider.this).onError(error);
                }
            }
        };
        // Sense is sent as an empty string when null or empty. sid and imgid are added only when
        // positive, so a value of 0 omits them. Example: decodedId 0 and decodedImgId 12 sends
        // imgid=12 and no sid.
        Map<String, String> paramMap = new ArrayMap<>();
        try {
            paramMap.put("tag_id", tagId);
            paramMap.put("tag_type", type);
            paramMap.put("tag_name", name);
            paramMap.put("sense", TextUtils.isEmpty(sense) ? "" : sense);
            if (decodedId > 0) {
                paramMap.put("sid", String.valueOf(decodedId));
            }
            if (decodedImgId > 0) {
                paramMap.put("imgid", String.valueOf(decodedImgId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.request("tag/detailv3", paramMap, sign, processId, listener).load();
    }

    /**
     * Loads one page of users for a tag, from tag/users when type is exactly "tagusers" and from
     * tag/followers otherwise; type must be non-null because equals is called on it. Users are
     * mapped to UserWithRelation and delivered with the response's next key, and every failure
     * path goes through notifyError.
     */
    public void loadTagUsers(final long userId, final String tagName, final String tagType, final String type, final String nextKey, final String sign, final String processId) {
        AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {
            @Override
            public void onComplete(String string, JSONObject jSONObject) {
                try {
                    if (jSONObject.getInt("code") == 0) {
                        // The whole JSON object, not just data, is re-serialized and parsed into
                        // TypedResponsePojo<UserListPojo> through an anonymous ParameterizedType.
                        TypedResponsePojo<UserListPojo> res = LoganSquare.parse(jSONObject.toString(), new ParameterizedType<TypedResponsePojo<UserListPojo>>() {
                        });
                        if (getCallback(TagDataProvider.this) != null) {
                            List<UserWithRelation> userList = new ArrayList<>();
                            // An absent or empty users array still produces a callback, with an
                            // empty list.
                            if (res.data.users != null && res.data.users.size() > 0) {
                                for (User.Pojo u : res.data.users) {
                                    UserWithRelation userWithRelation = UserWithRelation.valueOf(u);
                                    userList.add(userWithRelation);
                                }
                            }
                            getCallback(TagDataProvider.this).onTagUsersLoaded(userList, res.data.next);
                        }
                    } else {
                        // A non-zero code is reported with a message-less Exception, so the code
                        // itself is not passed on.
                        notifyError(new Exception());
                    }
                } catch (Exception e) {
                    notifyError(e);
                }
            }

            @Override
            public void onError(Throwable error) {
                notifyError(error);
            }
        };
        // Parameters go as a JSON body here, not a map; org.json removes the key when a value is
        // null, so a null string argument is simply not sent.
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("tid", userId);
            jSONObject.put("ttype", tagType);
            jSONObject.put("tname", tagName);
            jSONObject.put("nextkey", nextKey);
        } catch (Exception e) {
            notifyError(e);
        }
        // Example: type "tagusers" targets tag/users, while "followers" or any other value targets
        // tag/followers.
        HttpClient.request(type.equals("tagusers") ? "tag/users" : "tag/followers", jSONObject, sign, processId, listener).load();
    }

    /**
     * Requests a page of a user's tag albums with limit 20, then converts them into adapter items
     * that a WorkerPool task delivers together with the response's info and next key.
     */
    public void loadTagAlbums(String nextKey, long userId) {
        AsyncHttpTaskListener listener = new AsyncHttpTaskListener<TypedResponsePojo<TagAlbumDataPojo>>() {
            @ThreadMode(ThreadMode.Type.WORKER)
            @Override
            public void onComplete(String url, @Nullable final TypedResponsePojo<TagAlbumDataPojo> pojo) {
                if (pojo.code == 0) {
                    final List<AdapterItem> items = new ArrayList<>();
                    if (pojo.data.albums != null && pojo.data.albums.size() > 0) {
                        for (TagAlbumV2Pojo tagAlbumV2Pojo : pojo.data.albums) {
                            // Small albums become item type 2 and all others type 1, so one list
                            // can mix both; for example, albums [small, large] give types [2, 1].
                            int itemType = tagAlbumV2Pojo.small ? 2 : 1;
                            items.add(new AdapterItem(itemType, TagAlbumV2.fromPojo(tagAlbumV2Pojo)));
                        }
                    }
                    // Delivery is deferred to WorkerPool, and the callback is read again when the
                    // task runs, not when it is posted.
                    WorkerPool.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getCallback(TagDataProvider.this) != null) {
                                getCallback(TagDataProvider.this).onTagAlbumsLoaded(pojo.data.info, pojo.data.nextKey, items);
                            }
                        }
                    });
                } else {
                    // A non-zero code is reported through a posted task as "Error code " plus the
                    // code.
                    WorkerPool.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getCallback(TagDataProvider.this) != null) {
                                getCallback(TagDataProvider.this).onError(new Exception("Error code " + pojo.code));
                            }
                        }
                    });
                }
            }

            @Override
            public TypedResponsePojo<TagAlbumDataPojo> onStream(String url, InputStream is) throws Exception {
                // The anonymous ParameterizedType subclass carries the nested generic type that
                // LoganSquare needs; a response parsed with null data is rejected by throwing.
                TypedResponsePojo<TagAlbumDataPojo> res = LoganSquare.parse(is, new ParameterizedType<TypedResponsePojo<TagAlbumDataPojo>>() {
                });
                if (res.data == null) {
                    throw new Exception("parse TagAlbumDataPojo error!");
                }
                return res;
            }

            @Override
            public void onError(Throwable error) {
                if (getCallback(TagDataProvider.this) != null) {
                    getCallback(TagDataProvider.this).onError(error);
                }
            }

            @Override
            public boolean shouldCache() {
                return false;
            }
        };
        Map<String, String> paramMap = new ArrayMap<>();
        try {
            paramMap.put("uid", String.valueOf(userId));
            paramMap.put("nextkey", nextKey);
            paramMap.put("limit", String.valueOf(20));
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.request("tag/albums", paramMap, listener).load();
    }

    /**
     * Asks tag/albumShare for the share content of a tag album and passes data.url and data.text
     * to onShareInfoLoaded. Everything, including error reporting, happens only when a callback is
     * set; a non-zero code becomes an Exception reading "error code " plus the code.
     */
    public void shareTagAlbum(String uid, String pf, String id, String tag, String type, String depart, String from) {
        AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {
            @Override
            public void onComplete(String string, JSONObject jSONObject) {
                try {
                    if (getCallback(TagDataProvider.this) != null) {
                        if (jSONObject.getInt("code") == 0) {
                            JSONObject data = jSONObject.getJSONObject("data");
                            getCallback(TagDataProvider.this).onShareInfoLoaded(data.getString("url"), data.getString("text"));
                        } else {
                            getCallback(TagDataProvider.this).onError(new Exception("error code " + jSONObject.getInt("code")));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (getCallback(TagDataProvider.this) != null) {
                        getCallback(TagDataProvider.this).onError(e);
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                if (getCallback(TagDataProvider.this) != null) {
                    getCallback(TagDataProvider.this).onError(error);
                }
            }
        };
        Map<String, String> paramMap = new ArrayMap<>();
        try {
            paramMap.put("uid", uid);
            paramMap.put("pf", pf);
            // The language from LanguageUtils is added on top of the caller's values, and a null
            // or empty from is sent as an empty sense.
            paramMap.put("lang", LanguageUtils.getLanguage());
            paramMap.put("tag_id", id);
            paramMap.put("tag_name", tag);
            paramMap.put("tag_type", type);
            paramMap.put("album_type", depart);
            paramMap.put("sense", TextUtils.isEmpty(from) ? "" : from);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.request("tag/albumShare", paramMap, listener).load();
    }

    /**
     * Searches location tags near a coordinate, by keyword when one is given. Only a zero-code
     * response reaches the callback, as onLocationTagsLoaded with the search type, the converted
     * points and an optional stat id. Other codes, JSON errors and transport errors produce no
     * callback at all; the last two are only printed or logged.
     */
    public void loadLocationTags(String keyword, double lat, double lon, boolean force) {
        // 1 = nearby tags, 2 = keyword search
        int searchType = TextUtils.isEmpty(keyword) ? 1 : 2;
        AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {
            @Override
            public void onComplete(String string, JSONObject jSONObject) {
                try {
                    if (jSONObject.getInt("code") == 0) {
                        JSONObject dataObject = jSONObject.getJSONObject("data");
                        String statId = null;
                        // stat_id is optional here and stays null when absent, unlike
                        // loadSuggestTags, where it is required.
                        if (dataObject.has("stat_id")) {
                            statId = dataObject.getString("stat_id");
                        }
                        JSONArray array = dataObject.getJSONArray("points");
                        List<SearchResult> brands = new ArrayList<>(array.length());
                        for (int i = 0; i < array.length(); ++i) {
                            // Each point is built by PoiSearchResult.fromJson and then passed,
                            // along with the whole data object, to applyBrandFields; the list is
                            // pre-sized to the number of points.
                            brands.add(PoiSearchResult.applyBrandFields(PoiSearchResult.fromJson(array.getJSONObject(i)), dataObject));
                        }
                        if (getCallback(TagDataProvider.this) != null) {
                            getCallback(TagDataProvider.this).onLocationTagsLoaded(searchType, brands, statId);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable error) {
                // Transport errors are only logged; no callback method is invoked.
                Logger.log("BrandDataPrvdr", "onInfoError");
            }
        };
        Map<String, String> paramMap = new ArrayMap<>();
        paramMap.put("latitude", String.valueOf(lat));
        paramMap.put("longitude", String.valueOf(lon));
        // The keyword is sent only when non-empty, which matches searchType 2; the type is always
        // sent, and force is passed on to load.
        if (!TextUtils.isEmpty(keyword)) {
            paramMap.put("keyword", keyword);
        }
        paramMap.put("type", String.valueOf(searchType));
        HttpClient.request("search/locationTag", paramMap, listener).load(force);
    }

    /**
     * Fetches suggested tags for a keyword from an endpoint chosen by poiType, and reports them
     * through onSuggestTagsLoaded with the keyword, the optional log object and the stat id.
     * Non-zero codes and any parse failure yield no callback; the failure is only printed.
     */
    public void loadSuggestTags(Brand.PoiType poiType, final String keyword) {
        AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {
            @Override
            public void onComplete(String string, JSONObject jSONObject) {
                try {
                    if (jSONObject.getInt("code") == 0) {
                        JSONObject dataObject = jSONObject.getJSONObject("data");
                        // stat_id is required: getString throws when it is missing, which lands in
                        // the catch and drops the whole result.
                        String statId = dataObject.getString("stat_id");
                        JSONArray array = dataObject.getJSONArray("tag_list");
                        List<SearchResult> brands = new ArrayList<>(array.length());
                        for (int i = 0; i < array.length(); ++i) {
                            brands.add(Brand.fromJson(array.getJSONObject(i)));
                        }
                        // optJSONObject returns null when log is absent or not an object, so the
                        // callback may receive a null log.
                        JSONObject logObject = jSONObject.optJSONObject("log");
                        if (getCallback(TagDataProvider.this) != null) {
                            getCallback(TagDataProvider.this).onSuggestTagsLoaded(keyword, brands, logObject, statId);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable error) {
                Logger.log("BrandDataPrvdr", "onInfoError");
            }
        };
        // Body values are strings, including offset "0" and limit "20"; errors while filling the
        // body are ignored.
        JSONObject paramObj = new JSONObject();
        try {
            paramObj.put("key", keyword);
            paramObj.put("offset", "0");
            paramObj.put("limit", "20");
        } catch (Exception e) {
        }
        String api = "";
        // Endpoint choice: BRAND and CUSTOM both use search/suggest, OFFICIAL_GEOLOCATION uses
        // search/locationTag, and any other type leaves api empty, so no request is sent.
        switch (poiType) {
            case BRAND:
                api = "search/suggest";
                break;
            case CUSTOM:
                api = "search/suggest";
                break;
            case OFFICIAL_GEOLOCATION:
                api = "search/locationTag";
                break;
            default:
                break;
        }
        if (!api.isEmpty()) {
            HttpClient.request(api, paramObj, listener).load();
        }
    }

    /**
     * Converts raw shows into type-1 adapter items, keeping their order. Null or empty input gives
     * an empty list, never null, so callers such as loadHotUserAlbums can insert into the result.
     */
    public static List<AdapterItem> toShowItems(List<Show.Pojo> shows) {
        List<AdapterItem> showItems = new ArrayList<>();
        if (shows != null && shows.size() > 0) {
            for (Show.Pojo pojo : shows) {
                Show show = Show.valueOf(pojo);
                showItems.add(new AdapterItem(1, show));
            }
        }
        return showItems;
    }

    /**
     * Converts raw shows into type-4 items stamped with the given tag and sense. Unlike
     * toShowItems, it returns null rather than an empty list for null or empty input, and a show
     * that converts to null is still added as an item but left unstamped.
     */
    public static List<AdapterItem> toTaggedShowItems(List<Show.Pojo> shows, String tag, String sense) {
        if (shows != null && shows.size() > 0) {
            List<AdapterItem> showItems = new ArrayList<>();
            for (Show.Pojo pojo : shows) {
                Show show = Show.valueOf(pojo);
                if (show != null) {
                    show.tagApiParams = new TagApiParams(tag, sense);
                }
                showItems.add(new AdapterItem(4, show));
            }
            return showItems;
        } else {
            return null;
        }
    }

    /**
     * Unlabeled shortcut: the same request as loadTagAlbumDetailWithFlag with needLabel false, so
     * results arrive through onTagAlbumDetailLoaded.
     */
    public void loadTagAlbumDetail(final String nextKey, final long userId, final String tag, final String depart, final String from, final String id) {
        loadTagAlbumDetailWithFlag(nextKey, userId, tag, depart, from, id, false);
    }

    /**
     * Requests tag/albumDetail and hands the response to a TagAlbumDetailListener. needLabel and
     * nextKey are stored on that listener, so the same request yields either a LabeledList or the
     * tag plus items.
     */
    public void loadTagAlbumDetailWithFlag(final String nextKey, final long userId, final String tag, final String depart, final String from, final String id, boolean needLabel) {
        AsyncHttpTaskListener listener = new TagAlbumDetailListener(this, needLabel, nextKey);
        Map<String, String> paramMap = new ArrayMap<>();
        try {
            paramMap.put("nextkey", nextKey);
            paramMap.put("uid", String.valueOf(userId));
            paramMap.put("tag_name", tag);
            paramMap.put("album_type", depart);
            // A null or empty from is sent as an empty sense, while nextKey and id are sent as
            // given.
            paramMap.put("sense", TextUtils.isEmpty(from) ? "" : from);
            paramMap.put("normalize_id", id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.request("tag/albumDetail", paramMap, listener).load();
    }

    /**
     * Unlabeled shortcut for loadRecommendDetailWithFlag; results arrive through
     * onTagAlbumDetailLoaded.
     */
    public void loadRecommendDetail(final String nextKey, final String extraTag, final String extraSense, final String recommendTag, final String recommendSense) {
        loadRecommendDetailWithFlag(nextKey, extraTag, extraSense, recommendTag, recommendSense, false);
    }

    /**
     * Requests tag/recommendDetail for a recommended tag under a parent tag, reusing the
     * album-detail response shape through TagAlbumDetailAltListener. Unlike the album version,
     * this request explicitly calls load(false).
     */
    public void loadRecommendDetailWithFlag(final String nextKey, final String extraTag, final String extraSense, final String recommendTag, final String recommendSense, boolean needLabel) {
        AsyncHttpTaskListener listener = new TagAlbumDetailAltListener(this, needLabel, nextKey);
        Map<String, String> paramMap = new ArrayMap<>();
        try {
            paramMap.put("nextkey", nextKey);
            paramMap.put("parent_name", extraTag);
            paramMap.put("parent_sense", extraSense);
            paramMap.put("name", recommendTag);
            paramMap.put("sense", recommendSense);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.request("tag/recommendDetail", paramMap, listener).load(false);
    }

    /**
     * Fetches the user's recent tags and stores them through TagHistoryRepository. No callback
     * method reports success; notifyError is reached from onError and the outer catch, while
     * errors raised while converting or saving are ignored.
     */
    public void loadUserLatestTags() {
        AsyncHttpTaskListener<HistoryTagListPojo> listener = new AsyncHttpTaskListener<HistoryTagListPojo>() {
            @ThreadMode(ThreadMode.Type.WORKER)
            @Override
            public void onComplete(String string, @Nullable final HistoryTagListPojo pojo) {
                try {
                    if (pojo.code == 0) {
                        try {
                            if (pojo.tagList != null && pojo.tagList.tags != null) {
                                // The parsed list is reversed in place before mapping, so tags are
                                // saved in the opposite order to the response; for example, [a, b,
                                // c] is saved as [c, b, a].
                                Collections.reverse(pojo.tagList.tags);
                                // Flowable with toList().blockingGet() maps each HistoryTagPojo
                                // through toBrand synchronously on the calling thread and collects
                                // the results in order.
                                List<Brand> brands = Flowable.fromIterable(pojo.tagList.tags)
                                        .map(new Function<HistoryTagListPojo.HistoryTagPojo, Brand>() {
                                            @Override
                                            public Brand apply(HistoryTagListPojo.HistoryTagPojo tagPojo) {
                                                return tagPojo.toBrand();
                                            }
                                        })
                                        .toList()
                                        .blockingGet();
                                TagHistoryRepository.saveTags(brands);
                            }
                        } catch (Exception ignore) {
                        }
                    }
                } catch (Exception e) {
                    notifyError(e);
                }
            }

            @Override
            public HistoryTagListPojo onStream(String s, InputStream is) throws Exception {
                // Parses the whole body as HistoryTagListPojo, and turns a null result into an
                // exception.
                HistoryTagListPojo history = LoganSquare.parse(is, HistoryTagListPojo.class);
                if (history == null) {
                    throw new Exception("data null");
                }
                return history;
            }

            @Override
            public void onError(Throwable error) {
                error.printStackTrace();
                notifyError(error);
            }

            @Override
            public boolean shouldCache() {
                return false;
            }
        };
        // Sends an empty parameter map; the request takes no inputs from the caller.
        HttpClient.request("tag/userLatestTag", new ArrayMap<String, String>(), listener).load();
    }

    /**
     * Loads a page of recommended tags for a tag and sense from tag/recommendList. The data object
     * is parsed into TagRecommendListPojo, and its nextKey plus the whole pojo go to
     * onRecommendListLoaded; a non-zero code becomes an Exception whose message is the code.
     */
    public void loadRecommendList(String nextKey, String tag, String sense) {
        AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {
            @Override
            public void onComplete(String string, JSONObject jSONObject) {
                try {
                    if (jSONObject.getInt("code") == 0) {
                        TagRecommendListPojo pojo = LoganSquare.parse(jSONObject.getJSONObject("data").toString(), TagRecommendListPojo.class);
                        if (getCallback(TagDataProvider.this) != null) {
                            getCallback(TagDataProvider.this).onRecommendListLoaded(pojo.nextKey, pojo);
                        }
                    } else if (getCallback(TagDataProvider.this) != null) {
                        getCallback(TagDataProvider.this).onError(new Exception(String.valueOf(jSONObject.getInt("code"))));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (getCallback(TagDataProvider.this) != null) {
                        getCallback(TagDataProvider.this).onError(e);
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                if (getCallback(TagDataProvider.this) != null) {
                    getCallback(TagDataProvider.this).onError(error);
                }
            }
        };
        Map<String, String> paramMap = new ArrayMap<>();
        try {
            paramMap.put("tag_name", tag);
            paramMap.put("sense", sense);
            paramMap.put("nextkey", nextKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.request("tag/recommendList", paramMap, listener).load();
    }

    /**
     * Sends a recommendation of one tag under a parent tag. Code 0 reports onRecommendResult(true,
     * ""), and code 201006 reports onRecommendResult(false, data.error_msg) instead of an error.
     * Any other code goes to onError with the code as its message, and with no callback set
     * nothing is reported.
     */
    public void recommendTag(String tagId, String parentName, String parentSense, String recommendName, String recommendSense) {
        AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {
            @Override
            public void onComplete(String string, JSONObject jSONObject) {
                try {
                    if (getCallback(TagDataProvider.this) != null) {
                        if (jSONObject.getInt("code") == 0) {
                            getCallback(TagDataProvider.this).onRecommendResult(true, "");
                        } else if (jSONObject.getInt("code") == 201006) {
                            // This code carries a message in data.error_msg; if the message is
                            // missing, getString throws and the catch sends onError instead.
                            JSONObject data = jSONObject.getJSONObject("data");
                            String toastMsg = data.getString("error_msg");
                            getCallback(TagDataProvider.this).onRecommendResult(false, toastMsg);
                        } else {
                            getCallback(TagDataProvider.this).onError(new Exception(String.valueOf(jSONObject.getInt("code"))));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (getCallback(TagDataProvider.this) != null) {
                        getCallback(TagDataProvider.this).onError(e);
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                if (getCallback(TagDataProvider.this) != null) {
                    getCallback(TagDataProvider.this).onError(error);
                }
            }
        };
        Map<String, String> paramMap = new ArrayMap<>();
        try {
            paramMap.put("id", tagId);
            paramMap.put("parent_name", parentName);
            paramMap.put("parent_sense", parentSense);
            paramMap.put("name", recommendName);
            paramMap.put("sense", recommendSense);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.request("tag/recommend", paramMap, listener).load();
    }

    /**
     * Withdraws a recommendation using the same five parameters as recommendTag. Only code 0
     * counts as success, reported as onUnrecommendResult(true); every other code goes to onError
     * with the code as its message.
     */
    public void unrecommendTag(String tagId, String parentName, String parentSense, String recommendName, String recommendSense) {
        AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {
            @Override
            public void onComplete(String string, JSONObject jSONObject) {
                try {
                    if (getCallback(TagDataProvider.this) != null) {
                        if (jSONObject.getInt("code") == 0) {
                            getCallback(TagDataProvider.this).onUnrecommendResult(true);
                        } else {
                            getCallback(TagDataProvider.this).onError(new Exception(String.valueOf(jSONObject.getInt("code"))));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (getCallback(TagDataProvider.this) != null) {
                        getCallback(TagDataProvider.this).onError(e);
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                if (getCallback(TagDataProvider.this) != null) {
                    getCallback(TagDataProvider.this).onError(error);
                }
            }
        };
        Map<String, String> paramMap = new ArrayMap<>();
        try {
            paramMap.put("id", tagId);
            paramMap.put("parent_name", parentName);
            paramMap.put("parent_sense", parentSense);
            paramMap.put("name", recommendName);
            paramMap.put("sense", recommendSense);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.request("tag/unrecommend", paramMap, listener).load();
    }

    /**
     * Unlabeled shortcut for loadPersonalTagDetailWithFlag; results arrive through
     * onPersonalTagDetailLoaded.
     */
    public void loadPersonalTagDetail(final String nextKey, String userId, String tagId, String tagName, String tagType, String tagFrom, String normalizeId) {
        loadPersonalTagDetailWithFlag(nextKey, userId, tagId, tagName, tagType, tagFrom, normalizeId, false);
    }

    /**
     * Requests tag/personalTagDetail and hands the response to a PersonalTagDetailListener that
     * keeps needLabel and nextKey. The result therefore arrives either as a LabeledList or as next
     * key, info, PersonalTagDetailItem and show items.
     */
    public void loadPersonalTagDetailWithFlag(final String nextKey, String userId, String tagId, String tagName, String tagType, String tagFrom, String normalizeId, boolean needLabel) {
        AsyncHttpTaskListener listener = new PersonalTagDetailListener(this, needLabel, nextKey);
        Map<String, String> paramMap = new HashMap<>();
        try {
            paramMap.put("uid", userId);
            paramMap.put("nextkey", nextKey);
            paramMap.put("tag_id", tagId);
            paramMap.put("tag_name", tagName);
            paramMap.put("tag_type", tagType);
            // tagFrom becomes the sense parameter and is sent as an empty string when null or
            // empty.
            paramMap.put("sense", TextUtils.isEmpty(tagFrom) ? "" : tagFrom);
            paramMap.put("normalize_id", normalizeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.request("tag/personalTagDetail", paramMap, listener).load();
    }

    /**
     * Loads one page of a hot user's published shows from feed/pubList. A missing response or
     * data, and a non-zero code, go through notifyError; otherwise the shows become type-1 items,
     * delivered by a WorkerPool task with the response's next key.
     */
    public void loadHotUserAlbums(final String nextKey, long pageId, long brandId, String type, String sign, String processId) {
        AsyncHttpTaskListener listener = new AsyncHttpTaskListener<TypedResponsePojo<HotUserAlbumPojo>>() {
            @ThreadMode(ThreadMode.Type.WORKER)
            @WorkerThread
            @Override
            public void onComplete(String string, @Nullable final TypedResponsePojo<HotUserAlbumPojo> pojo) {
                // A null response or null data is reported as a message-less Exception before the
                // code is checked.
                if (pojo == null || pojo.data == null) {
                    notifyError(new Exception());
                    return;
                }
                if (pojo.code == 0) {
                    final List<AdapterItem> items = toShowItems(pojo.data.shows);
                    // An empty nextKey marks the first page, which gets a type-0 HotUserData
                    // header inserted at index 0. For example, a first page with 3 shows yields 4
                    // items, while a later page with 3 shows yields 3.
                    if (TextUtils.isEmpty(nextKey)) {
                        HotUserData hotUserData = HotUserData.fromPojo(pojo.data.hotUser);
                        items.add(0, new AdapterItem(0, hotUserData));
                    }
                    WorkerPool.post(new Runnable() {
                        @Override
                        public void run() {
                            getCallback(TagDataProvider.this).onHotUserAlbumsLoaded(pojo.data.nextKey, items);
                        }
                    });
                } else {
                    // A non-zero code is reported through notifyError as "Error code " plus the
                    // code.
                    notifyError(new Exception("Error code " + pojo.code));
                }
            }

            @Override
            public TypedResponsePojo<HotUserAlbumPojo> onStream(String s, InputStream is) throws Exception {
                // Only a null parse result is rejected here; a null data field passes and is
                // caught in onComplete.
                TypedResponsePojo<HotUserAlbumPojo> albums = LoganSquare.parse(is, new ParameterizedType<TypedResponsePojo<HotUserAlbumPojo>>() {
                });
                if (albums == null) {
                    throw new Exception("data null");
                }
                return albums;
            }

            @Override
            public void onError(Throwable error) {
                error.printStackTrace();
                notifyError(error);
            }

            @Override
            public boolean shouldCache() {
                return false;
            }
        };
        Map<String, String> params = new ArrayMap<>();
        try {
            // pageId is sent as uid, and brandId as bid.
            params.put("uid", String.valueOf(pageId));
            params.put("bid", String.valueOf(brandId));
            params.put("type", type);
            params.put("nextkey", nextKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.request("feed/pubList", params, sign, processId, listener).load();
    }

    /**
     * Loads a page of hot users for a tag from tag/getHotUsers and delivers them through a
     * WorkerPool task as plain HotUserData, not adapter items. Missing data and non-zero codes go
     * through notifyError.
     */
    public void loadHotUserList(String tagId, String tagType, String tagName, String sense, String nextKey, String sign, String processId) {
        AsyncHttpTaskListener listener = new AsyncHttpTaskListener<TypedResponsePojo<TagHotUsersPojo>>() {
            @WorkerThread
            @Override
            public void onComplete(String string, @Nullable final TypedResponsePojo<TagHotUsersPojo> pojo) {
                if (pojo == null || pojo.data == null) {
                    notifyError(new Exception());
                    return;
                }
                if (pojo.code == 0) {
                    // toHotUsers returns an empty list rather than null when no users are present.
                    final List<HotUserData> hotUsers = toHotUsers(pojo.data.users);
                    WorkerPool.post(new Runnable() {
                        @Override
                        public void run() {
                            getCallback(TagDataProvider.this).onHotUserListLoaded(pojo.data.nextKey, hotUsers);
                        }
                    });
                } else {
                    notifyError(new Exception("Error code " + pojo.code));
                }
            }

            @Override
            public TypedResponsePojo<TagHotUsersPojo> onStream(String s, InputStream is) throws Exception {
                TypedResponsePojo<TagHotUsersPojo> res = LoganSquare.parse(is, new ParameterizedType<TypedResponsePojo<TagHotUsersPojo>>() {
                });
                if (res == null) {
                    throw new Exception("data null");
                }
                return res;
            }

            @Override
            public void onError(Throwable error) {
                error.printStackTrace();
                notifyError(error);
            }

            @Override
            public boolean shouldCache() {
                return false;
            }
        };
        Map<String, String> paramMap = new ArrayMap<>();
        try {
            paramMap.put("tag_id", tagId);
            paramMap.put("tag_type", tagType);
            paramMap.put("tag_name", tagName);
            paramMap.put("sense", TextUtils.isEmpty(sense) ? "" : sense);
            paramMap.put("nextkey", nextKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.request("tag/getHotUsers", paramMap, sign, processId, listener).load();
    }

    /**
     * Loads a page of shows for a tag from tag/showsv3 and passes them to onShowsLoaded with the
     * next key, stamped with name and sense. The response code is not checked: any response with
     * data is delivered, and nothing is delivered when pojo or data is null.
     */
    public void loadShows(final String tagId, final String tag, final String name, final String sense, String nextKey, String sign, String processId) {
        AsyncHttpTaskListener listener = new AsyncHttpTaskListener<TypedResponsePojo<TagShowsPojoV3>>() {
            @Override
            public void onComplete(String string, @Nullable TypedResponsePojo<TagShowsPojoV3> pojo) {
                try {
                    if (pojo != null && pojo.data != null) {
                        if (getCallback(TagDataProvider.this) != null) {
                            // toTaggedShowItems yields null for an absent or empty show list, so
                            // onShowsLoaded may receive null items.
                            getCallback(TagDataProvider.this).onShowsLoaded(pojo.data.nextKey, toTaggedShowItems(pojo.data.shows, name, sense));
                        }
                    }
                } catch (Exception e) {
                    notifyError(e);
                }
            }

            @Override
            public TypedResponsePojo<TagShowsPojoV3> onStream(String s, InputStream is) throws Exception {
                TypedResponsePojo<TagShowsPojoV3> res = LoganSquare.parse(is, new ParameterizedType<TypedResponsePojo<TagShowsPojoV3>>() {
                });
                if (res == null) {
                    throw new Exception("data null");
                }
                return res;
            }

            @Override
            public void onError(Throwable error) {
                error.printStackTrace();
                notifyError(error);
            }

            @Override
            public boolean shouldCache() {
                return false;
            }
        };
        Map<String, String> paramMap = new ArrayMap<>();
        try {
            paramMap.put("tag_id", tagId);
            // The tag argument is sent as tag_type and name as tag_name, the same mapping the
            // other tag requests in this class use.
            paramMap.put("tag_type", tag);
            paramMap.put("tag_name", name);
            paramMap.put("sense", TextUtils.isEmpty(sense) ? "" : sense);
            paramMap.put("nextkey", nextKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.request("tag/showsv3", paramMap, sign, processId, listener).load();
    }

    /**
     * Same request shape and handling as loadShows, but against tag/getNewest and reporting
     * through onNewestShowsLoaded; items are likewise null when the response has no shows.
     */
    public void loadNewestShows(final String tagId, final String tag, final String name, final String sense, String nextKey, String sign, String processId) {
        AsyncHttpTaskListener listener = new AsyncHttpTaskListener<TypedResponsePojo<TagShowsPojoV3>>() {
            @Override
            public void onComplete(String string, @Nullable TypedResponsePojo<TagShowsPojoV3> pojo) {
                try {
                    if (pojo != null && pojo.data != null) {
                        if (getCallback(TagDataProvider.this) != null) {
                            getCallback(TagDataProvider.this).onNewestShowsLoaded(pojo.data.nextKey, toTaggedShowItems(pojo.data.shows, name, sense));
                        }
                    }
                } catch (Exception e) {
                    notifyError(e);
                }
            }

            @Override
            public TypedResponsePojo<TagShowsPojoV3> onStream(String s, InputStream is) throws Exception {
                TypedResponsePojo<TagShowsPojoV3> res = LoganSquare.parse(is, new ParameterizedType<TypedResponsePojo<TagShowsPojoV3>>() {
                });
                if (res == null) {
                    throw new Exception("data null");
                }
                return res;
            }

            @Override
            public void onError(Throwable error) {
                error.printStackTrace();
                notifyError(error);
            }

            @Override
            public boolean shouldCache() {
                return false;
            }
        };
        Map<String, String> paramMap = new ArrayMap<>();
        try {
            paramMap.put("tag_id", tagId);
            paramMap.put("tag_type", tag);
            paramMap.put("tag_name", name);
            paramMap.put("sense", TextUtils.isEmpty(sense) ? "" : sense);
            paramMap.put("nextkey", nextKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.request("tag/getNewest", paramMap, sign, processId, listener).load();
    }

    /**
     * Loads hot users for a tag from tag/getHotUsers without sign or processId, wrapping each as a
     * type-0 item. Unlike loadHotUsersPaged, the list is empty rather than null when there are no
     * users, and it is passed directly to onHotUsersLoaded.
     */
    public void loadHotUsers(String tagId, String tag, String name, String sense, String nextKey) {
        AsyncHttpTaskListener listener = new AsyncHttpTaskListener<TypedResponsePojo<TagHotUsersPojo>>() {
            @Override
            public void onComplete(String string, @Nullable TypedResponsePojo<TagHotUsersPojo> pojo) {
                try {
                    // Without a response or data, nothing is delivered and no error is reported.
                    if (pojo != null && pojo.data != null) {
                        List<AdapterItem> hotUsers = new ArrayList<>();
                        if (pojo.data.users != null && pojo.data.users.size() > 0) {
                            for (TagHotUserPojo hot : pojo.data.users) {
                                hotUsers.add(new AdapterItem(0, HotUserData.fromPojo(hot)));
                            }
                        }
                        if (getCallback(TagDataProvider.this) != null) {
                            getCallback(TagDataProvider.this).onHotUsersLoaded(pojo.data.nextKey, hotUsers);
                        }
                    }
                } catch (Exception e) {
                    notifyError(e);
                }
            }

            @Override
            public TypedResponsePojo<TagHotUsersPojo> onStream(String s, InputStream is) throws Exception {
                TypedResponsePojo<TagHotUsersPojo> res = LoganSquare.parse(is, new ParameterizedType<TypedResponsePojo<TagHotUsersPojo>>() {
                });
                if (res == null) {
                    throw new Exception("data null");
                }
                return res;
            }

            @Override
            public void onError(Throwable error) {
                error.printStackTrace();
                notifyError(error);
            }

            @Override
            public boolean shouldCache() {
                return false;
            }
        };
        Map<String, String> paramMap = new ArrayMap<>();
        try {
            paramMap.put("tag_id", tagId);
            paramMap.put("tag_type", tag);
            paramMap.put("tag_name", name);
            paramMap.put("sense", TextUtils.isEmpty(sense) ? "" : sense);
            paramMap.put("nextkey", nextKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.request("tag/getHotUsers", paramMap, listener).load();
    }

    /**
     * Same endpoint and parameters as loadHotUsers, plus sign and processId. Here the items come
     * from toHotUserItems as type 5, are null when the page has no users, and are delivered
     * through onHotUserItemsLoaded.
     */
    public void loadHotUsersPaged(String tagId, String tag, String name, String sense, final String nextKey, String sign, String processId) {
        AsyncHttpTaskListener listener = new AsyncHttpTaskListener<TypedResponsePojo<TagHotUsersPojo>>() {
            @Override
            public void onComplete(String string, @Nullable TypedResponsePojo<TagHotUsersPojo> pojo) {
                try {
                    if (pojo != null && pojo.data != null) {
                        if (getCallback(TagDataProvider.this) != null) {
                            getCallback(TagDataProvider.this).onHotUserItemsLoaded(pojo.data.nextKey, toHotUserItems(pojo.data.users));
                        }
                    }
                } catch (Exception e) {
                    notifyError(e);
                }
            }

            @Override
            public TypedResponsePojo<TagHotUsersPojo> onStream(String s, InputStream is) throws Exception {
                TypedResponsePojo<TagHotUsersPojo> res = LoganSquare.parse(is, new ParameterizedType<TypedResponsePojo<TagHotUsersPojo>>() {
                });
                if (res == null) {
                    throw new Exception("data null");
                }
                return res;
            }

            @Override
            public void onError(Throwable error) {
                error.printStackTrace();
                notifyError(error);
            }

            @Override
            public boolean shouldCache() {
                return false;
            }
        };
        Map<String, String> paramMap = new ArrayMap<>();
        try {
            paramMap.put("tag_id", tagId);
            paramMap.put("tag_type", tag);
            paramMap.put("tag_name", name);
            paramMap.put("sense", TextUtils.isEmpty(sense) ? "" : sense);
            paramMap.put("nextkey", nextKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.request("tag/getHotUsers", paramMap, sign, processId, listener).load();
    }

    /**
     * Maps each TagHotUserPojo through HotUserData.fromPojo, keeping order; null or empty input
     * gives an empty list.
     */
    public final List<HotUserData> toHotUsers(List<TagHotUserPojo> hotUsers) {
        List<HotUserData> hotUserList = new ArrayList<>();
        if (hotUsers != null && hotUsers.size() > 0) {
            for (TagHotUserPojo hot : hotUsers) {
                hotUserList.add(HotUserData.fromPojo(hot));
            }
        }
        return hotUserList;
    }

    /**
     * Wraps each hot user as a type-5 item, and returns null rather than an empty list for null or
     * empty input.
     */
    public static List<AdapterItem> toHotUserItems(List<TagHotUserPojo> hotUsers) {
        if (hotUsers != null && hotUsers.size() > 0) {

            List<AdapterItem> hotUserItems = new ArrayList<>();
            for (TagHotUserPojo hot : hotUsers) {
                hotUserItems.add(new AdapterItem(5, HotUserData.fromPojo(hot)));
            }
            return hotUserItems;
        } else {
            return null;
        }
    }

    /**
     * Reports an error by posting a task to WorkerPool rather than calling the callback in place.
     * The callback is looked up when the task runs, and the error is dropped if none is set by
     * then.
     */
    public final void notifyError(final Throwable throwable) {
        WorkerPool.post(new Runnable() {
            @Override
            public void run() {
                if (getCallback(TagDataProvider.this) != null) {
                    getCallback(TagDataProvider.this).onError(throwable);
                }
            }
        });
    }

    /**
     * Asks search/getSuggestTagOfPic for tags suited to a picture, given its request id, its
     * coordinates and the supplied IntelligentTag list. The recommended brands, stat id and result
     * id go to onPicSuggestTagsLoaded; a non-zero code produces no callback, and exceptions during
     * handling go through notifyError.
     */
    public void suggestTagsOfPic(final String requestId, String latitude, String longitude, List<IntelligentTag> intelligentTags) {
        AsyncHttpTaskListener listener = new AsyncHttpTaskListener<TypedResponsePojo<BrandSearchResult.Pojo>>() {
            @Override
            public void onComplete(String string, @Nullable TypedResponsePojo<BrandSearchResult.Pojo> pojo) {
                try {
                    if (pojo.code == 0) {
                        BrandSearchResult result = BrandSearchResult.fromPojo(pojo.data);
                        List<Brand> recommendBrands = new ArrayList<>();
                        // recTags is copied into a new list, so a missing list becomes an empty
                        // one.
                        if (result.recTags != null) {
                            recommendBrands.addAll(result.recTags);
                        }
                        if (getCallback(TagDataProvider.this) != null) {
                            getCallback(TagDataProvider.this).onPicSuggestTagsLoaded(recommendBrands, result.statId, result.id);
                        }
                    }
                } catch (Exception e) {
                    notifyError(e);
                }
            }

            @Override
            public TypedResponsePojo<BrandSearchResult.Pojo> onStream(String s, InputStream is) throws Exception {
                TypedResponsePojo<BrandSearchResult.Pojo> res = LoganSquare.parse(is, new ParameterizedType<TypedResponsePojo<BrandSearchResult.Pojo>>() {
                });
                if (res == null) {
                    throw new Exception("data null");
                }
                return res;
            }

            @Override
            public void onError(Throwable error) {
                error.printStackTrace();
                notifyError(error);
            }

            @Override
            public boolean shouldCache() {
                return false;
            }
        };
        JSONObject paramObj = new JSONObject();
        try {
            String lat = "";
            String lon = "";
            // Converted coordinates are computed only when both inputs are present and parse as
            // doubles; otherwise the converted values stay empty strings. Example: latitude "31.2"
            // with a null longitude sends pic_latitude "31.2", pic_longitude "" and both converted
            // fields empty.
            if (longitude != null && latitude != null) {
                try {
                    GeoCoordinateConverter.LatLng point = GeoCoordinateConverter.convert(Double.parseDouble(latitude), Double.parseDouble(longitude));
                    lat = String.valueOf(point.getLatitude());
                    lon = String.valueOf(point.getLongitude());
                } catch (Exception ignore) {
                }
            }
            // The raw inputs are sent as given, with null replaced by an empty string after the
            // conversion check.
            if (latitude == null) {
                latitude = "";
            }
            if (longitude == null) {
                longitude = "";
            }
            paramObj.put("tpl_request_id", requestId);
            paramObj.put("pic_latitude", latitude);
            paramObj.put("pic_longitude", longitude);
            paramObj.put("pic_amap_latitude", lat);
            paramObj.put("pic_amap_longitude", lon);
            JSONArray extraArr = new JSONArray();
            // Each IntelligentTag is serialized by LoganSquare and re-parsed into a JSONObject, so
            // it nests as an object rather than a string; the extra object is added only when the
            // list is non-empty.
            if (intelligentTags != null && intelligentTags.size() > 0) {
                for (IntelligentTag intelligentTag : intelligentTags) {
                    String json = LoganSquare.serialize(intelligentTag);
                    extraArr.put(new JSONObject(json));
                }
                JSONObject extraObj = new JSONObject();
                extraObj.put("tag_suggest", extraArr);
                paramObj.put("extra", extraObj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.request("search/getSuggestTagOfPic", paramObj, listener).load();
    }

    /**
     * Non-forced shortcut for fetchBrandListAsync.
     */
    public static Single<List<Brand>> fetchBrandList(long uid) {
        return fetchBrandListAsync(uid, false);
    }

    /**
     * Requests user/hasInfo for uid and returns the listener itself as the Single; load(force) is
     * called before returning. onTransform yields an empty list when data is an object; otherwise
     * every array entry becomes a Brand forced to type BRAND. A non-zero code throws a
     * message-less Exception.
     */
    public static Single<List<Brand>> fetchBrandListAsync(long uid, boolean force) {
        RxJsonTaskListener<List<Brand>> jsonTaskListener = new RxJsonTaskListener<List<Brand>>() {
            @Override
            public List<Brand> onTransform(JSONObject jsonObject) throws Throwable {
                if (jsonObject.getInt("code") == 0) {
                    // A data object instead of an array is treated as having no brands; for
                    // example, {"code":0,"data":{}} yields an empty list.
                    if (jsonObject.get("data") instanceof JSONObject) {
                        return new ArrayList<>();
                    }
                    JSONArray brands = jsonObject.getJSONArray("data");
                    List<Brand> brandList = new ArrayList<>(brands.length());
                    for (int i = 0, size = brands.length(); i < size; ++i) {
                        Brand brand = Brand.fromJson(brands.getJSONObject(i));
                        // The type is overwritten, so every returned entry reports BRAND whatever
                        // fromJson set.
                        brand.type = Brand.PoiType.BRAND;
                        brandList.add(brand);
                    }
                    return brandList;
                } else {
                    throw new Exception();
                }
            }
        };
        // act is fixed to "have", and the uid goes in endid.
        Map<String, String> paramMap = new ArrayMap<>();
        try {
            paramMap.put("act", "have");
            paramMap.put("endid", String.valueOf(uid));
        } catch (Exception ignore) {
        }
        HttpClient.request("user/hasInfo", paramMap, jsonTaskListener).load(force);
        return jsonTaskListener;
    }

    /**
     * Requests search/generalSuggest for a name near a coordinate and returns the listener as the
     * Single. The anonymous ParameterizedType tells RxApiTaskListener the response type, and
     * onTransform converts data through BrandSearchResult.fromPojo without checking the code.
     */
    public static Single<BrandSearchResult> searchGeneralSuggest(String brandName, String latitude, String longitude) {
        RxApiTaskListener<BrandSearchResult, TypedResponsePojo<BrandSearchResult.Pojo>> api = new RxApiTaskListener<BrandSearchResult, TypedResponsePojo<BrandSearchResult.Pojo>>(new ParameterizedType<TypedResponsePojo<BrandSearchResult.Pojo>>() {
        }) {
            @Override
            public BrandSearchResult onTransform(@NonNull TypedResponsePojo<BrandSearchResult.Pojo> brandPojoTypedResponsePojo) {
                return BrandSearchResult.fromPojo(brandPojoTypedResponsePojo.data);
            }
        };
        Map<String, String> paramMap = new ArrayMap<>();
        try {
            paramMap.put("key", brandName);
            paramMap.put("latitude", latitude);
            paramMap.put("longitude", longitude);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.request("search/generalSuggest", paramMap, api).load();
        return api;
    }

    /**
     * Sense is sent as an empty string when not given. The result of load() is returned cast to
     * Completable.
     */
    public static Completable setPersonalTag(String tagName, String tagSense, String id) {
        Map<String, String> paramMap = new HashMap<>();
        try {
            paramMap.put("tag_name", tagName);
            paramMap.put("sense", TextUtils.isEmpty(tagSense) ? "" : tagSense);
            paramMap.put("normalize_id", id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (Completable) HttpClient.request("tag/setPersonalTag", paramMap, new RxOkTaskListener()).load();
    }

    /**
     * Mirror of setPersonalTag against tag/unsetPersonalTag: the same parameters, an empty string
     * for a missing sense, and the load() result cast to Completable.
     */
    public static Completable unsetPersonalTag(String tagName, String tagSense, String id) {
        Map<String, String> paramMap = new HashMap<>();
        try {
            paramMap.put("tag_name", tagName);
            paramMap.put("sense", TextUtils.isEmpty(tagSense) ? "" : tagSense);
            paramMap.put("normalize_id", id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (Completable) HttpClient.request("tag/unsetPersonalTag", paramMap, new RxOkTaskListener()).load();
    }
}
