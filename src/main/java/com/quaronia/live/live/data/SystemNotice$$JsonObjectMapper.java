/*
 * Maps SystemNotice to and from a flat JSON object of seventeen keys. parse steps through the
 * object one key at a time, and parseField assigns the matching public field directly and ignores
 * any other key. serialize always writes the numbers and booleans, but writes each of the eight
 * string fields only when non-null. A notice built by the no-argument constructor still emits
 * "badge": "" and "vip_medal": "" because that constructor sets them to empty strings. lid and
 * merged are neither read nor written here.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class SystemNotice$$JsonObjectMapper extends JsonMapper<SystemNotice> {
    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final SystemNotice parse(JsonParser jsonParser) throws IOException {
        // Starts with the class defaults: kind "normal", badge and vipMedal empty, booleans false;
        // keys absent from the JSON keep these values.
        SystemNotice systemNotice = new SystemNotice();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // JSON null or any other non-object value makes parse return null; an array is skipped
        // whole.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(systemNotice, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return systemNotice;
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final void parseField(SystemNotice systemNotice, String fieldName, JsonParser jsonParser) throws IOException {
        if ("badge".equals(fieldName)) {
            // A JSON null gives null here, replacing the empty-string default; an absent key
            // leaves "" in place.
            systemNotice.badge = jsonParser.getValueAsString(null);
        } else if ("cid".equals(fieldName)) {
            systemNotice.cid = jsonParser.getValueAsLong();
        } else if ("content".equals(fieldName)) {
            systemNotice.content = jsonParser.getValueAsString(null);
        } else if ("friend_anchor".equals(fieldName)) {
            // JSON true or a nonzero integer gives true; false, null and 0 give false.
            systemNotice.friendAnchor = jsonParser.getValueAsBoolean();
        } else if ("hidden_gift".equals(fieldName)) {
            systemNotice.hiddenGift = jsonParser.getValueAsBoolean();
        } else if ("mysterious_man".equals(fieldName)) {
            systemNotice.mysteriousMan = jsonParser.getValueAsBoolean();
        } else if ("is_verified".equals(fieldName)) {
            systemNotice.isVerified = jsonParser.getValueAsBoolean();
        } else if ("kind".equals(fieldName)) {
            // A key present with JSON null sets kind to null, overriding the "normal" default.
            systemNotice.kind = jsonParser.getValueAsString(null);
        } else if ("level".equals(fieldName)) {
            systemNotice.level = jsonParser.getValueAsInt();
        } else if ("priority".equals(fieldName)) {
            // Taken as given with no fallback; only the SystemNoticeV2 constructor substitutes 1
            // when priority is missing.
            systemNotice.priority = jsonParser.getValueAsInt();
        } else if ("style".equals(fieldName)) {
            systemNotice.style = jsonParser.getValueAsString(null);
        } else if ("time".equals(fieldName)) {
            systemNotice.time = jsonParser.getValueAsLong();
        } else if ("type".equals(fieldName)) {
            systemNotice.type = jsonParser.getValueAsString(null);
        } else if ("uid".equals(fieldName)) {
            systemNotice.uid = jsonParser.getValueAsLong();
        } else if ("user_avatar".equals(fieldName)) {
            systemNotice.userAvatar = jsonParser.getValueAsString(null);
        } else if ("user_name".equals(fieldName)) {
            systemNotice.userName = jsonParser.getValueAsString(null);
        } else if ("vip_medal".equals(fieldName)) {
            systemNotice.vipMedal = jsonParser.getValueAsString(null);
        }
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final void serialize(SystemNotice systemNotice, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (systemNotice.badge != null) {
            jsonGenerator.writeStringField("badge", systemNotice.badge);
        }
        // cid, time and uid are written even when they are 0.
        jsonGenerator.writeNumberField("cid", systemNotice.cid);
        if (systemNotice.content != null) {
            jsonGenerator.writeStringField("content", systemNotice.content);
        }
        // Booleans are always written, so false values appear explicitly rather than being left
        // out.
        jsonGenerator.writeBooleanField("friend_anchor", systemNotice.friendAnchor);
        jsonGenerator.writeBooleanField("hidden_gift", systemNotice.hiddenGift);
        jsonGenerator.writeBooleanField("mysterious_man", systemNotice.mysteriousMan);
        jsonGenerator.writeBooleanField("is_verified", systemNotice.isVerified);
        if (systemNotice.kind != null) {
            jsonGenerator.writeStringField("kind", systemNotice.kind);
        }
        jsonGenerator.writeNumberField("level", systemNotice.level);
        jsonGenerator.writeNumberField("priority", systemNotice.priority);
        if (systemNotice.style != null) {
            jsonGenerator.writeStringField("style", systemNotice.style);
        }
        jsonGenerator.writeNumberField("time", systemNotice.time);
        if (systemNotice.type != null) {
            jsonGenerator.writeStringField("type", systemNotice.type);
        }
        jsonGenerator.writeNumberField("uid", systemNotice.uid);
        if (systemNotice.userAvatar != null) {
            jsonGenerator.writeStringField("user_avatar", systemNotice.userAvatar);
        }
        if (systemNotice.userName != null) {
            jsonGenerator.writeStringField("user_name", systemNotice.userName);
        }
        if (systemNotice.vipMedal != null) {
            jsonGenerator.writeStringField("vip_medal", systemNotice.vipMedal);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
