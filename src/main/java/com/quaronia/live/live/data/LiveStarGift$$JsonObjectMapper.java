/*
 * Converts LiveStarGift between JSON and the object, including the fields it inherits from
 * BaseRespData. parseField handles the gift's own keys, reading the nested "list" object through
 * the Status mapper. Every other key is handed to the BaseRespData mapper. serialize writes the
 * gift's own fields first and then lets that mapper append the inherited ones into the same JSON
 * object; null strings and a null list are omitted.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LiveStarGift$$JsonObjectMapper extends JsonMapper<LiveStarGift> {
    /**
     * Shared by parseField and serialize for the inherited fields.
     */
    public static final JsonMapper<BaseRespData> BASE_RESP_DATA_MAPPER = LoganSquare.mapperFor(BaseRespData.class);
    public static final JsonMapper<LiveStarGift.Status> STATUS_MAPPER = LoganSquare.mapperFor(LiveStarGift.Status.class);

    @Override
    public LiveStarGift parse(JsonParser jsonParser) throws IOException {
        LiveStarGift instance = new LiveStarGift();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value returns null; skipChildren moves past an array so the next read lands
        // after it.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips the body of any object or array that parseField left unread, such as one under
            // an unknown key.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(LiveStarGift instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("award_desc".equals(fieldName)) {
            // getValueAsString turns scalars into text, so a numeric award_desc of 5 arrives as
            // "5"; a JSON null leaves the field null.
            instance.awardDesc = jsonParser.getValueAsString(null);
        } else if ("denominator".equals(fieldName)) {
            instance.denominator = jsonParser.getValueAsString(null);
        } else if ("desc".equals(fieldName)) {
            instance.desc = jsonParser.getValueAsString(null);
        } else if ("numerator".equals(fieldName)) {
            instance.numerator = jsonParser.getValueAsString(null);
        } else if ("rule_url".equals(fieldName)) {
            instance.ruleUrl = jsonParser.getValueAsString(null);
        } else if ("list".equals(fieldName)) {
            // The value must be an object keyed by weekday; an array or scalar here makes
            // STATUS_MAPPER return null.
            instance.list = STATUS_MAPPER.parse(jsonParser);
        } else if ("today".equals(fieldName)) {
            instance.today = jsonParser.getValueAsString(null);
        } else {
            // Keys not matched above are offered to the base-class mapper, so inherited fields are
            // filled from the same JSON object.
            BASE_RESP_DATA_MAPPER.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(LiveStarGift object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.awardDesc != null) {
            jsonGenerator.writeStringField("award_desc", object.awardDesc);
        }
        if (object.denominator != null) {
            jsonGenerator.writeStringField("denominator", object.denominator);
        }
        if (object.desc != null) {
            jsonGenerator.writeStringField("desc", object.desc);
        }
        if (object.numerator != null) {
            jsonGenerator.writeStringField("numerator", object.numerator);
        }
        if (object.ruleUrl != null) {
            jsonGenerator.writeStringField("rule_url", object.ruleUrl);
        }
        if (object.list != null) {
            jsonGenerator.writeFieldName("list");
            STATUS_MAPPER.serialize(object.list, jsonGenerator, true);
        }
        if (object.today != null) {
            jsonGenerator.writeStringField("today", object.today);
        }
        // false stops the base mapper from opening or closing an object, so its fields land inside
        // this one; it therefore has to run before writeEndObject.
        BASE_RESP_DATA_MAPPER.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
