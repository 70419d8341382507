/*
 * Converts a user record between JSON and User.Pojo for the LoganSquare library, using Jackson's
 * streaming parser and generator. parse walks one JSON object and hands each key with its value
 * token to parseField. parseField matches the key against a fixed list and stores the value in a
 * Pojo field, passing nested objects to other mappers fetched once from LoganSquare and flags to
 * one shared BooleanTypeConverter. serialize walks the same fields in a fixed order and writes
 * them back under the same keys, leaving out null strings, objects and collections while always
 * writing numbers and flags. parseField and serialize must agree on the key for each field, or
 * that value is lost on a round trip.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.enumerable.PushInfo;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.live.data.GiftBillItem;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.prop.data.PropShopItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

/**
 * Holds no instance fields; all of its state is the static converter and mappers below, created
 * once when the class loads and shared by every parse and serialize call.
 */
public final class User$Pojo$$JsonObjectMapper extends JsonMapper<User.Pojo> {
    /**
     * The same converter instance reads every flag in parseField and writes it back in serialize,
     * so its encoding governs all of those keys together.
     */
    public static final BooleanTypeConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new BooleanTypeConverter();
    /**
     * Each nested mapper is looked up from LoganSquare once, at class initialisation, and reused
     * for every call; the Live.Pojo mapper below serves both "live" and "live_replay".
     */
    private static final JsonMapper<User.DealOrderInfo> COM_NICE_LIVE_DATA_ENUMERABLE_USER_DEALORDERINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.DealOrderInfo.class);
    private static final JsonMapper<User.GoodsInfo> COM_NICE_LIVE_DATA_ENUMERABLE_USER_GOODSINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.GoodsInfo.class);
    private static final JsonMapper<PropShopItem> COM_NICE_LIVE_PROP_DATA_PROPSHOPITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(PropShopItem.class);
    private static final JsonMapper<User.SchoolInfo> COM_NICE_LIVE_DATA_ENUMERABLE_USER_SCHOOLINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.SchoolInfo.class);
    private static final JsonMapper<PushInfo> COM_NICE_COMMON_DATA_ENUMERABLE_PUSHINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(PushInfo.class);
    private static final JsonMapper<GiftBillItem> COM_NICE_LIVE_LIVE_DATA_GIFTBILLITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(GiftBillItem.class);
    private static final JsonMapper<User.RealNameVerifyInfo> COM_NICE_LIVE_DATA_ENUMERABLE_USER_REALNAMEVERIFYINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.RealNameVerifyInfo.class);
    private static final JsonMapper<Live.Pojo> COM_NICE_LIVE_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Live.Pojo.class);
    private static final JsonMapper<StarLevel.Pojo> COM_NICE_LIVE_DATA_ENUMERABLE_STARLEVEL_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(StarLevel.Pojo.class);
    private static final JsonMapper<User.UserAvatarInfo> COM_NICE_LIVE_DATA_ENUMERABLE_USER_USERAVATARINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.UserAvatarInfo.class);
    private static final JsonMapper<ShareRequest.Pojo> COM_NICE_COMMON_SHARE_ENUMERABLE_SHAREREQUEST_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShareRequest.Pojo.class);
    private static final JsonMapper<User.ProfileUserLevelInfo> COM_NICE_LIVE_DATA_ENUMERABLE_USER_PROFILEUSERLEVELINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.ProfileUserLevelInfo.class);
    private static final JsonMapper<UserMedalPavilionInfo> COM_NICE_LIVE_DATA_ENUMERABLE_USERMEDALPAVILIONINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserMedalPavilionInfo.class);
    private static final JsonMapper<User.OrderInfo> COM_NICE_LIVE_DATA_ENUMERABLE_USER_ORDERINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.OrderInfo.class);
    private static final JsonMapper<User.TabInfo> COM_NICE_LIVE_DATA_ENUMERABLE_USER_TABINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.TabInfo.class);
    private static final JsonMapper<User.VerifyInfo> COM_NICE_LIVE_DATA_ENUMERABLE_USER_VERIFYINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.VerifyInfo.class);
    private static final JsonMapper<MedalItemInfoData> COM_NICE_LIVE_DATA_ENUMERABLE_MEDALITEMINFODATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(MedalItemInfoData.class);


    /**
     * Returns null instead of an empty Pojo when the current value is not an object, for example a
     * JSON null in place of the whole user; skipChildren on that path also steps over an array, so
     * the caller's parser ends on the value's last token.
     */
    @Override
    public User.Pojo parse(JsonParser jsonParser) throws IOException {
        User.Pojo _this = new User.Pojo();
        // A fresh parser has no current token, so this first nextToken moves it onto the opening
        // brace; a parser that an outer caller has already placed on the value is left where it
        // is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass starts on a FIELD_NAME, and nextToken then moves to its value, so parseField
        // sees the value token rather than the key. The loop stops on this object's own
        // END_OBJECT, not on a nested one, because nested values are consumed before the next
        // pass.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(_this, fieldName, jsonParser);
            // A key that parseField ignores may still hold an object or array; skipChildren jumps
            // to its closing token so the next pass reads the following key. After a scalar, or
            // after a list or map that parseField already read to its closing token, skipChildren
            // does nothing.
            jsonParser.skipChildren();
        }
        // The parser is left on this object's END_OBJECT, so an outer caller's next nextToken
        // reads whatever follows the user object.
        return _this;
    }


    /**
     * Compares the key against each known name in turn and stores into one field, two for
     * "follow"; an unknown key falls through with no effect. A key that appears twice is
     * overwritten, so the last occurrence wins. A key that never appears leaves the field as new
     * User.Pojo() set it.
     */
    @Override
    public void parseField(User.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("allow_other_save".equals(fieldName)) {
            // How the flag looks in JSON is decided by the shared converter, not by Jackson; the
            // Boolean it returns is unboxed into the field.
            instance.allowToSave = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("avatar".equals(fieldName)) {
            // getValueAsString(null) yields the text of a string or other scalar token, and null
            // for JSON null or a nested object or array. A null here therefore clears the field
            // rather than keeping an earlier value.
            instance.avatar = jsonParser.getValueAsString(null);
        } else if ("avatar_120".equals(fieldName)) {
            instance.avatar120 = jsonParser.getValueAsString(null);
        } else if ("badge".equals(fieldName)) {
            instance.badge = jsonParser.getValueAsString(null);
        } else if ("user_profile_block".equals(fieldName)) {
            instance.block = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("user_blockme".equals(fieldName)) {
            instance.blockme = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("brand_account".equals(fieldName)) {
            instance.brandAccount = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("brand_share_num".equals(fieldName)) {
            // getValueAsInt converts numbers and numeric strings and falls back to 0 for null or
            // for text it can't convert; for example "12" gives 12 and "abc" gives 0.
            instance.brandShareNum = jsonParser.getValueAsInt();
        } else if ("chat_block".equals(fieldName)) {
            instance.chatBlock = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("chat_blockme".equals(fieldName)) {
            instance.chatBlockme = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("redirect".equals(fieldName)) {
            instance.redirect = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("chat_limit".equals(fieldName)) {
            instance.chatLimit = jsonParser.getValueAsString(null);
        } else if ("cid".equals(fieldName)) {
            // Read as a long, as are "live_like_num" and "id"; every other counter in this method
            // is read as an int.
            instance.cid = jsonParser.getValueAsLong();
        } else if ("city".equals(fieldName)) {
            instance.city = jsonParser.getValueAsString(null);
        } else if ("top_list".equals(fieldName)) {
            // Only an array is read; any other value, JSON null included, sets the list to null
            // and drops a list from an earlier "top_list" key. An empty array gives an empty list,
            // not null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<GiftBillItem> contributeUsers = new ArrayList<>();
                // Each nextToken puts the parser on the next element's first token, and the
                // GiftBillItem mapper reads from there; whatever it returns, null included, is
                // appended, so list positions follow the array's.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    GiftBillItem _item;
                    _item = COM_NICE_LIVE_LIVE_DATA_GIFTBILLITEM__JSONOBJECTMAPPER.parse(jsonParser);
                    contributeUsers.add(_item);
                }
                instance.contributeUserList = contributeUsers;
            } else {
                instance.contributeUserList = null;
            }
        } else if ("ctime".equals(fieldName)) {
            instance.ctime = jsonParser.getValueAsString(null);
        } else if ("dealOrderInfo".equals(fieldName)) {
            instance.dealOrderInfo = COM_NICE_LIVE_DATA_ENUMERABLE_USER_DEALORDERINFO__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("description".equals(fieldName)) {
            instance.description = jsonParser.getValueAsString(null);
        } else if ("is_following".equals(fieldName)) {
            instance.follow = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("follower_num".equals(fieldName)) {
            instance.followersNum = jsonParser.getValueAsInt();
        } else if ("is_followed".equals(fieldName) || "followme".equals(fieldName)) {
            instance.followme = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("follow_num".equals(fieldName)) {
            instance.followsNum = jsonParser.getValueAsInt();
        } else if ("gender".equals(fieldName)) {
            instance.gender = jsonParser.getValueAsString(null);
        } else if ("goods_info".equals(fieldName)) {
            instance.goodsInfo = COM_NICE_LIVE_DATA_ENUMERABLE_USER_GOODSINFO__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("hidden_gift".equals(fieldName)) {
            // A plain JSON boolean read by Jackson rather than the converter: a true token, a
            // non-zero integer or the string "true" give true, and anything else gives false.
            // "mysterious_man" and "need_complete_name" are read the same way, and serialize
            // writes all three as plain booleans.
            instance.hiddenGift = jsonParser.getValueAsBoolean();
        } else if ("is_blocked".equals(fieldName)) {
            instance.isBlocked = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("is_default_avatar".equals(fieldName)) {
            instance.isDefaultAvatar = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("like_avatar".equals(fieldName)) {
            instance.isLikeAvatar = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("mysterious_man".equals(fieldName)) {
            instance.isMysterious = jsonParser.getValueAsBoolean();
        } else if ("follow".equals(fieldName)) {
            // "follow" also fills follow; an "is_following" read after it wins for follow.
            instance.isShowFollowBtn = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
            instance.follow = instance.isShowFollowBtn;
        } else if ("show_live_red_dot".equals(fieldName)) {
            instance.isShowLiveRedDot = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("is_online".equals(fieldName)) {
            instance.is_online = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("level".equals(fieldName)) {
            instance.level = jsonParser.getValueAsInt();
        } else if ("limit".equals(fieldName)) {
            instance.limit = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("live_num".equals(fieldName)) {
            instance.liveNum = jsonParser.getValueAsInt();
        } else if ("live".equals(fieldName)) {
            instance.livePojo = COM_NICE_LIVE_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("live_like_num".equals(fieldName)) {
            instance.livePraisedNum = jsonParser.getValueAsLong();
        } else if ("live_replay_num".equals(fieldName)) {
            instance.liveReplayNum = jsonParser.getValueAsInt();
        } else if ("live_replay".equals(fieldName)) {
            instance.liveReplayPojo = COM_NICE_LIVE_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("live_share_url".equals(fieldName)) {
            instance.liveShareUrl = jsonParser.getValueAsString(null);
        } else if ("type".equals(fieldName)) {
            // The key "type" fills liveUserType; it is separate from "user_type", which fills
            // userType further down.
            instance.liveUserType = jsonParser.getValueAsString(null);
        } else if ("location".equals(fieldName)) {
            instance.location = jsonParser.getValueAsString(null);
        } else if ("locationid".equals(fieldName)) {
            instance.locationId = jsonParser.getValueAsInt();
        } else if ("avatar_54".equals(fieldName)) {
            instance.miniAvatar = jsonParser.getValueAsString(null);
        } else if ("name".equals(fieldName)) {
            instance.name = jsonParser.getValueAsString(null);
        } else if ("need_complete_name".equals(fieldName)) {
            instance.needCompleteName = jsonParser.getValueAsBoolean();
        } else if ("orderInfo".equals(fieldName)) {
            instance.orderInfo = COM_NICE_LIVE_DATA_ENUMERABLE_USER_ORDERINFO__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("avatar_origin".equals(fieldName)) {
            instance.originAvatar = jsonParser.getValueAsString(null);
        } else if ("virality".equals(fieldName)) {
            // The key "virality" is stored in popularity, while "virality_rank" below fills a
            // separate string field; serialize writes popularity back under "virality".
            instance.popularity = jsonParser.getValueAsInt();
        } else if ("private_account".equals(fieldName)) {
            instance.privateAccount = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("prop".equals(fieldName)) {
            instance.prop = COM_NICE_LIVE_PROP_DATA_PROPSHOPITEM__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("province".equals(fieldName)) {
            instance.province = jsonParser.getValueAsString(null);
        } else if ("push_info".equals(fieldName)) {
            instance.pushInfo = COM_NICE_COMMON_DATA_ENUMERABLE_PUSHINFO__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("realname_verify_info".equals(fieldName)) {
            instance.realNameVerifyInfo = COM_NICE_LIVE_DATA_ENUMERABLE_USER_REALNAMEVERIFYINFO__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("relation".equals(fieldName)) {
            instance.relation = jsonParser.getValueAsString(null);
        } else if ("remain_coins".equals(fieldName)) {
            instance.remainCoins = jsonParser.getValueAsInt();
        } else if ("remark_name".equals(fieldName)) {
            instance.remarkName = jsonParser.getValueAsString(null);
        } else if ("schoolInfo".equals(fieldName)) {
            instance.schoolInfo = COM_NICE_LIVE_DATA_ENUMERABLE_USER_SCHOOLINFO__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("share_info".equals(fieldName)) {
            // Builds a two-level map from outer key to a map of inner key to ShareRequest.Pojo.
            // For {"a":{"x":{...},"y":null},"b":null,"c":5} the result holds a to {x to the parsed
            // Pojo, y to null}, b to null and c to null. A share_info value that is not an object
            // sets the whole map to null.
            if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                HashMap<String, Map<String, ShareRequest.Pojo>> shareRequests = new HashMap<>();
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    // On a FIELD_NAME token getText returns the key itself, and the following
                    // nextToken moves to that key's value.
                    String outerKey = jsonParser.getText();
                    jsonParser.nextToken();
                    // A null value is stored under its key rather than skipped, so the key
                    // survives and serialize writes it back as JSON null.
                    if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                        shareRequests.put(outerKey, null);
                        continue;
                    }
                    if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                        HashMap<String, ShareRequest.Pojo> innerMap = new HashMap<>();

                        // The inner loop follows the same pattern and stops on the inner object's
                        // END_OBJECT, so the outer loop's next nextToken lands on the following
                        // outer key.
                        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                            String innerKey = jsonParser.getText();
                            jsonParser.nextToken();
                            if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                                innerMap.put(innerKey, null);
                                continue;
                            }
                            ShareRequest.Pojo shareRequest = null;
                            // Non-null inner values go to the ShareRequest.Pojo mapper, and the
                            // inner key is mapped to whatever it returns.
                            shareRequest = COM_NICE_COMMON_SHARE_ENUMERABLE_SHAREREQUEST_POJO__JSONOBJECTMAPPER.parse(jsonParser);
                            innerMap.put(innerKey, shareRequest);
                        }
                        shareRequests.put(outerKey, innerMap);

                    } else {
                        // A scalar outer value, such as a number or a string, keeps its key but
                        // maps it to null.
                        shareRequests.put(outerKey, null);
                    }
                }
                // The map is built as a HashMap, so the key order in the JSON is not kept, and
                // serialize writes keys in the map's own iteration order.
                instance.shareRequestMap = shareRequests;
            } else {
                instance.shareRequestMap = null;
            }
        } else if ("like_avatar_guide".equals(fieldName)) {
            instance.showLikeAvatarGuide = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("show_num".equals(fieldName)) {
            instance.showsNum = jsonParser.getValueAsInt();
        } else if ("avatar_70".equals(fieldName)) {
            instance.smallAvatar = jsonParser.getValueAsString(null);
        } else if ("star_level".equals(fieldName)) {
            instance.starLevel = COM_NICE_LIVE_DATA_ENUMERABLE_STARLEVEL_POJO__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("stat_id".equals(fieldName)) {
            instance.statId = jsonParser.getValueAsString(null);
        } else if ("story_block".equals(fieldName)) {
            instance.storyBlock = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("system_name".equals(fieldName)) {
            instance.systemName = jsonParser.getValueAsString(null);
        } else if ("tab_info".equals(fieldName)) {
            instance.tabInfo = COM_NICE_LIVE_DATA_ENUMERABLE_USER_TABINFO__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("tag".equals(fieldName)) {
            instance.tag = jsonParser.getValueAsString(null);
        } else if ("tag_num".equals(fieldName)) {
            instance.tagNum = jsonParser.getValueAsInt();
        } else if ("top_hidden".equals(fieldName)) {
            instance.topHidden = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("id".equals(fieldName)) {
            // The JSON key "id" fills uid as a long, and serialize writes uid back under "id".
            instance.uid = jsonParser.getValueAsLong();
        } else if ("avatar_detail".equals(fieldName)) {
            instance.userAvatarInfo = COM_NICE_LIVE_DATA_ENUMERABLE_USER_USERAVATARINFO__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("user_block".equals(fieldName)) {
            instance.userBlock = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("info_list".equals(fieldName)) {
            // Follows the same pattern as "top_list": an array becomes a list with one entry per
            // element, and any other value sets the list to null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<User.ProfileUserLevelInfo> levelInfos = new ArrayList<>();

                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    User.ProfileUserLevelInfo _item;

                    _item = COM_NICE_LIVE_DATA_ENUMERABLE_USER_PROFILEUSERLEVELINFO__JSONOBJECTMAPPER.parse(jsonParser);
                    levelInfos.add(_item);
                }
                instance.userInfoList = levelInfos;
            } else {
                instance.userInfoList = null;
            }
        } else if ("use_medal_info".equals(fieldName)) {
            // The key is matched exactly as spelled, "use_medal_info", and serialize writes the
            // same spelling back; changing it on one side only breaks the round trip.
            instance.userMedalInfo = COM_NICE_LIVE_DATA_ENUMERABLE_MEDALITEMINFODATA__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("medals".equals(fieldName)) {
            instance.userMedalPavilionInfo = COM_NICE_LIVE_DATA_ENUMERABLE_USERMEDALPAVILIONINFO__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("user_type".equals(fieldName)) {
            instance.userType = jsonParser.getValueAsString(null);
        } else if ("is_verified".equals(fieldName)) {
            // "is_verified" is kept as a string and does not go through the flag converter, so its
            // text is stored as sent.
            instance.verified = jsonParser.getValueAsString(null);
        } else if ("verified_reason".equals(fieldName)) {
            instance.verifiedReason = jsonParser.getValueAsString(null);
        } else if ("verify_info".equals(fieldName)) {
            instance.verifyInfo = COM_NICE_LIVE_DATA_ENUMERABLE_USER_VERIFYINFO__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("vip_home_url".equals(fieldName)) {
            instance.vipHomeUrl = jsonParser.getValueAsString(null);
        } else if ("vip_medal".equals(fieldName)) {
            instance.vipMedal = jsonParser.getValueAsString(null);
        } else if ("virality_rank".equals(fieldName)) {
            instance.viralityRank = jsonParser.getValueAsString(null);
        } else if ("weekly_vitality_str".equals(fieldName)) {
            instance.weeklyVitality = jsonParser.getValueAsString(null);
        } else if ("wid".equals(fieldName)) {
            instance.wid = jsonParser.getValueAsString(null);
        } else if ("young_switch".equals(fieldName)) {
            instance.youngSwitch = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("like_num".equals(fieldName)) {
            instance.zansNum = jsonParser.getValueAsInt();
        }
    }


    /**
     * With writeStartAndEnd true the fields are wrapped in their own braces; with false only the
     * key/value pairs are written, so a caller that has already opened an object can add them to
     * it. Every nested object below is written with true, which gives it its own braces after its
     * field name.
     */
    @Override
    public void serialize(User.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Flags are written on every call, whatever their value, through the same converter that
        // parseField reads them with, so the two sides agree on the encoding.
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.allowToSave, "allow_other_save", true, jsonGenerator);
        // Strings and nested objects are written only when non-null, so a null field produces no
        // key at all rather than a JSON null; reading that output back leaves the field as new
        // User.Pojo() set it.
        if (object.avatar != null) {
            jsonGenerator.writeStringField("avatar", object.avatar);
        }
        if (object.avatar120 != null) {
            jsonGenerator.writeStringField("avatar_120", object.avatar120);
        }
        if (object.badge != null) {
            jsonGenerator.writeStringField("badge", object.badge);
        }
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.block, "user_profile_block", true, jsonGenerator);
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.blockme, "user_blockme", true, jsonGenerator);
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.brandAccount, "brand_account", true, jsonGenerator);
        // Numbers are always written, zero included; a brand_share_num of 0 appears as 0 in the
        // output.
        jsonGenerator.writeNumberField("brand_share_num", object.brandShareNum);
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.chatBlock, "chat_block", true, jsonGenerator);
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.chatBlockme, "chat_blockme", true, jsonGenerator);
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.redirect, "redirect", true, jsonGenerator);
        if (object.chatLimit != null) {
            jsonGenerator.writeStringField("chat_limit", object.chatLimit);
        }
        jsonGenerator.writeNumberField("cid", object.cid);
        if (object.city != null) {
            jsonGenerator.writeStringField("city", object.city);
        }
        // The list is read into a local once, so the null check and the loop use the same list.
        List<GiftBillItem> contributeUserList = object.contributeUserList;
        if (contributeUserList != null) {
            jsonGenerator.writeFieldName("top_list");
            jsonGenerator.writeStartArray();
            // Null entries are skipped, so a list such as [item, null, item] is written as a
            // two-element array, and items after a null sit one position earlier when read back.
            for (GiftBillItem element : contributeUserList) {
                if (element != null) {
                    COM_NICE_LIVE_LIVE_DATA_GIFTBILLITEM__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.ctime != null) {
            jsonGenerator.writeStringField("ctime", object.ctime);
        }
        if (object.dealOrderInfo != null) {
            jsonGenerator.writeFieldName("dealOrderInfo");
            COM_NICE_LIVE_DATA_ENUMERABLE_USER_DEALORDERINFO__JSONOBJECTMAPPER.serialize(object.dealOrderInfo, jsonGenerator, true);
        }
        if (object.description != null) {
            jsonGenerator.writeStringField("description", object.description);
        }
        // isShowFollowBtn goes under "follow" before follow goes under "is_following", one of the
        // two keys parse accepts for it, so that follow read back is not overwritten.
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.isShowFollowBtn, "follow", true, jsonGenerator);
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.follow, "is_following", true, jsonGenerator);
        jsonGenerator.writeNumberField("follower_num", object.followersNum);
        // followme is written only under "is_followed"; the alternate "followme" key that
        // parseField accepts is never produced.
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.followme, "is_followed", true, jsonGenerator);
        jsonGenerator.writeNumberField("follow_num", object.followsNum);
        if (object.gender != null) {
            jsonGenerator.writeStringField("gender", object.gender);
        }
        if (object.goodsInfo != null) {
            jsonGenerator.writeFieldName("goods_info");
            COM_NICE_LIVE_DATA_ENUMERABLE_USER_GOODSINFO__JSONOBJECTMAPPER.serialize(object.goodsInfo, jsonGenerator, true);
        }
        jsonGenerator.writeBooleanField("hidden_gift", object.hiddenGift);
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.isBlocked, "is_blocked", true, jsonGenerator);
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.isDefaultAvatar, "is_default_avatar", true, jsonGenerator);
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.isLikeAvatar, "like_avatar", true, jsonGenerator);
        jsonGenerator.writeBooleanField("mysterious_man", object.isMysterious);
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.isShowLiveRedDot, "show_live_red_dot", true, jsonGenerator);
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.is_online, "is_online", true, jsonGenerator);
        jsonGenerator.writeNumberField("level", object.level);
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.limit, "limit", true, jsonGenerator);
        jsonGenerator.writeNumberField("live_num", object.liveNum);
        if (object.livePojo != null) {
            jsonGenerator.writeFieldName("live");
            // The same Live.Pojo mapper writes "live" here and "live_replay" below; each is
            // written only when its own field is non-null.
            COM_NICE_LIVE_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER.serialize(object.livePojo, jsonGenerator, true);
        }
        jsonGenerator.writeNumberField("live_like_num", object.livePraisedNum);
        jsonGenerator.writeNumberField("live_replay_num", object.liveReplayNum);
        if (object.liveReplayPojo != null) {
            jsonGenerator.writeFieldName("live_replay");
            COM_NICE_LIVE_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER.serialize(object.liveReplayPojo, jsonGenerator, true);
        }
        if (object.liveShareUrl != null) {
            jsonGenerator.writeStringField("live_share_url", object.liveShareUrl);
        }
        if (object.liveUserType != null) {
            jsonGenerator.writeStringField("type", object.liveUserType);
        }
        if (object.location != null) {
            jsonGenerator.writeStringField("location", object.location);
        }
        jsonGenerator.writeNumberField("locationid", object.locationId);
        if (object.miniAvatar != null) {
            jsonGenerator.writeStringField("avatar_54", object.miniAvatar);
        }
        if (object.name != null) {
            jsonGenerator.writeStringField("name", object.name);
        }
        jsonGenerator.writeBooleanField("need_complete_name", object.needCompleteName);
        if (object.orderInfo != null) {
            jsonGenerator.writeFieldName("orderInfo");
            COM_NICE_LIVE_DATA_ENUMERABLE_USER_ORDERINFO__JSONOBJECTMAPPER.serialize(object.orderInfo, jsonGenerator, true);
        }
        if (object.originAvatar != null) {
            jsonGenerator.writeStringField("avatar_origin", object.originAvatar);
        }
        // popularity goes out under "virality", the key parseField reads it from.
        jsonGenerator.writeNumberField("virality", object.popularity);
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.privateAccount, "private_account", true, jsonGenerator);
        if (object.prop != null) {
            jsonGenerator.writeFieldName("prop");
            COM_NICE_LIVE_PROP_DATA_PROPSHOPITEM__JSONOBJECTMAPPER.serialize(object.prop, jsonGenerator, true);
        }
        if (object.province != null) {
            jsonGenerator.writeStringField("province", object.province);
        }
        if (object.pushInfo != null) {
            jsonGenerator.writeFieldName("push_info");
            COM_NICE_COMMON_DATA_ENUMERABLE_PUSHINFO__JSONOBJECTMAPPER.serialize(object.pushInfo, jsonGenerator, true);
        }
        if (object.realNameVerifyInfo != null) {
            jsonGenerator.writeFieldName("realname_verify_info");
            COM_NICE_LIVE_DATA_ENUMERABLE_USER_REALNAMEVERIFYINFO__JSONOBJECTMAPPER.serialize(object.realNameVerifyInfo, jsonGenerator, true);
        }
        if (object.relation != null) {
            jsonGenerator.writeStringField("relation", object.relation);
        }
        jsonGenerator.writeNumberField("remain_coins", object.remainCoins);
        if (object.remarkName != null) {
            jsonGenerator.writeStringField("remark_name", object.remarkName);
        }
        if (object.schoolInfo != null) {
            jsonGenerator.writeFieldName("schoolInfo");
            COM_NICE_LIVE_DATA_ENUMERABLE_USER_SCHOOLINFO__JSONOBJECTMAPPER.serialize(object.schoolInfo, jsonGenerator, true);
        }
        // A null map writes no "share_info" key, while a non-null map, even an empty one, writes
        // an object; an empty map therefore goes out as {} and parses back as an empty map.
        Map<String, Map<String, ShareRequest.Pojo>> shareRequestMap = object.shareRequestMap;
        if (shareRequestMap != null) {
            jsonGenerator.writeFieldName("share_info");
            jsonGenerator.writeStartObject();
            for (Map.Entry<String, Map<String, ShareRequest.Pojo>> entry : shareRequestMap.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                // A null outer value is written as JSON null and the loop moves on, so parse
                // stores that key with a null map again.
                if (entry.getValue() == null) {
                    jsonGenerator.writeNull();
                    continue;
                }
                Map<String, ShareRequest.Pojo> value = entry.getValue();
                if (value != null) {
                    jsonGenerator.writeStartObject();
                    // Inner entries follow the same rule: a Pojo goes through the ShareRequest
                    // mapper with its own braces, and a null becomes JSON null, which parse maps
                    // back to null under the same key.
                    for (Map.Entry<String, ShareRequest.Pojo> innerEntry : value.entrySet()) {
                        jsonGenerator.writeFieldName(innerEntry.getKey().toString());
                        if (innerEntry.getValue() != null) {
                            COM_NICE_COMMON_SHARE_ENUMERABLE_SHAREREQUEST_POJO__JSONOBJECTMAPPER.serialize(innerEntry.getValue(), jsonGenerator, true);
                        } else {
                            jsonGenerator.writeNull();
                        }
                    }
                    jsonGenerator.writeEndObject();
                }
            }
            jsonGenerator.writeEndObject();
        }
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.showLikeAvatarGuide, "like_avatar_guide", true, jsonGenerator);
        jsonGenerator.writeNumberField("show_num", object.showsNum);
        if (object.smallAvatar != null) {
            jsonGenerator.writeStringField("avatar_70", object.smallAvatar);
        }
        if (object.starLevel != null) {
            jsonGenerator.writeFieldName("star_level");
            COM_NICE_LIVE_DATA_ENUMERABLE_STARLEVEL_POJO__JSONOBJECTMAPPER.serialize(object.starLevel, jsonGenerator, true);
        }
        if (object.statId != null) {
            jsonGenerator.writeStringField("stat_id", object.statId);
        }
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.storyBlock, "story_block", true, jsonGenerator);
        if (object.systemName != null) {
            jsonGenerator.writeStringField("system_name", object.systemName);
        }
        if (object.tabInfo != null) {
            jsonGenerator.writeFieldName("tab_info");
            COM_NICE_LIVE_DATA_ENUMERABLE_USER_TABINFO__JSONOBJECTMAPPER.serialize(object.tabInfo, jsonGenerator, true);
        }
        if (object.tag != null) {
            jsonGenerator.writeStringField("tag", object.tag);
        }
        jsonGenerator.writeNumberField("tag_num", object.tagNum);
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.topHidden, "top_hidden", true, jsonGenerator);
        // uid goes out under "id", matching the key parseField reads it from.
        jsonGenerator.writeNumberField("id", object.uid);
        if (object.userAvatarInfo != null) {
            jsonGenerator.writeFieldName("avatar_detail");
            COM_NICE_LIVE_DATA_ENUMERABLE_USER_USERAVATARINFO__JSONOBJECTMAPPER.serialize(object.userAvatarInfo, jsonGenerator, true);
        }
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.userBlock, "user_block", true, jsonGenerator);
        List<User.ProfileUserLevelInfo> userInfoList = object.userInfoList;
        // As with "top_list", a null list writes no key, and null elements are left out of the
        // array.
        if (userInfoList != null) {
            jsonGenerator.writeFieldName("info_list");
            jsonGenerator.writeStartArray();
            for (User.ProfileUserLevelInfo element : userInfoList) {
                if (element != null) {
                    COM_NICE_LIVE_DATA_ENUMERABLE_USER_PROFILEUSERLEVELINFO__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.userMedalInfo != null) {
            jsonGenerator.writeFieldName("use_medal_info");
            COM_NICE_LIVE_DATA_ENUMERABLE_MEDALITEMINFODATA__JSONOBJECTMAPPER.serialize(object.userMedalInfo, jsonGenerator, true);
        }
        if (object.userMedalPavilionInfo != null) {
            jsonGenerator.writeFieldName("medals");
            COM_NICE_LIVE_DATA_ENUMERABLE_USERMEDALPAVILIONINFO__JSONOBJECTMAPPER.serialize(object.userMedalPavilionInfo, jsonGenerator, true);
        }
        if (object.userType != null) {
            jsonGenerator.writeStringField("user_type", object.userType);
        }
        if (object.verified != null) {
            jsonGenerator.writeStringField("is_verified", object.verified);
        }
        if (object.verifiedReason != null) {
            jsonGenerator.writeStringField("verified_reason", object.verifiedReason);
        }
        if (object.verifyInfo != null) {
            jsonGenerator.writeFieldName("verify_info");
            COM_NICE_LIVE_DATA_ENUMERABLE_USER_VERIFYINFO__JSONOBJECTMAPPER.serialize(object.verifyInfo, jsonGenerator, true);
        }
        if (object.vipHomeUrl != null) {
            jsonGenerator.writeStringField("vip_home_url", object.vipHomeUrl);
        }
        if (object.vipMedal != null) {
            jsonGenerator.writeStringField("vip_medal", object.vipMedal);
        }
        if (object.viralityRank != null) {
            jsonGenerator.writeStringField("virality_rank", object.viralityRank);
        }
        if (object.weeklyVitality != null) {
            jsonGenerator.writeStringField("weekly_vitality_str", object.weeklyVitality);
        }
        if (object.wid != null) {
            jsonGenerator.writeStringField("wid", object.wid);
        }
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.youngSwitch, "young_switch", true, jsonGenerator);
        jsonGenerator.writeNumberField("like_num", object.zansNum);
        // The closing brace is written only when the opening one was, so a caller that passed
        // false must close the object itself.
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
