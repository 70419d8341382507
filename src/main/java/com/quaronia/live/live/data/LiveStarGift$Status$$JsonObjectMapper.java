/*
 * Maps LiveStarGift.Status, an object keyed by the lowercase English weekday names "monday" to
 * "sunday". parseField sends each of the seven keys to the shared DayStatus mapper and ignores any
 * other key. serialize writes the non-null days back in alphabetical order, from friday to
 * wednesday; readers that look fields up by name are unaffected. LiveStarGift.weekdayIndex maps
 * the same names to 0 through 6.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LiveStarGift$Status$$JsonObjectMapper extends JsonMapper<LiveStarGift.Status> {
    /**
     * All seven day fields go through this single mapper.
     */
    public static final JsonMapper<LiveStarGift.DayStatus> DAY_STATUS_MAPPER = LoganSquare.mapperFor(LiveStarGift.DayStatus.class);

    @Override
    public LiveStarGift.Status parse(JsonParser jsonParser) throws IOException {
        LiveStarGift.Status instance = new LiveStarGift.Status();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object "list" value yields null, so the owning LiveStarGift keeps a null Status.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips nested objects or arrays under keys that are not weekday names.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(LiveStarGift.Status instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Matching is exact and case-sensitive, so a key such as "Monday" is ignored and that day
        // stays null.
        if ("friday".equals(fieldName)) {
            instance.friday = DAY_STATUS_MAPPER.parse(jsonParser);
        } else if ("monday".equals(fieldName)) {
            instance.monday = DAY_STATUS_MAPPER.parse(jsonParser);
        } else if ("saturday".equals(fieldName)) {
            instance.saturday = DAY_STATUS_MAPPER.parse(jsonParser);
        } else if ("sunday".equals(fieldName)) {
            instance.sunday = DAY_STATUS_MAPPER.parse(jsonParser);
        } else if ("thursday".equals(fieldName)) {
            instance.thursday = DAY_STATUS_MAPPER.parse(jsonParser);
        } else if ("tuesday".equals(fieldName)) {
            instance.tuesday = DAY_STATUS_MAPPER.parse(jsonParser);
        } else if ("wednesday".equals(fieldName)) {
            instance.wednesday = DAY_STATUS_MAPPER.parse(jsonParser);
        }
    }

    @Override
    public void serialize(LiveStarGift.Status object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Days absent from the input stay null and are skipped here, so input holding only
        // "monday" is written back with only "monday".
        if (object.friday != null) {
            jsonGenerator.writeFieldName("friday");
            DAY_STATUS_MAPPER.serialize(object.friday, jsonGenerator, true);
        }
        if (object.monday != null) {
            jsonGenerator.writeFieldName("monday");
            DAY_STATUS_MAPPER.serialize(object.monday, jsonGenerator, true);
        }
        if (object.saturday != null) {
            jsonGenerator.writeFieldName("saturday");
            DAY_STATUS_MAPPER.serialize(object.saturday, jsonGenerator, true);
        }
        if (object.sunday != null) {
            jsonGenerator.writeFieldName("sunday");
            DAY_STATUS_MAPPER.serialize(object.sunday, jsonGenerator, true);
        }
        if (object.thursday != null) {
            jsonGenerator.writeFieldName("thursday");
            DAY_STATUS_MAPPER.serialize(object.thursday, jsonGenerator, true);
        }
        if (object.tuesday != null) {
            jsonGenerator.writeFieldName("tuesday");
            DAY_STATUS_MAPPER.serialize(object.tuesday, jsonGenerator, true);
        }
        if (object.wednesday != null) {
            jsonGenerator.writeFieldName("wednesday");
            DAY_STATUS_MAPPER.serialize(object.wednesday, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
