/*
 * Reads and writes LiveActionInfo as a JSON object. It has the string keys activity_id, pic,
 * pic_new and redirect, the integer keys h5_show_type and type, and a details array of
 * ActionDetails objects. parse walks one object and passes each key to parseField, which assigns
 * the public fields directly. Detail items are read and written through the ActionDetails mapper
 * held in a shared static field, and serialize emits the keys in alphabetical order.
 */
package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.live.gift.data.LiveActionInfo.ActionDetails;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;

public final class LiveActionInfo$$JsonObjectMapper extends JsonMapper<LiveActionInfo> {
    public static final JsonMapper<ActionDetails> COM_NICE_LIVE_LIVE_GIFT_DATA_LIVEACTIONINFO_ACTIONDETAILS__JSONOBJECTMAPPER = LoganSquare.mapperFor(ActionDetails.class);

    /**
     * If there is no current token, the parser is advanced first, and anything other than an
     * object is skipped and turns into null. After each field, skipChildren moves past an unread
     * nested value, so an unknown key holding an object does not end the loop early at its inner
     * end-object token.
     */
    @Override
    public LiveActionInfo parse(JsonParser parser) throws IOException {
        LiveActionInfo liveActionInfo = new LiveActionInfo();
        if(parser.getCurrentToken() == null) {
            parser.nextToken();
        }
        if(parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        while(parser.nextToken() != JsonToken.END_OBJECT) {
            String s = parser.getCurrentName();
            parser.nextToken();
            this.parseField(liveActionInfo, s, parser);
            parser.skipChildren();
        }
        return liveActionInfo;
    }

    /**
     * Keys are tested one by one, each match returns at once, and unmatched keys are ignored.
     * Strings use getValueAsString(null), which gives null for JSON null, and the two integers
     * fall back to 0 when unreadable. A details value that is not an array, such as null, clears
     * the list, and a non-object element such as 7 becomes a null entry.
     */
    @Override
    public void parseField(LiveActionInfo liveActionInfo, String s, JsonParser parser) throws IOException {
        if("activity_id".equals(s)) {
            liveActionInfo.activityId = parser.getValueAsString(null);
            return;
        }
        if("details".equals(s)) {
            if(parser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<ActionDetails> details = new ArrayList<>();
                while(parser.nextToken() != JsonToken.END_ARRAY) {
                    ActionDetails actionDetails = LiveActionInfo$$JsonObjectMapper.COM_NICE_LIVE_LIVE_GIFT_DATA_LIVEACTIONINFO_ACTIONDETAILS__JSONOBJECTMAPPER.parse(parser);
                    details.add(actionDetails);
                }
                liveActionInfo.details = details;
            }
            else {
                liveActionInfo.details = null;
            }
            return;
        }
        if("h5_show_type".equals(s)) {
            liveActionInfo.h5ShowType = parser.getValueAsInt();
            return;
        }
        if("pic".equals(s)) {
            liveActionInfo.pic = parser.getValueAsString(null);
            return;
        }
        if("pic_new".equals(s)) {
            liveActionInfo.picNew = parser.getValueAsString(null);
            return;
        }
        if("redirect".equals(s)) {
            liveActionInfo.redirect = parser.getValueAsString(null);
            return;
        }
        if("type".equals(s)) {
            liveActionInfo.type = parser.getValueAsInt();
        }
    }

    /**
     * z decides whether the keys get their own enclosing object. h5_show_type and type are always
     * written, as 0 when unset, while null strings and a null details list leave their keys out.
     * Null detail entries are skipped, and each remaining one is written as a nested object.
     */
    @Override
    public void serialize(LiveActionInfo liveActionInfo, JsonGenerator generator, boolean z) throws IOException {
        if(z) {
            generator.writeStartObject();
        }
        if(liveActionInfo.activityId != null) {
            generator.writeStringField("activity_id", liveActionInfo.activityId);
        }
        List<ActionDetails> details = liveActionInfo.details;
        if(details != null) {
            generator.writeFieldName("details");
            generator.writeStartArray();
            for(ActionDetails actionDetails: details) {
                if(actionDetails != null) {
                    LiveActionInfo$$JsonObjectMapper.COM_NICE_LIVE_LIVE_GIFT_DATA_LIVEACTIONINFO_ACTIONDETAILS__JSONOBJECTMAPPER.serialize(actionDetails, generator, true);
                }
            }
            generator.writeEndArray();
        }
        generator.writeNumberField("h5_show_type", liveActionInfo.h5ShowType);
        if(liveActionInfo.pic != null) {
            generator.writeStringField("pic", liveActionInfo.pic);
        }
        if(liveActionInfo.picNew != null) {
            generator.writeStringField("pic_new", liveActionInfo.picNew);
        }
        if(liveActionInfo.redirect != null) {
            generator.writeStringField("redirect", liveActionInfo.redirect);
        }
        generator.writeNumberField("type", liveActionInfo.type);
        if(z) {
            generator.writeEndObject();
        }
    }
}
