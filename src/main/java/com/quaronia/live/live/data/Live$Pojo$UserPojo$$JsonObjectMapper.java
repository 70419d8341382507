package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.StarLevel;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

/**
 * DO NOT EDIT. This file is auto-generated
 */
public final class Live$Pojo$UserPojo$$JsonObjectMapper extends JsonMapper<Live.Pojo.UserPojo> {
    public static final JsonMapper<Live.Pojo.UserPojo.VerifyInfoPojo> com_quaronia_live_live_data_Live_LiveUserPojo_VerifyInfoPojo__JSONOBJECTMAPPER = LoganSquare.mapperFor(Live.Pojo.UserPojo.VerifyInfoPojo.class);
    public static final JsonMapper<StarLevel.Pojo> com_quaronia_live_data_enumerable_StarLevel_Pojo__JSONOBJECTMAPPER = LoganSquare.mapperFor(StarLevel.Pojo.class);


    @Override
    public Live.Pojo.UserPojo parse(JsonParser jsonParser) throws IOException {
        Live.Pojo.UserPojo object = new Live.Pojo.UserPojo();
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
    public void parseField(Live.Pojo.UserPojo object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("avatar".equals(fieldName)) {
            object.avatar = jsonParser.getValueAsString(null);
        } else if ("avatar_120".equals(fieldName)) {
            object.avatar120 = jsonParser.getValueAsString(null);
        } else if ("avatar_54".equals(fieldName)) {
            object.avatar54 = jsonParser.getValueAsString(null);
        } else if ("follow".equals(fieldName)) {
            object.follow = jsonParser.getValueAsString(null);
        } else if ("followme".equals(fieldName)) {
            object.followMe = jsonParser.getValueAsString(null);
        } else if ("level".equals(fieldName)) {
            object.level = jsonParser.getValueAsInt();
        } else if ("live_like_num".equals(fieldName)) {
            object.liveLikeNum = jsonParser.getValueAsLong();
        } else if ("live_num".equals(fieldName)) {
            object.liveNum = jsonParser.getValueAsInt();
        } else if ("live_share_url".equals(fieldName)) {
            object.liveShareUrl = jsonParser.getValueAsString(null);
        } else if ("name".equals(fieldName)) {
            object.name = jsonParser.getValueAsString(null);
        } else if ("avatar_origin".equals(fieldName)) {
            object.avatarOrigin = jsonParser.getValueAsString(null);
        } else if ("remark_name".equals(fieldName)) {
            object.remarkName = jsonParser.getValueAsString(null);
        } else if ("star_level".equals(fieldName)) {
            object.starLevel = com_quaronia_live_data_enumerable_StarLevel_Pojo__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("type".equals(fieldName)) {
            object.type = jsonParser.getValueAsString(null);
        } else if ("id".equals(fieldName)) {
            object.id = jsonParser.getValueAsLong();
        } else if ("is_verified".equals(fieldName)) {
            object.isVerified = jsonParser.getValueAsString(null);
        } else if ("verify_info".equals(fieldName)) {
            object.verifyInfo = com_quaronia_live_live_data_Live_LiveUserPojo_VerifyInfoPojo__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("vip_medal".equals(fieldName)) {
            object.vipMedal = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(Live.Pojo.UserPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.avatar != null) {
            jsonGenerator.writeStringField("avatar", object.avatar);
        }
        if (object.avatar120 != null) {
            jsonGenerator.writeStringField("avatar_120", object.avatar120);
        }
        if (object.avatar54 != null) {
            jsonGenerator.writeStringField("avatar_54", object.avatar54);
        }
        if (object.follow != null) {
            jsonGenerator.writeStringField("follow", object.follow);
        }
        if (object.followMe != null) {
            jsonGenerator.writeStringField("followme", object.followMe);
        }
        jsonGenerator.writeNumberField("level", object.level);
        jsonGenerator.writeNumberField("live_like_num", object.liveLikeNum);
        jsonGenerator.writeNumberField("live_num", object.liveNum);
        if (object.liveShareUrl != null) {
            jsonGenerator.writeStringField("live_share_url", object.liveShareUrl);
        }
        if (object.name != null) {
            jsonGenerator.writeStringField("name", object.name);
        }
        if (object.avatarOrigin != null) {
            jsonGenerator.writeStringField("avatar_origin", object.avatarOrigin);
        }
        if (object.remarkName != null) {
            jsonGenerator.writeStringField("remark_name", object.remarkName);
        }
        if (object.starLevel != null) {
            jsonGenerator.writeFieldName("star_level");
            com_quaronia_live_data_enumerable_StarLevel_Pojo__JSONOBJECTMAPPER.serialize(object.starLevel, jsonGenerator, true);
        }
        if (object.type != null) {
            jsonGenerator.writeStringField("type", object.type);
        }
        jsonGenerator.writeNumberField("id", object.id);
        if (object.isVerified != null) {
            jsonGenerator.writeStringField("is_verified", object.isVerified);
        }
        if (object.verifyInfo != null) {
            jsonGenerator.writeFieldName("verify_info");
            com_quaronia_live_live_data_Live_LiveUserPojo_VerifyInfoPojo__JSONOBJECTMAPPER.serialize(object.verifyInfo, jsonGenerator, true);
        }
        if (object.vipMedal != null) {
            jsonGenerator.writeStringField("vip_medal", object.vipMedal);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
