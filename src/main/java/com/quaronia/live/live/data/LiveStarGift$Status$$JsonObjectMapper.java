package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Maps the weekday object. Each key fills its own field, and keys other than the seven lowercase
 * day names are ignored.
 */
public final class LiveStarGift$Status$$JsonObjectMapper extends JsonMapper<LiveStarGift.Status> {
    public static final JsonMapper<LiveStarGift.DayStatus> DAY_STATUS_MAPPER = LoganSquare.mapperFor(LiveStarGift.DayStatus.class);

    @Override
    public LiveStarGift.Status parse(JsonParser jsonParser) throws IOException {
        LiveStarGift.Status instance = new LiveStarGift.Status();
        if (jsonParser.l() == null) {
            jsonParser.M();
        }
        // Non-object input yields null, so LiveStarGift.list can be null as well.
        if (jsonParser.l() != JsonToken.START_OBJECT) {
            jsonParser.N();
            return null;
        }
        while (jsonParser.M() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.g();
            jsonParser.M();
            parseField(instance, fieldName, jsonParser);
            jsonParser.N();
        }
        return instance;
    }

    @Override
    public void parseField(LiveStarGift.Status instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("friday".equals(fieldName)) {
            // Days missing from the input stay null, so callers picking a day by weekdayIndex must
            // check for null.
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
        // Parent mappers pass true after writing the list key, so this object nests under it.
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }
        // Days are written in alphabetical key order, not weekday order. Key order has no meaning
        // on read, since parsing matches by name.
        if (object.friday != null) {
            jsonGenerator.l("friday");
            DAY_STATUS_MAPPER.serialize(object.friday, jsonGenerator, true);
        }
        if (object.monday != null) {
            jsonGenerator.l("monday");
            DAY_STATUS_MAPPER.serialize(object.monday, jsonGenerator, true);
        }
        if (object.saturday != null) {
            jsonGenerator.l("saturday");
            DAY_STATUS_MAPPER.serialize(object.saturday, jsonGenerator, true);
        }
        if (object.sunday != null) {
            jsonGenerator.l("sunday");
            DAY_STATUS_MAPPER.serialize(object.sunday, jsonGenerator, true);
        }
        if (object.thursday != null) {
            jsonGenerator.l("thursday");
            DAY_STATUS_MAPPER.serialize(object.thursday, jsonGenerator, true);
        }
        if (object.tuesday != null) {
            jsonGenerator.l("tuesday");
            DAY_STATUS_MAPPER.serialize(object.tuesday, jsonGenerator, true);
        }
        if (object.wednesday != null) {
            jsonGenerator.l("wednesday");
            DAY_STATUS_MAPPER.serialize(object.wednesday, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
