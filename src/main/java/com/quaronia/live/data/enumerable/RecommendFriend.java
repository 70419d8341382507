/*
 * Models one recommended-user card and moves it between server JSON, SQLite rows and the in-memory
 * object that callers use. Server data arrives as the annotated Pojo or PojoV2 classes, and
 * valueOf(Pojo) or valueOf(PojoV2) copies it into a User plus card fields. Rows are written by
 * toContentValue or toContentValueV2 and read back by valueOf(Cursor) or valueOfV2 using matching
 * column names. Relation labels are held as cn and en pairs that getRelation chooses between.
 * Preview images are kept as at most four Show items, except when added by addRegisterPics. Each
 * converter catches its own exceptions, prints them and returns whatever it had filled in.
 */
package com.quaronia.live.data.enumerable;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.feed.data.EmptyFeedRecommendUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdItem;
import unnamed.AdParams;
import unnamed.AppVersionUtils;
import unnamed.BooleanTypeConverter;

public class RecommendFriend implements AdItem {
    private static final String TAG = "RecommendFriend";
    /**
     * Built by AdParams.from from the server's ad_info map and returned by getAdInfo; it stays
     * null when the map was absent.
     */
    public AdParams adInfo;
    public String cardType;
    public String checked;
    public String closeReport;
    /**
     * isAd treats only 1 as an advert, so a value such as 2 counts as not an ad.
     */
    public int isAdvert;
    /**
     * Stored in a row as its JSON text, or as an empty string when null. The Cursor readers skip
     * empty text, so a null value comes back null.
     */
    public JSONObject logJsonObject;
    public String type;
    public User user;
    /**
     * Preview images. generateImages, getRecFriendPics and getRecFriendPicsV2 keep at most four,
     * while addRegisterPics keeps all of them.
     */
    public List<Show> recShows;
    public boolean isChecked;
    /**
     * True only when a row's is_refresh column holds "true", as read by valueOfV2.
     * toContentValueV2 always writes "false".
     */
    public boolean isRefresh;
    /**
     * Defaults to true and is changed through setIsShowRecommendArrow.
     */
    public boolean isShowRecommendArrow = true;
    public String tips;
    /** Local bookkeeping kept with the stored row (the time it was added), or null. */
    public JSONObject extra;
    /**
     * Starts empty, but valueOf(PojoV2) and valueOfV2 overwrite it and can leave it null.
     */
    public String txtFooter = "";
    public String txtFooterAction = "";
    public String userStatus;
    public String userType;
    /**
     * First relation line for each language. It is filled from the relation map, a register JSON
     * object or a row, and is read through getRelation.
     */
    private String relationCN;
    /**
     * Second lines, set only by the Pojo converters when a language's list has more than one
     * entry; they are never stored in a row.
     */
    private String relationCNLine2;
    private String relationEN;
    private String relationENLine2;
    /**
     * Raw JSON of the pics column as read by valueOfV2, kept so toContentValueV2 writes it back
     * unchanged. A card not read from a row keeps the empty default, which generateImages later
     * reads as null.
     */
    private String showListStr = "";
    public String reason;
    public String moduleId;
    public String preModuleId;
    /** Source of the card: copied to its user on a follow or profile tap, and sent with the card's menu. */
    public String sourceTag;
    /** Title of the card's options menu, sent in ShowRecommendFriendsWindowEvent. */
    public String menuData;

    /**
     * Turns each string of the array into a Show whose only Image has that string as pic210Url,
     * with no limit on the count. Each images list is a singletonList and cannot be modified. If
     * reading an element throws, recShows keeps its old value. The same instance is returned so
     * the call can be chained.
     */
    public static RecommendFriend addRegisterPics(RecommendFriend recommendFriend, JSONArray array) {
        List<Show> list = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                Show show = new Show();
                Image image = new Image();
                image.pic210Url = array.getString(i);
                show.images = Collections.singletonList(image);
                list.add(show);
            }
            recommendFriend.recShows = list;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return recommendFriend;
    }

    /**
     * Returns null for a null or empty string and a list in every other case, even on failure. At
     * most the first four array objects become Shows. If an element fails, the Shows built so far
     * are returned: a six-item array whose third item is not an object gives two Shows, and text
     * that is not a JSON array gives an empty list.
     */
    public static List<Show> generateImages(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        List<Show> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(str);
            for (int i = 0; i < Math.min(4, array.length()); i++) {
                list.add(Show.valueOf(array.getJSONObject(i)));
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return list;
        }
    }

    /**
     * Converts up to the first four PicPojo entries, so six entries give four Shows. recShows is
     * assigned only after the loop, so a null list or a failing entry leaves it unchanged.
     */
    private static void getRecFriendPics(RecommendFriend recommendFriend, List<Pojo.PicPojo> list) {
        List<Show> shows = new ArrayList<>();
        try {
            for (int i = 0; i < Math.min(list.size(), 4); i++) {
                shows.add(Show.getRecommendFriendsShow(list.get(i)));
            }
            recommendFriend.recShows = shows;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like getRecFriendPics, but for the Show.Pojo items of PojoV2, which it converts with
     * Show.valueOf; it keeps the same cap of four and the same rule of leaving recShows unchanged
     * on failure.
     */
    private static void getRecFriendPicsV2(RecommendFriend recommendFriend, List<Show.Pojo> list) {
        List<Show> shows = new ArrayList<>();
        try {
            for (int i = 0; i < Math.min(list.size(), 4); i++) {
                shows.add(Show.valueOf(list.get(i)));
            }
            recommendFriend.recShows = shows;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a row written by toContentValue. The user is attached only at the end, so any failure,
     * such as a uid that is not a number, returns a card whose user is null. verify_type is stored
     * by toContentValue but is not read back here.
     */
    public static RecommendFriend valueOf(Cursor cursor) {
        RecommendFriend recommendFriend = new RecommendFriend();
        User user = new User();
        try {
            // uid is read as text and parsed. Long.parseLong throws on null or non-digit text,
            // which ends the whole read.
            user.setUid(Long.parseLong(cursor.getString(cursor.getColumnIndex("uid"))));
            user.name = cursor.getString(cursor.getColumnIndex("name"));
            user.avatar = cursor.getString(cursor.getColumnIndex("avatar"));
            user.originAvatar = cursor.getString(cursor.getColumnIndex("avatar_origin"));
            user.description = cursor.getString(cursor.getColumnIndex("description"));
            user.verified = cursor.getString(cursor.getColumnIndex("verified"));
            user.followMe = cursor.getString(cursor.getColumnIndex("is_collect")).equals("yes");
            recommendFriend.relationCN = cursor.getString(cursor.getColumnIndex("relation_cn"));
            recommendFriend.relationEN = cursor.getString(cursor.getColumnIndex("relation_en"));
            recommendFriend.tips = cursor.getString(cursor.getColumnIndex("tips"));
            recommendFriend.isAdvert = cursor.getInt(cursor.getColumnIndex("is_advert"));
            String string = cursor.getString(cursor.getColumnIndex("logJsonObject"));
            if (!TextUtils.isEmpty(string)) {
                recommendFriend.logJsonObject = new JSONObject(string);
            }
            // getColumnIndex returns -1 when the row has no extra column. The check avoids calling
            // getString with that index, so such rows still load, with extra left null.
            int extraIndex = cursor.getColumnIndex("extra");
            String extra = extraIndex < 0 ? null : cursor.getString(extraIndex);
            if (!TextUtils.isEmpty(extra)) {
                recommendFriend.extra = new JSONObject(extra);
            }
            recommendFriend.user = user;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return recommendFriend;
    }

    /**
     * Builds a new card from a register JSON object and neither uses nor changes this instance.
     * Only the first entry of the relation cn and en arrays is read. checked defaults to "no" and
     * type to "", but both are set after the relation lookup, so a missing or malformed relation
     * leaves them null.
     */
    @WorkerThread
    public RecommendFriend getRegisterInstance(JSONObject object) {
        RecommendFriend recommendFriend = new RecommendFriend();
        try {
            // User.valueOf receives the whole object as text, so the user fields come from the
            // same JSON as the relation.
            recommendFriend.user = User.valueOf(object.toString());
            JSONObject relation = object.getJSONObject("relation");
            recommendFriend.relationCN = relation.getJSONArray("cn").getJSONObject(0).getString("text");
            recommendFriend.relationEN = relation.getJSONArray("en").getJSONObject(0).getString("text");
            String str = "no";
            recommendFriend.checked = object.has("checked") ? object.getString("checked") : str;
            recommendFriend.type = object.has("ftype") ? object.getString("ftype") : "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return recommendFriend;
    }

    /**
     * Fills the columns that valueOf(Cursor) reads, plus verify_type. A failure, such as a null
     * user or verifyInfo, stops the puts at that point and returns the values added so far, which
     * may be none.
     */
    public ContentValues toContentValue() {
        ContentValues contentValues = new ContentValues();
        try {
            contentValues.put("uid", user.uid);
            contentValues.put("name", user.name);
            contentValues.put("description", user.description);
            contentValues.put("verified", user.verified);
            // Needs user.verifyInfo to be set. valueOf(Pojo) and valueOf(PojoV2) always create
            // one.
            contentValues.put("verify_type", user.verifyInfo.verifyType);
            contentValues.put("avatar", user.avatar);
            contentValues.put("avatar_origin", user.originAvatar);
            // Stored as yes or no, which valueOf(Cursor) compares with "yes".
            contentValues.put("is_collect", user.followMe ? "yes" : "no");
            contentValues.put("relation_cn", relationCN);
            contentValues.put("relation_en", relationEN);
            contentValues.put("is_advert", isAdvert);
            contentValues.put("tips", tips);
            JSONObject logJson = logJsonObject;
            contentValues.put("logJsonObject", logJson == null ? "" : logJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contentValues;
    }

    /**
     * Fills the columns that valueOfV2 reads. As with toContentValue, an exception returns only
     * the values put before it.
     */
    public ContentValues toContentValueV2() {
        ContentValues contentValues = new ContentValues();
        try {
            contentValues.put("uid", user.uid);
            contentValues.put("name", user.name);
            contentValues.put("description", user.description);
            contentValues.put("gender", user.gender);
            contentValues.put("location", user.location);
            contentValues.put("verified", user.verified);
            contentValues.put("verify_type", user.verifyInfo.verifyType);
            contentValues.put("chat_limit", user.chatLimit);
            // Written as yes or no, so valueOfV2's "yes".equals check restores the flag.
            contentValues.put("private_account", user.privateAccount ? "yes" : "no");
            contentValues.put("avatar", user.avatar);
            contentValues.put("avatar_origin", user.originAvatar);
            contentValues.put("is_collect", user.followMe ? "yes" : "no");
            contentValues.put("txt_footer", txtFooter);
            contentValues.put("txt_footer_action", txtFooterAction);
            contentValues.put("relation_cn", relationCN);
            contentValues.put("relation_en", relationEN);
            contentValues.put("card_type", cardType);
            contentValues.put("is_advert", isAdvert);
            contentValues.put("pics", showListStr);
            contentValues.put("tips", tips);
            // Always "false", so a row stored here reads back with isRefresh false.
            contentValues.put("is_refresh", "false");
            JSONObject logJson = logJsonObject;
            contentValues.put("logJsonObject", logJson == null ? "" : logJson.toString());
            contentValues.put("module_id", moduleId);
            // An empty string stands for no extra. The readers skip empty text, so extra comes
            // back null.
            contentValues.put("extra", extra == null ? "" : extra.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contentValues;
    }

    @Override
    public AdParams getAdInfo() {
        return adInfo;
    }

    /**
     * Returns relationCN when AppVersionUtils.isChinese returns true for the application,
     * otherwise relationEN. Either can be null if the source had no relation.
     */
    public String getRelation() {
        return AppVersionUtils.isChinese(NiceApplication.getApplication()) ? relationCN : relationEN;
    }

    /**
     * Makes the same choice for the second line, which is null unless a Pojo converter found two
     * entries.
     */
    public String getRelationLine2() {
        return AppVersionUtils.isChinese(NiceApplication.getApplication()) ? relationCNLine2 : relationENLine2;
    }

    public String getReason() {
        return reason;
    }

    @Override
    public boolean isAd() {
        return isAdvert == 1;
    }

    /**
     * Server shape of a card. The Pojo mapper fills it, and valueOf(Pojo) turns it into a
     * RecommendFriend.
     */
    @JsonObject
    public static class Pojo {
        @JsonField(name = "ad_info")
        public Map<String, String> adInfo;

        @JsonField(name = "avatar_70")
        public String avatar;

        @JsonField(name = "card_type")
        public String cardType;

        @JsonField(name = "chat_limit")
        public String chatLimit;

        @JsonField(name = "checked")
        public String checked;

        @JsonField(name = "close_report")
        public String closeReport;

        @JsonField(name = "description")
        public String description;

        @JsonField(name = "follow")
        public String followStatus;

        @JsonField(name = "gender")
        public String gender;

        /**
         * Becomes the user's uid in valueOf(Pojo).
         */
        @JsonField(name = "id")
        public long id;

        @JsonField(name = "is_advert")
        public int isAdvert;

        @JsonField(name = "location")
        public String location;

        @JsonField(name = "module_id")
        public String moduleId;

        @JsonField(name = "name")
        public String name;

        @JsonField(name = "avatar_origin")
        public String originAvatar;

        @JsonField(name = "pics")
        public List<PicPojo> pics;

        @JsonField(name = "reason")
        public String reason;

        /**
         * Maps a language key to lines of label text. valueOf(Pojo) needs both "cn" and "en", each
         * with at least one entry.
         */
        @JsonField(name = "relation")
        public Map<String, List<RelationPojo>> relationMap;

        @JsonField(name = "tips")
        public String tips;

        @JsonField(name = "ftype")
        public String type;

        /**
         * Filled from either JSON key; when both appear, the later one in the input wins.
         */
        @JsonField(name = {"user_blockme", "followme"}, typeConverter = BooleanTypeConverter.class)
        public boolean userBlockMe;

        @JsonField(name = "user_status")
        public String userStatus;

        @JsonField(name = "user_type")
        public String userType;

        @JsonField(name = "is_verified")
        public String verified;

        @JsonField(name = "verified_reason")
        public String verifiedReason;

        @JsonField(name = "verify_info")
        public VerifyInfoPojo verifyInfoPojo;

        @JsonField(name = "vip_medal")
        public String vipMedal;

        /**
         * One preview picture. valueOf(Pojo) keeps at most four, converting each with
         * Show.getRecommendFriendsShow.
         */
        @JsonObject
        public static class PicPojo {
            @JsonField(name = "has_white_border", typeConverter = BooleanTypeConverter.class)
            public boolean hasWhiteBorder;

            @JsonField(name = "id")
            public long id;

            @JsonField(name = "image_ratio")
            public float imageRatio;

            @JsonField(name = "images_count")
            public int imagesCount;

            @JsonField(name = "pic")
            public String pic;

            @JsonField(name = "pic_210_url")
            public String pic210;

            @JsonField(name = "pic_320_url")
            public String pic320;

            @JsonField(name = "sharp_ratio")
            public float sharpRatio;

            @JsonField(name = "type")
            public int type;
        }

        @JsonObject
        public static class RelationPojo {
            @JsonField(name = "color")
            public String color;

            @JsonField(name = "text")
            public String text;
        }

        @JsonObject
        public static class VerifyInfoPojo {
            @JsonField(name = "verify_des")
            public String niceVerifyDes;

            @JsonField(name = "verify_type")
            public int niceVerifyType;

            @JsonField(name = "verify_text")
            public String niceVerifyTypeText;
        }
    }

    /**
     * Second server shape. It adds the footer_str strings and carries pics as Show.Pojo, and it
     * has no module_id, reason, user_status or block flag.
     */
    @JsonObject
    public static class PojoV2 {
        @JsonField(name = "ad_info")
        public Map<String, String> adInfo;

        @JsonField(name = "avatar_70")
        public String avatar;

        @JsonField(name = "card_type")
        public String cardType;

        @JsonField(name = "chat_limit")
        public String chatLimit;

        @JsonField(name = "checked")
        public String checked;

        @JsonField(name = "close_report")
        public String closeReport;

        @JsonField(name = "description")
        public String description;

        @JsonField(name = "follow")
        public String followStatus;

        @JsonField(name = "gender")
        public String gender;

        @JsonField(name = "id")
        public long id;

        @JsonField(name = "is_advert")
        public int isAdvert;

        @JsonField(name = "location")
        public String location;

        @JsonField(name = "name")
        public String name;

        @JsonField(name = "avatar_origin")
        public String originAvatar;

        /**
         * Converted with Show.valueOf, four at most.
         */
        @JsonField(name = "pics")
        public List<Show.Pojo> pics;

        @JsonField(name = "relation")
        public Map<String, List<RelationPojo>> relationMap;

        @JsonField(name = "tips")
        public String tips;

        @JsonField(name = "footer_str")
        public String txtFooter;

        @JsonField(name = "footer_str_action")
        public String txtFooterAction;

        @JsonField(name = "ftype")
        public String type;

        @JsonField(name = "user_type")
        public String userType;

        @JsonField(name = "is_verified")
        public String verified;

        @JsonField(name = "verified_reason")
        public String verifiedReason;

        @JsonField(name = "verify_info")
        public VerifyInfoPojo verifyInfoPojo;

        @JsonField(name = "vip_medal")
        public String vipMedal;

        @JsonObject
        public static class RelationPojo {
            @JsonField(name = "color")
            public String color;

            @JsonField(name = "text")
            public String text;
        }

        @JsonObject
        public static class VerifyInfoPojo {
            @JsonField(name = "verify_des")
            public String niceVerifyDes;

            @JsonField(name = "verify_type")
            public int niceVerifyType;

            @JsonField(name = "verify_text")
            public String niceVerifyTypeText;
        }
    }


    /**
     * Reads a row written by toContentValueV2. As in valueOf(Cursor), the user is attached last,
     * so a failure before then, such as a non-numeric uid, returns a card with user null. Null
     * string columns simply carry through as null.
     */
    public static RecommendFriend valueOfV2(Cursor cursor) {
        RecommendFriend recommendFriend = new RecommendFriend();
        User user = new User();
        try {
            user.setUid(Long.parseLong(cursor.getString(cursor.getColumnIndex("uid"))));
            user.name = cursor.getString(cursor.getColumnIndex("name"));
            user.gender = cursor.getString(cursor.getColumnIndex("gender"));
            user.location = cursor.getString(cursor.getColumnIndex("location"));
            user.chatLimit = cursor.getString(cursor.getColumnIndex("chat_limit"));
            user.privateAccount = "yes".equals(cursor.getString(cursor.getColumnIndex("private_account")));
            user.avatar = cursor.getString(cursor.getColumnIndex("avatar"));
            user.originAvatar = cursor.getString(cursor.getColumnIndex("avatar_origin"));
            user.description = cursor.getString(cursor.getColumnIndex("description"));
            user.verified = cursor.getString(cursor.getColumnIndex("verified"));
            // Caught locally, so an unparsable or null verify_type skips only that value and the
            // rest of the row still loads.
            try {
                user.verifyInfo.verifyType = Integer.parseInt(cursor.getString(cursor.getColumnIndex("verify_type")));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Calling equals on the literal means a null column gives false instead of throwing.
            user.followMe = "yes".equals(cursor.getString(cursor.getColumnIndex("is_collect")));
            String string = cursor.getString(cursor.getColumnIndex("is_refresh"));
            recommendFriend.isRefresh = !TextUtils.isEmpty(string) && string.equals("true");
            recommendFriend.cardType = cursor.getString(cursor.getColumnIndex("card_type"));
            recommendFriend.relationCN = cursor.getString(cursor.getColumnIndex("relation_cn"));
            recommendFriend.relationEN = cursor.getString(cursor.getColumnIndex("relation_en"));
            recommendFriend.tips = cursor.getString(cursor.getColumnIndex("tips"));
            recommendFriend.txtFooter = cursor.getString(cursor.getColumnIndex("txt_footer"));
            recommendFriend.txtFooterAction = cursor.getString(cursor.getColumnIndex("txt_footer_action"));
            // The raw text is kept in showListStr before generateImages turns it into at most four
            // Shows, so it can be written back unchanged.
            recommendFriend.recShows = generateImages(recommendFriend.showListStr = cursor.getString(cursor.getColumnIndex("pics")));
            recommendFriend.isAdvert = cursor.getInt(cursor.getColumnIndex("is_advert"));
            recommendFriend.moduleId = cursor.getString(cursor.getColumnIndex("module_id"));
            String logJson = cursor.getString(cursor.getColumnIndex("logJsonObject"));
            if (!TextUtils.isEmpty(logJson)) {
                recommendFriend.logJsonObject = new JSONObject(logJson);
            }
            // A missing extra column is tolerated: index -1 gives null without calling getString.
            int extraIndex = cursor.getColumnIndex("extra");
            String extra = extraIndex < 0 ? null : cursor.getString(extraIndex);
            if (!TextUtils.isEmpty(extra)) {
                recommendFriend.extra = new JSONObject(extra);
            }
            recommendFriend.user = user;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return recommendFriend;
    }

    /**
     * Copies server fields into a new User and card. The user is attached partway through, so a
     * later failure, such as a relation map without "cn" or with an empty list, leaves the user
     * set but skips pics, reason and userStatus. getRecFriendPics handles its own errors, so a
     * null pics list does not stop reason and userStatus from being set.
     */
    public static RecommendFriend valueOf(Pojo pojo) {
        RecommendFriend recommendFriend = new RecommendFriend();
        try {
            User user = new User();
            user.setUid(pojo.id);
            user.name = pojo.name;
            user.avatar = pojo.avatar;
            user.description = pojo.description;
            user.gender = pojo.gender;
            user.location = pojo.location;
            user.verified = pojo.verified;
            user.verifiedReason = pojo.verifiedReason;
            user.moduleId = pojo.moduleId;
            // A fresh VerifyInfo replaces whatever the new User held, and it is filled only when
            // verify_info was present.
            user.verifyInfo = new User.VerifyInfo();
            Pojo.VerifyInfoPojo verifyInfoPojo = pojo.verifyInfoPojo;
            if (verifyInfoPojo != null) {
                user.verifyInfo.description = verifyInfoPojo.niceVerifyDes;
                user.verifyInfo.text = verifyInfoPojo.niceVerifyTypeText;
                user.verifyInfo.verifyType = verifyInfoPojo.niceVerifyType;
            }
            user.chatLimit = pojo.chatLimit;
            user.userType = pojo.userType;
            user.originAvatar = pojo.originAvatar;
            user.vipMedal = pojo.vipMedal;
            String str = pojo.followStatus;
            // A null follow value leaves user.follow untouched; any text other than "yes" sets it
            // to false.
            if (str != null) {
                user.follow = str.equals("yes");
            }
            // Either user_blockme or followme in the JSON ends up here, because the mapper fills
            // userBlockMe from both keys.
            user.blockMe = pojo.userBlockMe;
            recommendFriend.cardType = pojo.cardType;
            recommendFriend.isAdvert = pojo.isAdvert;
            recommendFriend.user = user;
            recommendFriend.userType = pojo.userType;
            recommendFriend.type = pojo.type;
            recommendFriend.checked = pojo.checked;
            recommendFriend.tips = pojo.tips;
            recommendFriend.closeReport = pojo.closeReport;
            recommendFriend.moduleId = pojo.moduleId;
            Map<String, String> map = pojo.adInfo;
            if (map != null) {
                // AdParams.from runs only when the map is present; otherwise adInfo stays null.
                recommendFriend.adInfo = AdParams.from(map);
            }
            Map<String, List<Pojo.RelationPojo>> relationMap = pojo.relationMap;
            if (relationMap != null) {
                // For example, cn [a, b] and en [c] give relationCN a.text, relationCNLine2 b.text
                // and relationEN c.text, with no English second line.
                recommendFriend.relationCN = relationMap.get("cn").get(0).text;
                recommendFriend.relationEN = pojo.relationMap.get("en").get(0).text;
                if (pojo.relationMap.get("cn").size() > 1) {
                    recommendFriend.relationCNLine2 = pojo.relationMap.get("cn").get(1).text;
                }
                if (pojo.relationMap.get("en").size() > 1) {
                    recommendFriend.relationENLine2 = pojo.relationMap.get("en").get(1).text;
                }
            }
            getRecFriendPics(recommendFriend, pojo.pics);
            recommendFriend.reason = pojo.reason;
            recommendFriend.userStatus = pojo.userStatus;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return recommendFriend;
    }

    /**
     * Works like valueOf(Pojo) for the V2 shape, but also copies the footer strings and leaves
     * moduleId, reason, userStatus and blockMe unset. The footer strings replace the empty
     * defaults even when they are null.
     */
    public static RecommendFriend valueOf(PojoV2 pojoV2) {
        RecommendFriend recommendFriend = new RecommendFriend();
        try {
            User user = new User();
            user.setUid(pojoV2.id);
            user.name = pojoV2.name;
            user.avatar = pojoV2.avatar;
            user.description = pojoV2.description;
            user.gender = pojoV2.gender;
            user.location = pojoV2.location;
            user.verified = pojoV2.verified;
            user.verifiedReason = pojoV2.verifiedReason;
            user.verifyInfo = new User.VerifyInfo();
            PojoV2.VerifyInfoPojo verifyInfoPojo = pojoV2.verifyInfoPojo;
            if (verifyInfoPojo != null) {
                user.verifyInfo.description = verifyInfoPojo.niceVerifyDes;
                user.verifyInfo.text = verifyInfoPojo.niceVerifyTypeText;
                user.verifyInfo.verifyType = verifyInfoPojo.niceVerifyType;
            }
            user.chatLimit = pojoV2.chatLimit;
            user.userType = pojoV2.userType;
            user.originAvatar = pojoV2.originAvatar;
            user.vipMedal = pojoV2.vipMedal;
            String str = pojoV2.followStatus;
            if (str != null) {
                user.follow = str.equals("yes");
            }
            recommendFriend.cardType = pojoV2.cardType;
            recommendFriend.txtFooter = pojoV2.txtFooter;
            recommendFriend.txtFooterAction = pojoV2.txtFooterAction;
            recommendFriend.isAdvert = pojoV2.isAdvert;
            recommendFriend.user = user;
            recommendFriend.userType = pojoV2.userType;
            recommendFriend.type = pojoV2.type;
            recommendFriend.checked = pojoV2.checked;
            recommendFriend.tips = pojoV2.tips;
            recommendFriend.closeReport = pojoV2.closeReport;
            Map<String, String> map = pojoV2.adInfo;
            if (map != null) {
                recommendFriend.adInfo = AdParams.from(map);
            }
            Map<String, List<PojoV2.RelationPojo>> relationMap = pojoV2.relationMap;
            if (relationMap != null) {
                recommendFriend.relationCN = relationMap.get("cn").get(0).text;
                recommendFriend.relationEN = pojoV2.relationMap.get("en").get(0).text;
                if (pojoV2.relationMap.get("cn").size() > 1) {
                    recommendFriend.relationCNLine2 = pojoV2.relationMap.get("cn").get(1).text;
                }
                if (pojoV2.relationMap.get("en").size() > 1) {
                    recommendFriend.relationENLine2 = pojoV2.relationMap.get("en").get(1).text;
                }
            }
            // Errors in converting pictures stay inside getRecFriendPicsV2 and leave recShows
            // unchanged.
            getRecFriendPicsV2(recommendFriend, pojoV2.pics);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return recommendFriend;
    }

    public static RecommendFriend valueOf(EmptyFeedRecommendUser emptyFeedRecommendUser) {
        RecommendFriend recommendFriend = new RecommendFriend();
        // Always fails with a NullPointerException, so an empty friend is returned.
        try {
            throw null;
        } catch (Exception e) {
            e.printStackTrace();
            return recommendFriend;
        }
    }

    /**
     * Returns the same instance so the call can be used inline.
     */
    public static RecommendFriend setIsShowRecommendArrow(RecommendFriend recommendFriend, boolean isShowRecommendArrow) {
        recommendFriend.isShowRecommendArrow = isShowRecommendArrow;
        return recommendFriend;
    }
}
