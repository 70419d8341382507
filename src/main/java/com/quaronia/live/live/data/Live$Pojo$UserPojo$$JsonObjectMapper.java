package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.StarLevel;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * DO NOT EDIT. This file is auto-generated
 */
public final class Live$Pojo$UserPojo$$JsonObjectMapper extends JsonMapper<Live.Pojo.UserPojo> {
    public static final JsonMapper<Live.Pojo.UserPojo.VerifyInfoPojo> com_quaronia_live_live_data_Live_LiveUserPojo_VerifyInfoPojo__JSONOBJECTMAPPER = LoganSquare.mapperFor(Live.Pojo.UserPojo.VerifyInfoPojo.class);
    public static final JsonMapper<StarLevel.Pojo> com_quaronia_live_data_enumerable_StarLevel_Pojo__JSONOBJECTMAPPER = LoganSquare.mapperFor(StarLevel.Pojo.class);


    @Override
    public Live.Pojo.UserPojo parse(JsonParser jsonParser) throws IOException {
        Live.Pojo.UserPojo object = new Live.Pojo.UserPojo();
        if (jsonParser.l() == null) {
            jsonParser.M();
        }
        if (jsonParser.l() != JsonToken.START_OBJECT) {
            jsonParser.N();
            return null;
        }
        while (jsonParser.M() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.g();
            jsonParser.M();
            parseField(object, fieldName, jsonParser);
            jsonParser.N();
        }
        return object;
    }

    @Override
    public void parseField(Live.Pojo.UserPojo object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("avatar".equals(fieldName)) {
            object.avatar = jsonParser.K(null);
        } else if ("avatar_120".equals(fieldName)) {
            object.avatar120 = jsonParser.K(null);
        } else if ("avatar_54".equals(fieldName)) {
            object.avatar54 = jsonParser.K(null);
        } else if ("follow".equals(fieldName)) {
            object.follow = jsonParser.K(null);
        } else if ("followme".equals(fieldName)) {
            object.followMe = jsonParser.K(null);
        } else if ("level".equals(fieldName)) {
            object.level = jsonParser.G();
        } else if ("live_like_num".equals(fieldName)) {
            object.liveLikeNum = jsonParser.I();
        } else if ("live_num".equals(fieldName)) {
            object.liveNum = jsonParser.G();
        } else if ("live_share_url".equals(fieldName)) {
            object.liveShareUrl = jsonParser.K(null);
        } else if ("name".equals(fieldName)) {
            object.name = jsonParser.K(null);
        } else if ("avatar_origin".equals(fieldName)) {
            object.avatarOrigin = jsonParser.K(null);
        } else if ("remark_name".equals(fieldName)) {
            object.remarkName = jsonParser.K(null);
        } else if ("star_level".equals(fieldName)) {
            object.starLevel = com_quaronia_live_data_enumerable_StarLevel_Pojo__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("type".equals(fieldName)) {
            object.type = jsonParser.K(null);
        } else if ("id".equals(fieldName)) {
            object.id = jsonParser.I();
        } else if ("is_verified".equals(fieldName)) {
            object.isVerified = jsonParser.K(null);
        } else if ("verify_info".equals(fieldName)) {
            object.verifyInfo = com_quaronia_live_live_data_Live_LiveUserPojo_VerifyInfoPojo__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("vip_medal".equals(fieldName)) {
            object.vipMedal = jsonParser.K(null);
        }
    }

    @Override
    public void serialize(Live.Pojo.UserPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }
        if (object.avatar != null) {
            jsonGenerator.M("avatar", object.avatar);
        }
        if (object.avatar120 != null) {
            jsonGenerator.M("avatar_120", object.avatar120);
        }
        if (object.avatar54 != null) {
            jsonGenerator.M("avatar_54", object.avatar54);
        }
        if (object.follow != null) {
            jsonGenerator.M("follow", object.follow);
        }
        if (object.followMe != null) {
            jsonGenerator.M("followme", object.followMe);
        }
        jsonGenerator.C("level", object.level);
        jsonGenerator.E("live_like_num", object.liveLikeNum);
        jsonGenerator.C("live_num", object.liveNum);
        if (object.liveShareUrl != null) {
            jsonGenerator.M("live_share_url", object.liveShareUrl);
        }
        if (object.name != null) {
            jsonGenerator.M("name", object.name);
        }
        if (object.avatarOrigin != null) {
            jsonGenerator.M("avatar_origin", object.avatarOrigin);
        }
        if (object.remarkName != null) {
            jsonGenerator.M("remark_name", object.remarkName);
        }
        if (object.starLevel != null) {
            jsonGenerator.l("star_level");
            com_quaronia_live_data_enumerable_StarLevel_Pojo__JSONOBJECTMAPPER.serialize(object.starLevel, jsonGenerator, true);
        }
        if (object.type != null) {
            jsonGenerator.M("type", object.type);
        }
        jsonGenerator.E("id", object.id);
        if (object.isVerified != null) {
            jsonGenerator.M("is_verified", object.isVerified);
        }
        if (object.verifyInfo != null) {
            jsonGenerator.l("verify_info");
            com_quaronia_live_live_data_Live_LiveUserPojo_VerifyInfoPojo__JSONOBJECTMAPPER.serialize(object.verifyInfo, jsonGenerator, true);
        }
        if (object.vipMedal != null) {
            jsonGenerator.M("vip_medal", object.vipMedal);
        }
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
