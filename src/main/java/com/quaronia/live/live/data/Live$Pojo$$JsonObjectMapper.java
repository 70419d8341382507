package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.enumerable.AdUserInfo;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.data.enumerable.AdExtraInfo;
import com.quaronia.live.feed.data.PlayUrl;
import com.quaronia.live.live.gift.data.LiveActionInfo;
import com.quaronia.live.live.gift.data.LiveGiftInfo;
import com.quaronia.live.live.gift.data.LiveShareMenu;
import com.quaronia.live.settings.data.model.AppUpdateData;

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
 * DO NOT EDIT. This file is auto-generated
 */
public final class Live$Pojo$$JsonObjectMapper extends JsonMapper<Live.Pojo> {
    public static final BooleanTypeConverter BOOLEAN_TYPE_CONVERTER = new BooleanTypeConverter();
    public static final Live.LiveTypeConverter type_com_quaronia_live_live_data_Live_LiveType_type_converter = new Live.LiveTypeConverter();
    public static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
    public static final JsonMapper<AdExtraInfo> com_quaronia_live_data_enumerable_AdExtraInfo__JSONOBJECTMAPPER = LoganSquare.mapperFor(AdExtraInfo.class);
    public static final JsonMapper<LiveGiftInfo> com_quaronia_live_live_gift_data_LiveGiftInfo__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveGiftInfo.class);
    public static final JsonMapper<Live.Pojo.UserPojo> com_quaronia_live_live_data_Live_LiveUserPojo__JSONOBJECTMAPPER = LoganSquare.mapperFor(Live.Pojo.UserPojo.class);
    public static final JsonMapper<RedEnvelopeEntrance> COM_NICE_LIVE_LIVE_DATA_REDENVELOPEENTRANCE__JSONOBJECTMAPPER = LoganSquare.mapperFor(RedEnvelopeEntrance.class);
    public static final JsonMapper<LiveActionInfo> COM_NICE_LIVE_LIVE_GIFT_DATA_LIVEACTIONINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveActionInfo.class);
    public static final JsonMapper<Live.Pojo.LiveFuncGuideConf> COM_NICE_LIVE_LIVE_DATA_LIVE_POJO_LIVEFUNCGUIDECONF__JSONOBJECTMAPPER = LoganSquare.mapperFor(Live.Pojo.LiveFuncGuideConf.class);
    public static final JsonMapper<PlayUrl.Pojo> COM_NICE_LIVE_FEED_DATA_PLAYURL_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(PlayUrl.Pojo.class);
    public static final JsonMapper<AdUserInfo> com_quaronia_common_data_enumerable_AdUserInfo__JSONOBJECTMAPPER = LoganSquare.mapperFor(AdUserInfo.class);
    public static final JsonMapper<LiveStarPieces> COM_NICE_LIVE_LIVE_DATA_LIVESTARPIECES__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveStarPieces.class);
    public static final JsonMapper<LiveActivityFrame> COM_NICE_LIVE_LIVE_DATA_LIVEACTIVITYFRAME__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveActivityFrame.class);
    public static final JsonMapper<RankListData> COM_NICE_LIVE_LIVE_DATA_RANKLISTDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(RankListData.class);
    public static final JsonMapper<RedPacketInfo> COM_NICE_LIVE_LIVE_DATA_REDPACKETINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(RedPacketInfo.class);
    public static final JsonMapper<SpecialLive> COM_NICE_LIVE_LIVE_DATA_SPECIALLIVE__JSONOBJECTMAPPER = LoganSquare.mapperFor(SpecialLive.class);
    public static final JsonMapper<ShareRequest.Pojo> COM_NICE_COMMON_SHARE_ENUMERABLE_SHAREREQUEST_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShareRequest.Pojo.class);
    public static final JsonMapper<ClassEvent> COM_NICE_LIVE_LIVE_DATA_CLASS_EVENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(ClassEvent.class);
    public static final JsonMapper<AppUpdateData> COM_NICE_LIVE_SETTINGS_DATA_MODEL_APPUPDATEDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(AppUpdateData.class);
    public static final JsonMapper<LiveShareMenu> COM_NICE_LIVE_LIVE_GIFT_DATA_LIVESHAREMENU__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveShareMenu.class);
    public static final JsonMapper<LiveWishIconData> COM_NICE_LIVE_LIVE_DATA_LIVEWISHICONDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveWishIconData.class);
    public static final JsonMapper<LiveTypeInfo> COM_NICE_LIVE_LIVE_DATA_LIVETYPEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveTypeInfo.class);


    @Override
    public Live.Pojo parse(JsonParser jsonParser) throws IOException {
        Live.Pojo object = new Live.Pojo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(Live.Pojo object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("activity_frame".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<LiveActivityFrame> list = new ArrayList<LiveActivityFrame>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(COM_NICE_LIVE_LIVE_DATA_LIVEACTIVITYFRAME__JSONOBJECTMAPPER.parse(jsonParser));
                }
                object.activityFrame = list;
            } else {
                object.activityFrame = null;
            }
        } else if ("activity_icon".equals(fieldName)) {
            object.activityIcon = jsonParser.getValueAsString(null);
        } else if ("ad_extra".equals(fieldName)) {
            object.adExtra = com_quaronia_live_data_enumerable_AdExtraInfo__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("ad_info".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                HashMap<String, String> hashMap = new HashMap<String, String>();
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    String mapKey = jsonParser.getText();
                    jsonParser.nextToken();

                    if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                        hashMap.put(mapKey, null);
                    } else {
                        hashMap.put(mapKey, jsonParser.getValueAsString(null));
                    }
                }
                object.adInfo = hashMap;
            } else {
                object.adInfo = null;
            }
        } else if ("tips".equals(fieldName)) {
            object.tips = jsonParser.getValueAsString(null);
        } else if ("ad_type".equals(fieldName)) {
            object.adType = jsonParser.getValueAsString(null);
        } else if ("ad_user".equals(fieldName)) {
            object.adUser = com_quaronia_common_data_enumerable_AdUserInfo__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("add_time".equals(fieldName)) {
            object.addTime = jsonParser.getValueAsLong();
        } else if ("audience_accum_num".equals(fieldName)) {
            object.audienceAccumNum = jsonParser.getValueAsLong();
        } else if ("audience_num".equals(fieldName)) {
            object.audienceNum = jsonParser.getValueAsLong();
        } else if ("big_star_info".equals(fieldName)) {
            object.bigStarInfo = COM_NICE_LIVE_LIVE_DATA_RANKLISTDATA__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("card_type".equals(fieldName)) {
            object.cardType = jsonParser.getValueAsString(null);
        } else if ("activity".equals(fieldName)) {
            object.activity = COM_NICE_LIVE_LIVE_DATA_CLASS_EVENT__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("content".equals(fieldName)) {
            object.content = jsonParser.getValueAsString(null);
        } else if ("forbidden_comment".equals(fieldName)) {
            object.forbiddenComment = BOOLEAN_TYPE_CONVERTER.parse(jsonParser).booleanValue();
        } else if ("discount_gift_redspot".equals(fieldName)) {
            object.discountGiftRedspot = jsonParser.getValueAsBoolean();
        } else if ("display_share_tips".equals(fieldName)) {
            object.displayShareTips = BOOLEAN_TYPE_CONVERTER.parse(jsonParser).booleanValue();
        } else if ("enable_gift".equals(fieldName)) {
            object.enableGift = BOOLEAN_TYPE_CONVERTER.parse(jsonParser).booleanValue();
        } else if ("admin_anchor".equals(fieldName)) {
            object.adminAnchor = BOOLEAN_TYPE_CONVERTER.parse(jsonParser).booleanValue();
        } else if ("enable_record".equals(fieldName)) {
            object.enableRecord = jsonParser.getValueAsString(null);
        } else if ("end_time".equals(fieldName)) {
            object.endTime = jsonParser.getValueAsLong();
        } else if ("full_fire_task".equals(fieldName)) {
            object.fullFireTask = COM_NICE_LIVE_LIVE_DATA_LIVESTARPIECES__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("gift".equals(fieldName)) {
            object.gift = com_quaronia_live_live_gift_data_LiveGiftInfo__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("haozan_shopping_cart".equals(fieldName)) {
            object.haozanShoppingCart = jsonParser.getValueAsInt();
        } else if ("hour_list".equals(fieldName)) {
            object.hourList = COM_NICE_LIVE_LIVE_DATA_RANKLISTDATA__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("id".equals(fieldName)) {
            object.id = jsonParser.getValueAsLong();
        } else if ("is_advert".equals(fieldName)) {
            object.isAdvert = jsonParser.getValueAsInt();
        } else if ("is_contributor".equals(fieldName)) {
            object.isContributor = BOOLEAN_TYPE_CONVERTER.parse(jsonParser).booleanValue();
        } else if ("live_like_icons".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<String> list = new ArrayList<String>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(jsonParser.getValueAsString(null));
                }
                object.liveLikeIcons = list;
            } else {
                object.liveLikeIcons = null;
            }
        } else if ("like_num".equals(fieldName)) {
            object.likeNum = jsonParser.getValueAsLong();
        } else if ("operation_list".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<LiveActionInfo> list = new ArrayList<LiveActionInfo>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(COM_NICE_LIVE_LIVE_GIFT_DATA_LIVEACTIONINFO__JSONOBJECTMAPPER.parse(jsonParser));
                }
                object.operationList = list;
            } else {
                object.operationList = null;
            }
        } else if ("live_func_guide_conf".equals(fieldName)) {
            object.liveFuncGuideConf = COM_NICE_LIVE_LIVE_DATA_LIVE_POJO_LIVEFUNCGUIDECONF__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("live_hot_score".equals(fieldName)) {
            object.liveHotScore = jsonParser.getValueAsLong();
        } else if ("live_icon".equals(fieldName)) {
            object.liveIcon = jsonParser.getValueAsString(null);
        } else if ("live_pk_rule".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<String> list = new ArrayList<String>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(jsonParser.getValueAsString(null));
                }
                object.livePkRule = list;
            } else {
                object.livePkRule = null;
            }
        } else if ("live_show_menu".equals(fieldName)) {
            object.liveShowMenu = COM_NICE_LIVE_LIVE_GIFT_DATA_LIVESHAREMENU__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("live_type".equals(fieldName)) {
            object.liveType = jsonParser.getValueAsString(null);
        } else if ("live_type_info".equals(fieldName)) {
            object.liveTypeInfo = COM_NICE_LIVE_LIVE_DATA_LIVETYPEINFO__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("log_id".equals(fieldName)) {
            object.logId = jsonParser.getValueAsLong();
        } else if ("mute_type".equals(fieldName)) {
            object.muteType = jsonParser.getValueAsInt();
        } else if ("nice_time".equals(fieldName)) {
            object.niceTime = jsonParser.getValueAsString(null);
        } else if ("notice_end_time".equals(fieldName)) {
            object.noticeEndTime = jsonParser.getValueAsLong();
        } else if ("special_live".equals(fieldName)) {
            object.specialLive = COM_NICE_LIVE_LIVE_DATA_SPECIALLIVE__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("pic".equals(fieldName)) {
            object.pic = jsonParser.getValueAsString(null);
        } else if ("pic_320".equals(fieldName)) {
            object.pic320 = jsonParser.getValueAsString(null);
        } else if ("play_urls".equals(fieldName)) {
            object.playUrls = COM_NICE_LIVE_FEED_DATA_PLAYURL_POJO__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("playback_urls".equals(fieldName)) {
            object.playbackUrls = COM_NICE_LIVE_FEED_DATA_PLAYURL_POJO__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("qa_forecast".equals(fieldName)) {
            object.qaForecast = BOOLEAN_TYPE_CONVERTER.parse(jsonParser).booleanValue();
        } else if ("recommend_text".equals(fieldName)) {
            object.recommendText = jsonParser.getValueAsString(null);
        } else if ("red_packet_info".equals(fieldName)) {
            object.redPacketInfo = COM_NICE_LIVE_LIVE_DATA_REDENVELOPEENTRANCE__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("red_packet_icon_info".equals(fieldName)) {
            object.redPacketIconInfo = COM_NICE_LIVE_LIVE_DATA_REDPACKETINFO__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("redirect".equals(fieldName)) {
            object.redirect = jsonParser.getValueAsString(null);
        } else if ("repute_desc".equals(fieldName)) {
            object.reputeDesc = jsonParser.getValueAsString(null);
        } else if ("repute_type".equals(fieldName)) {
            object.reputeType = jsonParser.getValueAsString(null);
        } else if ("repute_value".equals(fieldName)) {
            object.reputeValue = jsonParser.getValueAsString(null);
        } else if ("share_info".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                HashMap<String, Map<String, ShareRequest.Pojo>> hashMap = new HashMap<String, Map<String, ShareRequest.Pojo>>();
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    String mapKey = jsonParser.getText();
                    jsonParser.nextToken();

                    if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                        hashMap.put(mapKey, null);
                    } else if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                        HashMap<String, ShareRequest.Pojo> hashMap2 = new HashMap<String, ShareRequest.Pojo>();
                        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                            String mapKey2 = jsonParser.getText();
                            jsonParser.nextToken();

                            if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                                hashMap2.put(mapKey2, null);
                            } else {
                                hashMap2.put(mapKey2, COM_NICE_COMMON_SHARE_ENUMERABLE_SHAREREQUEST_POJO__JSONOBJECTMAPPER.parse(jsonParser));
                            }
                        }
                        hashMap.put(mapKey, hashMap2);
                    } else {
                        jsonParser.skipChildren();
                        hashMap.put(mapKey, null);
                    }
                }
                object.shareInfo = hashMap;
            } else {
                object.shareInfo = null;
            }
        } else if ("share_tips_url".equals(fieldName)) {
            object.shareTipsUrl = jsonParser.getValueAsString(null);
        } else if ("share_url".equals(fieldName)) {
            object.shareUrl = jsonParser.getValueAsString(null);
        } else if ("show_gift_title".equals(fieldName)) {
            object.showGiftTitle = BOOLEAN_TYPE_CONVERTER.parse(jsonParser).booleanValue();
        } else if ("star_pieces".equals(fieldName)) {
            object.starPieces = COM_NICE_LIVE_LIVE_DATA_LIVESTARPIECES__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("start_time".equals(fieldName)) {
            object.startTime = jsonParser.getValueAsLong();
        } else if ("stat_id".equals(fieldName)) {
            object.statId = jsonParser.getValueAsString(null);
        } else if ("status".equals(fieldName)) {
            object.status = jsonParser.getValueAsString(null);
        } else if ("super_star_info".equals(fieldName)) {
            object.superStarInfo = COM_NICE_LIVE_LIVE_DATA_RANKLISTDATA__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("activity_id".equals(fieldName)) {
            object.activityId = jsonParser.getValueAsString(null);
        } else if ("tips_url".equals(fieldName)) {
            object.tipsUrl = jsonParser.getValueAsString(null);
        } else if ("animation_switch".equals(fieldName)) {
            object.animationSwitch = jsonParser.getValueAsString(null);
        } else if ("total_live_income".equals(fieldName)) {
            object.totalLiveIncome = jsonParser.getValueAsInt();
        } else if ("type".equals(fieldName)) {
            object.type = type_com_quaronia_live_live_data_Live_LiveType_type_converter.parse(jsonParser);
        } else if ("uid".equals(fieldName)) {
            object.uid = jsonParser.getValueAsLong();
        } else if ("version_detail".equals(fieldName)) {
            object.versionDetail = COM_NICE_LIVE_SETTINGS_DATA_MODEL_APPUPDATEDATA__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("user_info".equals(fieldName)) {
            object.userInfo = com_quaronia_live_live_data_Live_LiveUserPojo__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("virality".equals(fieldName)) {
            object.virality = jsonParser.getValueAsLong();
        } else if ("visibility".equals(fieldName)) {
            object.visibility = jsonParser.getValueAsInt();
        } else if ("wish_gift".equals(fieldName)) {
            object.wishGift = COM_NICE_LIVE_LIVE_DATA_LIVEWISHICONDATA__JSONOBJECTMAPPER.parse(jsonParser);
        } else {
            parentObjectMapper.parseField(object, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(Live.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<LiveActivityFrame> list = object.activityFrame;
        if (list != null) {
            jsonGenerator.writeFieldName("activity_frame");
            jsonGenerator.writeStartArray();
            for (LiveActivityFrame element : list) {
                if (element != null) {
                    COM_NICE_LIVE_LIVE_DATA_LIVEACTIVITYFRAME__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.activityIcon != null) {
            jsonGenerator.writeStringField("activity_icon", object.activityIcon);
        }
        if (object.adExtra != null) {
            jsonGenerator.writeFieldName("ad_extra");
            com_quaronia_live_data_enumerable_AdExtraInfo__JSONOBJECTMAPPER.serialize(object.adExtra, jsonGenerator, true);
        }
        Map<String, String> lslsMap = object.adInfo;
        if (lslsMap != null) {
            jsonGenerator.writeFieldName("ad_info");
            jsonGenerator.writeStartObject();

            for (Map.Entry<String, String> entry : lslsMap.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());

                if (entry.getValue() != null) {

                    jsonGenerator.writeString(entry.getValue());
                } else {
                    jsonGenerator.writeNull();
                }
            }
            jsonGenerator.writeEndObject();
        }
        if (object.tips != null) {
            jsonGenerator.writeStringField("tips", object.tips);
        }
        if (object.adType != null) {
            jsonGenerator.writeStringField("ad_type", object.adType);
        }
        if (object.adUser != null) {
            jsonGenerator.writeFieldName("ad_user");
            com_quaronia_common_data_enumerable_AdUserInfo__JSONOBJECTMAPPER.serialize(object.adUser, jsonGenerator, true);
        }
        jsonGenerator.writeNumberField("add_time", object.addTime);
        jsonGenerator.writeNumberField("audience_accum_num", object.audienceAccumNum);
        jsonGenerator.writeNumberField("audience_num", object.audienceNum);
        if (object.bigStarInfo != null) {
            jsonGenerator.writeFieldName("big_star_info");
            COM_NICE_LIVE_LIVE_DATA_RANKLISTDATA__JSONOBJECTMAPPER.serialize(object.bigStarInfo, jsonGenerator, true);
        }
        if (object.cardType != null) {
            jsonGenerator.writeStringField("card_type", object.cardType);
        }
        if (object.activity != null) {
            jsonGenerator.writeFieldName("activity");
            COM_NICE_LIVE_LIVE_DATA_CLASS_EVENT__JSONOBJECTMAPPER.serialize(object.activity, jsonGenerator, true);
        }
        if (object.content != null) {
            jsonGenerator.writeStringField("content", object.content);
        }
        BOOLEAN_TYPE_CONVERTER.serialize(object.forbiddenComment, "forbidden_comment", true, jsonGenerator);
        jsonGenerator.writeBooleanField("discount_gift_redspot", object.discountGiftRedspot);
        BOOLEAN_TYPE_CONVERTER.serialize(object.displayShareTips, "display_share_tips", true, jsonGenerator);
        BOOLEAN_TYPE_CONVERTER.serialize(object.enableGift, "enable_gift", true, jsonGenerator);
        BOOLEAN_TYPE_CONVERTER.serialize(object.adminAnchor, "admin_anchor", true, jsonGenerator);
        if (object.enableRecord != null) {
            jsonGenerator.writeStringField("enable_record", object.enableRecord);
        }
        jsonGenerator.writeNumberField("end_time", object.endTime);
        if (object.fullFireTask != null) {
            jsonGenerator.writeFieldName("full_fire_task");
            COM_NICE_LIVE_LIVE_DATA_LIVESTARPIECES__JSONOBJECTMAPPER.serialize(object.fullFireTask, jsonGenerator, true);
        }
        if (object.gift != null) {
            jsonGenerator.writeFieldName("gift");
            com_quaronia_live_live_gift_data_LiveGiftInfo__JSONOBJECTMAPPER.serialize(object.gift, jsonGenerator, true);
        }
        jsonGenerator.writeNumberField("haozan_shopping_cart", object.haozanShoppingCart);
        if (object.hourList != null) {
            jsonGenerator.writeFieldName("hour_list");
            COM_NICE_LIVE_LIVE_DATA_RANKLISTDATA__JSONOBJECTMAPPER.serialize(object.hourList, jsonGenerator, true);
        }
        jsonGenerator.writeNumberField("id", object.id);
        jsonGenerator.writeNumberField("is_advert", object.isAdvert);
        BOOLEAN_TYPE_CONVERTER.serialize(object.isContributor, "is_contributor", true, jsonGenerator);
        List<String> lslist = object.liveLikeIcons;
        if (lslist != null) {
            jsonGenerator.writeFieldName("live_like_icons");
            jsonGenerator.writeStartArray();

            for (String lslistValue : lslist) {
                if (lslistValue != null) {
                    jsonGenerator.writeString(lslistValue);
                }
            }
            jsonGenerator.writeEndArray();
        }
        jsonGenerator.writeNumberField("like_num", object.likeNum);
        List<LiveActionInfo> list2 = object.operationList;
        if (list2 != null) {
            jsonGenerator.writeFieldName("operation_list");
            jsonGenerator.writeStartArray();
            for (LiveActionInfo element2 : list2) {
                if (element2 != null) {
                    COM_NICE_LIVE_LIVE_GIFT_DATA_LIVEACTIONINFO__JSONOBJECTMAPPER.serialize(element2, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.liveFuncGuideConf != null) {
            jsonGenerator.writeFieldName("live_func_guide_conf");
            COM_NICE_LIVE_LIVE_DATA_LIVE_POJO_LIVEFUNCGUIDECONF__JSONOBJECTMAPPER.serialize(object.liveFuncGuideConf, jsonGenerator, true);
        }
        jsonGenerator.writeNumberField("live_hot_score", object.liveHotScore);
        if (object.liveIcon != null) {
            jsonGenerator.writeStringField("live_icon", object.liveIcon);
        }
        List<String> list3 = object.livePkRule;
        if (list3 != null) {
            jsonGenerator.writeFieldName("live_pk_rule");
            jsonGenerator.writeStartArray();
            for (String element3 : list3) {
                if (element3 != null) {
                    jsonGenerator.writeString(element3);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.liveShowMenu != null) {
            jsonGenerator.writeFieldName("live_show_menu");
            COM_NICE_LIVE_LIVE_GIFT_DATA_LIVESHAREMENU__JSONOBJECTMAPPER.serialize(object.liveShowMenu, jsonGenerator, true);
        }
        if (object.liveType != null) {
            jsonGenerator.writeStringField("live_type", object.liveType);
        }
        if (object.liveTypeInfo != null) {
            jsonGenerator.writeFieldName("live_type_info");
            COM_NICE_LIVE_LIVE_DATA_LIVETYPEINFO__JSONOBJECTMAPPER.serialize(object.liveTypeInfo, jsonGenerator, true);
        }
        jsonGenerator.writeNumberField("log_id", object.logId);
        jsonGenerator.writeNumberField("mute_type", object.muteType);
        if (object.niceTime != null) {
            jsonGenerator.writeStringField("nice_time", object.niceTime);
        }
        jsonGenerator.writeNumberField("notice_end_time", object.noticeEndTime);
        if (object.specialLive != null) {
            jsonGenerator.writeFieldName("special_live");
            COM_NICE_LIVE_LIVE_DATA_SPECIALLIVE__JSONOBJECTMAPPER.serialize(object.specialLive, jsonGenerator, true);
        }
        if (object.pic != null) {
            jsonGenerator.writeStringField("pic", object.pic);
        }
        if (object.pic320 != null) {
            jsonGenerator.writeStringField("pic_320", object.pic320);
        }
        if (object.playUrls != null) {
            jsonGenerator.writeFieldName("play_urls");
            COM_NICE_LIVE_FEED_DATA_PLAYURL_POJO__JSONOBJECTMAPPER.serialize(object.playUrls, jsonGenerator, true);
        }
        if (object.playbackUrls != null) {
            jsonGenerator.writeFieldName("playback_urls");
            COM_NICE_LIVE_FEED_DATA_PLAYURL_POJO__JSONOBJECTMAPPER.serialize(object.playbackUrls, jsonGenerator, true);
        }
        BOOLEAN_TYPE_CONVERTER.serialize(object.qaForecast, "qa_forecast", true, jsonGenerator);
        if (object.recommendText != null) {
            jsonGenerator.writeStringField("recommend_text", object.recommendText);
        }
        if (object.redPacketInfo != null) {
            jsonGenerator.writeFieldName("red_packet_info");
            COM_NICE_LIVE_LIVE_DATA_REDENVELOPEENTRANCE__JSONOBJECTMAPPER.serialize(object.redPacketInfo, jsonGenerator, true);
        }
        if (object.redPacketIconInfo != null) {
            jsonGenerator.writeFieldName("red_packet_icon_info");
            COM_NICE_LIVE_LIVE_DATA_REDPACKETINFO__JSONOBJECTMAPPER.serialize(object.redPacketIconInfo, jsonGenerator, true);
        }
        if (object.redirect != null) {
            jsonGenerator.writeStringField("redirect", object.redirect);
        }
        if (object.reputeDesc != null) {
            jsonGenerator.writeStringField("repute_desc", object.reputeDesc);
        }
        if (object.reputeType != null) {
            jsonGenerator.writeStringField("repute_type", object.reputeType);
        }
        if (object.reputeValue != null) {
            jsonGenerator.writeStringField("repute_value", object.reputeValue);
        }
        Map<String, Map<String, ShareRequest.Pojo>> lslsMap2 = object.shareInfo;
        if (lslsMap2 != null) {
            jsonGenerator.writeFieldName("share_info");
            jsonGenerator.writeStartObject();

            for (Map.Entry<String, Map<String, ShareRequest.Pojo>> entry2 : lslsMap2.entrySet()) {
                jsonGenerator.writeFieldName(entry2.getKey().toString());

                if (entry2.getValue() != null) {

                    Map<String, ShareRequest.Pojo> lsme = entry2.getValue();
                    if (lsme != null) {
                        jsonGenerator.writeStartObject();

                        for (Map.Entry<String, ShareRequest.Pojo> entry3 : lsme.entrySet()) {
                            jsonGenerator.writeFieldName(entry3.getKey().toString());

                            if (entry3.getValue() != null) {
                                COM_NICE_COMMON_SHARE_ENUMERABLE_SHAREREQUEST_POJO__JSONOBJECTMAPPER.serialize(entry3.getValue(), jsonGenerator, true);
                            } else {
                                jsonGenerator.writeNull();
                            }
                        }
                        jsonGenerator.writeEndObject();
                    }
                } else {
                    jsonGenerator.writeNull();
                }
            }
            jsonGenerator.writeEndObject();
        }
        if (object.shareTipsUrl != null) {
            jsonGenerator.writeStringField("share_tips_url", object.shareTipsUrl);
        }
        if (object.shareUrl != null) {
            jsonGenerator.writeStringField("share_url", object.shareUrl);
        }
        BOOLEAN_TYPE_CONVERTER.serialize(object.showGiftTitle, "show_gift_title", true, jsonGenerator);
        if (object.starPieces != null) {
            jsonGenerator.writeFieldName("star_pieces");
            COM_NICE_LIVE_LIVE_DATA_LIVESTARPIECES__JSONOBJECTMAPPER.serialize(object.starPieces, jsonGenerator, true);
        }
        jsonGenerator.writeNumberField("start_time", object.startTime);
        if (object.statId != null) {
            jsonGenerator.writeStringField("stat_id", object.statId);
        }
        if (object.status != null) {
            jsonGenerator.writeStringField("status", object.status);
        }
        if (object.superStarInfo != null) {
            jsonGenerator.writeFieldName("super_star_info");
            COM_NICE_LIVE_LIVE_DATA_RANKLISTDATA__JSONOBJECTMAPPER.serialize(object.superStarInfo, jsonGenerator, true);
        }
        if (object.activityId != null) {
            jsonGenerator.writeStringField("activity_id", object.activityId);
        }
        if (object.tipsUrl != null) {
            jsonGenerator.writeStringField("tips_url", object.tipsUrl);
        }
        if (object.animationSwitch != null) {
            jsonGenerator.writeStringField("animation_switch", object.animationSwitch);
        }
        jsonGenerator.writeNumberField("total_live_income", object.totalLiveIncome);
        type_com_quaronia_live_live_data_Live_LiveType_type_converter.serialize(object.type, "type", true, jsonGenerator);
        jsonGenerator.writeNumberField("uid", object.uid);
        if (object.versionDetail != null) {
            jsonGenerator.writeFieldName("version_detail");
            COM_NICE_LIVE_SETTINGS_DATA_MODEL_APPUPDATEDATA__JSONOBJECTMAPPER.serialize(object.versionDetail, jsonGenerator, true);
        }
        if (object.userInfo != null) {
            jsonGenerator.writeFieldName("user_info");
            com_quaronia_live_live_data_Live_LiveUserPojo__JSONOBJECTMAPPER.serialize(object.userInfo, jsonGenerator, true);
        }
        jsonGenerator.writeNumberField("virality", object.virality);
        jsonGenerator.writeNumberField("visibility", object.visibility);
        if (object.wishGift != null) {
            jsonGenerator.writeFieldName("wish_gift");
            COM_NICE_LIVE_LIVE_DATA_LIVEWISHICONDATA__JSONOBJECTMAPPER.serialize(object.wishGift, jsonGenerator, true);
        }
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
