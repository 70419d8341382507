/*
 * Reads and writes a single comment object: two time values, an id, a uid, the text and a nested
 * User.Pojo. parse fills the fields from the matching keys, uses the User.Pojo mapper for
 * "user_info" and ignores other keys. serialize writes the three numbers every time and writes the
 * strings and the user only when they are set.
 */
package com.quaronia.live.live.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.User;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LiveCommentsResponse$LiveCommentPojo$$JsonObjectMapper extends JsonMapper<LiveCommentsResponse.LiveCommentPojo> {
    public static final JsonMapper<User.Pojo> COM_NICE_LIVE_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.Pojo.class);

    public LiveCommentsResponse.LiveCommentPojo parse(JsonParser jsonParser) throws IOException {
        LiveCommentsResponse.LiveCommentPojo object = new LiveCommentsResponse.LiveCommentPojo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value, such as a null list entry, makes this return null, and the caller
        // stores that null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            // Jumps over the unread object or array values of unknown keys, so the next pass
            // starts on a key.
            jsonParser.skipChildren();
        }
        return object;
    }

    public void parseField(LiveCommentsResponse.LiveCommentPojo object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("add_time".equals(fieldName)) {
            // getValueAsLong coerces its input. A quoted "1500" gives 1500, while null, false or
            // non-numeric text gives 0, so a missing or malformed time reads as 0.
            object.addTime = jsonParser.getValueAsLong();
        } else if ("content".equals(fieldName)) {
            object.content = jsonParser.getValueAsString(null);
        } else if ("id".equals(fieldName)) {
            object.id = jsonParser.getValueAsLong();
        } else if ("long_to_start".equals(fieldName)) {
            // Read as a long here, while the gift mapper reads the same key as an int.
            object.longToStart = jsonParser.getValueAsLong();
        } else if ("uid".equals(fieldName)) {
            object.uid = jsonParser.getValueAsString(null);
        } else if ("user_info".equals(fieldName)) {
            object.userInfo = COM_NICE_LIVE_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.parse(jsonParser);
        }
    }

    public void serialize(LiveCommentsResponse.LiveCommentPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Primitive longs have no null state, so add_time, id and long_to_start are always
        // written, as 0 when they were never set.
        jsonGenerator.writeNumberField("add_time", object.addTime);
        String str = object.content;
        if (str != null) {
            jsonGenerator.writeStringField("content", str);
        }
        jsonGenerator.writeNumberField("id", object.id);
        jsonGenerator.writeNumberField("long_to_start", object.longToStart);
        str = object.uid;
        if (str != null) {
            jsonGenerator.writeStringField("uid", str);
        }
        // user_info is left out when null, so a comment without a user comes back out without that
        // key.
        if (object.userInfo != null) {
            jsonGenerator.writeFieldName("user_info");
            COM_NICE_LIVE_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.serialize(object.userInfo, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
