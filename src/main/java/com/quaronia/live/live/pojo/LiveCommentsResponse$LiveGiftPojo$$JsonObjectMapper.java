/*
 * Reads and writes a single gift entry: a click group, a continuation count and flag, a live id, a
 * long_to_start value, the gift info and the sender's User.Pojo. parse fills fields from the
 * matching keys, passing "gift_info" and "user_info" to the mappers in the static fields and the
 * flag to the boolean converter, and ignores other keys. serialize writes the numbers and the flag
 * every time and writes the two nested objects only when non-null.
 */
package com.quaronia.live.live.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.live.gift.data.LiveGiftInfo;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LiveCommentsResponse$LiveGiftPojo$$JsonObjectMapper extends JsonMapper<LiveCommentsResponse.LiveGiftPojo> {
    public static final BooleanTypeConverter booleanConverter = new BooleanTypeConverter();
    public static final JsonMapper<User.Pojo> COM_NICE_LIVE_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.Pojo.class);
    public static final JsonMapper<LiveGiftInfo> COM_NICE_LIVE_LIVE_GIFT_DATA_LIVEGIFTINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveGiftInfo.class);

    public LiveCommentsResponse.LiveGiftPojo parse(JsonParser jsonParser) throws IOException {
        LiveCommentsResponse.LiveGiftPojo object = new LiveCommentsResponse.LiveGiftPojo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value, such as a null entry in the gifts array, yields null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            // Skips unread object or array values under unknown keys, keeping the loop on key
            // boundaries.
            jsonParser.skipChildren();
        }
        return object;
    }

    public void parseField(LiveCommentsResponse.LiveGiftPojo object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("click_group".equals(fieldName)) {
            // getValueAsLong turns a quoted number into its value, and turns null or non-numeric
            // text into 0.
            object.clickGroup = jsonParser.getValueAsLong();
        } else if ("continued_num".equals(fieldName)) {
            // getValueAsInt coerces in the same way: "3" gives 3, and null gives 0.
            object.continuedNum = jsonParser.getValueAsInt();
        } else if ("gift_info".equals(fieldName)) {
            object.giftInfo = COM_NICE_LIVE_LIVE_GIFT_DATA_LIVEGIFTINFO__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("is_continued".equals(fieldName)) {
            // The converter's Boolean result is unboxed into the primitive field, which stays
            // false when the key is absent.
            object.isContinued = booleanConverter.parse(jsonParser).booleanValue();
        } else if ("live_id".equals(fieldName)) {
            object.liveId = jsonParser.getValueAsLong();
        } else if ("long_to_start".equals(fieldName)) {
            // Read as an int here, while LiveCommentPojo reads the same key as a long.
            object.longToStart = jsonParser.getValueAsInt();
        } else if ("user_info".equals(fieldName)) {
            object.userInfo = COM_NICE_LIVE_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.parse(jsonParser);
        }
    }

    public void serialize(LiveCommentsResponse.LiveGiftPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // The primitive number fields have no null state, so they are written every time, as 0
        // when unset.
        jsonGenerator.writeNumberField("click_group", object.clickGroup);
        jsonGenerator.writeNumberField("continued_num", object.continuedNum);
        if (object.giftInfo != null) {
            jsonGenerator.writeFieldName("gift_info");
            COM_NICE_LIVE_LIVE_GIFT_DATA_LIVEGIFTINFO__JSONOBJECTMAPPER.serialize(object.giftInfo, jsonGenerator, true);
        }
        // isContinued is a primitive, so it is passed to the converter on every call, unlike the
        // nullable nested objects.
        booleanConverter.serialize(object.isContinued, "is_continued", true, jsonGenerator);
        jsonGenerator.writeNumberField("live_id", object.liveId);
        jsonGenerator.writeNumberField("long_to_start", object.longToStart);
        // The user object is written only when present, so an entry without a user has no
        // "user_info" key.
        if (object.userInfo != null) {
            jsonGenerator.writeFieldName("user_info");
            COM_NICE_LIVE_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.serialize(object.userInfo, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
