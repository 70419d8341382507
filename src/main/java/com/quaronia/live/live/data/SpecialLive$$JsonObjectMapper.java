/*
 * Reads and writes SpecialLive as a JSON object with six keys. parse steps through each key of the
 * object, passes the value to parseField, which routes it to a setter by exact key name, and then
 * skips any nested value left unread. serialize writes the three string-only keys when non-null
 * but always writes is_payed and show_free_gift. An object that lacked those two keys therefore
 * gains them as 0 after a round trip.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class SpecialLive$$JsonObjectMapper extends JsonMapper<SpecialLive> {
    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final SpecialLive parse(JsonParser jsonParser) throws IOException {
        SpecialLive specialLive = new SpecialLive();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            // Anything other than an object, such as JSON null, yields null; an array is skipped
            // whole so the parser sits just past it.
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(specialLive, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return specialLive;
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final void parseField(SpecialLive specialLive, String fieldName, JsonParser jsonParser) throws IOException {
        if ("activity_id".equals(fieldName)) {
            specialLive.setActivityId(jsonParser.getValueAsString(null));
        } else if ("content".equals(fieldName)) {
            specialLive.setContent(jsonParser.getValueAsString(null));
        } else if ("image".equals(fieldName)) {
            specialLive.setImage(jsonParser.getValueAsString(null));
        } else if ("is_payed".equals(fieldName)) {
            // getValueAsInt turns true into 1 and a numeric string such as "1" into 1, and gives 0
            // for values it cannot convert; isPayed later compares this number against 1.
            specialLive.setPayed(jsonParser.getValueAsInt());
        } else if ("show_free_gift".equals(fieldName)) {
            specialLive.setShowFreeGift(jsonParser.getValueAsInt());
        } else if ("type".equals(fieldName)) {
            specialLive.setType(jsonParser.getValueAsString(null));
        }
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final void serialize(SpecialLive specialLive, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (specialLive.getActivityId() != null) {
            jsonGenerator.writeStringField("activity_id", specialLive.getActivityId());
        }
        if (specialLive.getContent() != null) {
            jsonGenerator.writeStringField("content", specialLive.getContent());
        }
        if (specialLive.getImage() != null) {
            jsonGenerator.writeStringField("image", specialLive.getImage());
        }
        jsonGenerator.writeNumberField("is_payed", specialLive.getPayed());
        jsonGenerator.writeNumberField("show_free_gift", specialLive.getShowFreeGift());
        if (specialLive.getType() != null) {
            jsonGenerator.writeStringField("type", specialLive.getType());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
