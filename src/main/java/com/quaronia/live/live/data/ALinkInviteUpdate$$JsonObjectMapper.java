/*
 * Maps ALinkInviteUpdate to and from JSON by reading and writing its public fields directly. parse
 * loops over an object's keys and hands each value to parseField, which matches it against the
 * field names and their aliases; unknown keys are ignored, as there is no base mapper here.
 * serialize writes only the first name of each aliased field, so a key read as uid comes back out
 * as user_id.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ALinkInviteUpdate$$JsonObjectMapper extends JsonMapper<ALinkInviteUpdate> {
    @Override
    public ALinkInviteUpdate parse(JsonParser jsonParser) throws IOException {
        ALinkInviteUpdate obj = new ALinkInviteUpdate();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A JSON null or an array gives null, with skipChildren consuming the array first.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(obj, fieldName, jsonParser);
            // Skips nested values of ignored keys so the next token read is a field name or the
            // closing brace.
            jsonParser.skipChildren();
        }
        return obj;
    }

    @Override
    public void parseField(ALinkInviteUpdate obj, String fieldName, JsonParser jsonParser) throws IOException {
        if ("vip_logo".equals(fieldName)) {
            obj.vipLogo = jsonParser.getValueAsString(null);
        } else if ("wait_num".equals(fieldName)) {
            obj.waitNum = jsonParser.getValueAsInt();
        } else if ("is_follow_me".equals(fieldName)) {
            // getValueAsBoolean treats true and nonzero numbers as true and other values as false.
            obj.isFollowMe = jsonParser.getValueAsBoolean();
        } else if ("is_followed".equals(fieldName)) {
            obj.isFollowed = jsonParser.getValueAsBoolean();
        } else if ("level".equals(fieldName)) {
            obj.level = jsonParser.getValueAsInt();
        } else if ("week_top_rank".equals(fieldName)) {
            obj.weekTopRank = jsonParser.getValueAsString(null);
        } else if ("user_id".equals(fieldName) || "uid".equals(fieldName)) {
            // getValueAsLong gives 0 for values it cannot convert, so an unreadable id reads as 0.
            obj.userId = jsonParser.getValueAsLong();
        } else if ("user_avatar".equals(fieldName) || "avatar".equals(fieldName)) {
            obj.userAvatar = jsonParser.getValueAsString(null);
        } else if ("user_name".equals(fieldName) || "name".equals(fieldName)) {
            obj.userName = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(ALinkInviteUpdate obj, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Strings are skipped when null, while wait_num, the two flags, level and user_id are
        // always written, as 0 or false when unset.
        String str = obj.vipLogo;
        if (str != null) {
            jsonGenerator.writeStringField("vip_logo", str);
        }
        jsonGenerator.writeNumberField("wait_num", obj.waitNum);
        jsonGenerator.writeBooleanField("is_follow_me", obj.isFollowMe);
        jsonGenerator.writeBooleanField("is_followed", obj.isFollowed);
        jsonGenerator.writeNumberField("level", obj.level);
        String str2 = obj.weekTopRank;
        if (str2 != null) {
            jsonGenerator.writeStringField("week_top_rank", str2);
        }
        // Written under user_id even when the input used uid; likewise avatar and name come out as
        // user_avatar and user_name.
        jsonGenerator.writeNumberField("user_id", obj.userId);
        String str3 = obj.userAvatar;
        if (str3 != null) {
            jsonGenerator.writeStringField("user_avatar", str3);
        }
        String str4 = obj.userName;
        if (str4 != null) {
            jsonGenerator.writeStringField("user_name", str4);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
