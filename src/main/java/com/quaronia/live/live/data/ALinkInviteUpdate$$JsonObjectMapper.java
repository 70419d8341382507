package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * There is no base mapper here, so names not matched below leave the object unchanged.
 */
public final class ALinkInviteUpdate$$JsonObjectMapper extends JsonMapper<ALinkInviteUpdate> {
    @Override
    public ALinkInviteUpdate parse(JsonParser jsonParser) throws IOException {
        ALinkInviteUpdate obj = new ALinkInviteUpdate();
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
            parseField(obj, fieldName, jsonParser);
            jsonParser.N();
        }
        return obj;
    }

    @Override
    public void parseField(ALinkInviteUpdate obj, String fieldName, JsonParser jsonParser) throws IOException {
        if ("vip_logo".equals(fieldName)) {
            obj.vipLogo = jsonParser.K(null);
        } else if ("wait_num".equals(fieldName)) {
            obj.waitNum = jsonParser.G();
        } else if ("is_follow_me".equals(fieldName)) {
            obj.isFollowMe = jsonParser.B();
        } else if ("is_followed".equals(fieldName)) {
            obj.isFollowed = jsonParser.B();
        } else if ("level".equals(fieldName)) {
            obj.level = jsonParser.G();
        } else if ("week_top_rank".equals(fieldName)) {
            obj.weekTopRank = jsonParser.K(null);
        } else if ("user_id".equals(fieldName) || "uid".equals(fieldName)) {
            obj.userId = jsonParser.I();
        } else if ("user_avatar".equals(fieldName) || "avatar".equals(fieldName)) {
            obj.userAvatar = jsonParser.K(null);
        } else if ("user_name".equals(fieldName) || "name".equals(fieldName)) {
            obj.userName = jsonParser.K(null);
        }
    }

    @Override
    public void serialize(ALinkInviteUpdate obj, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }
        String str = obj.vipLogo;
        if (str != null) {
            jsonGenerator.M("vip_logo", str);
        }
        // Numbers and booleans are always written, so absent values come back as 0 or false.
        jsonGenerator.C("wait_num", obj.waitNum);
        jsonGenerator.e("is_follow_me", obj.isFollowMe);
        jsonGenerator.e("is_followed", obj.isFollowed);
        jsonGenerator.C("level", obj.level);
        String str2 = obj.weekTopRank;
        if (str2 != null) {
            jsonGenerator.M("week_top_rank", str2);
        }
        // Only the first name of each alias pair is written, so input that used "uid", "avatar" or
        // "name" is re-emitted as "user_id", "user_avatar" and "user_name".
        jsonGenerator.E("user_id", obj.userId);
        String str3 = obj.userAvatar;
        if (str3 != null) {
            jsonGenerator.M("user_avatar", str3);
        }
        String str4 = obj.userName;
        if (str4 != null) {
            jsonGenerator.M("user_name", str4);
        }
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
