/*
 * Maps one day's entry of the star gift status, LiveStarGift.DayStatus. parseField reads
 * "award_status" as a string and passes "finished" through the BooleanTypeConverter. It hands
 * "star_gift" to the GiftValue mapper and "vitality", "live_long" and "pk_win" to one shared
 * BaseValue mapper. serialize writes the fields back in that order, omitting null strings and
 * objects. Status parses each day of the week through this mapper.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LiveStarGift$DayStatus$$JsonObjectMapper extends JsonMapper<LiveStarGift.DayStatus> {
    /**
     * One converter instance serves both parse and serialize.
     */
    public static final BooleanTypeConverter FINISHED_CONVERTER = new BooleanTypeConverter();
    /**
     * One mapper serves all three BaseValue fields, since they share the same shape.
     */
    public static final JsonMapper<LiveStarGift.BaseValue> BASE_VALUE_MAPPER = LoganSquare.mapperFor(LiveStarGift.BaseValue.class);
    public static final JsonMapper<LiveStarGift.GiftValue> GIFT_VALUE_MAPPER = LoganSquare.mapperFor(LiveStarGift.GiftValue.class);

    @Override
    public LiveStarGift.DayStatus parse(JsonParser jsonParser) throws IOException {
        LiveStarGift.DayStatus instance = new LiveStarGift.DayStatus();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A JSON null for a day yields null, so that day's field in Status stays null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Leaves the parser after any nested value the switch in parseField did not read.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(LiveStarGift.DayStatus instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("award_status".equals(fieldName)) {
            instance.awardStatus = jsonParser.getValueAsString(null);
        } else if ("finished".equals(fieldName)) {
            // The converter's Boolean is unboxed into the primitive field; when the key is absent
            // the field keeps its default of false.
            instance.finished = FINISHED_CONVERTER.parse(jsonParser).booleanValue();
        } else if ("star_gift".equals(fieldName)) {
            instance.starGift = GIFT_VALUE_MAPPER.parse(jsonParser);
        } else if ("vitality".equals(fieldName)) {
            instance.vitality = BASE_VALUE_MAPPER.parse(jsonParser);
        } else if ("live_long".equals(fieldName)) {
            instance.liveLong = BASE_VALUE_MAPPER.parse(jsonParser);
        } else if ("pk_win".equals(fieldName)) {
            instance.pkWin = BASE_VALUE_MAPPER.parse(jsonParser);
        }
    }

    @Override
    public void serialize(LiveStarGift.DayStatus object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.awardStatus != null) {
            jsonGenerator.writeStringField("award_status", object.awardStatus);
        }
        // Written on every call, because a primitive boolean has no null state; the true flag asks
        // the converter to write the "finished" field name before the value.
        FINISHED_CONVERTER.serialize(object.finished, "finished", true, jsonGenerator);
        if (object.starGift != null) {
            // The field name is written here, and the nested mapper is told with true to open and
            // close its own object.
            jsonGenerator.writeFieldName("star_gift");
            GIFT_VALUE_MAPPER.serialize(object.starGift, jsonGenerator, true);
        }
        if (object.vitality != null) {
            jsonGenerator.writeFieldName("vitality");
            BASE_VALUE_MAPPER.serialize(object.vitality, jsonGenerator, true);
        }
        if (object.liveLong != null) {
            jsonGenerator.writeFieldName("live_long");
            BASE_VALUE_MAPPER.serialize(object.liveLong, jsonGenerator, true);
        }
        if (object.pkWin != null) {
            jsonGenerator.writeFieldName("pk_win");
            BASE_VALUE_MAPPER.serialize(object.pkWin, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
