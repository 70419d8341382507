/*
 * Maps PointsItem to and from JSON: the id key fills giftId and the x and y keys fill the two
 * float coordinates. parse walks one object through parseField, ignoring other keys, and serialize
 * writes id only when non-null but always writes both coordinates.
 */
package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class PointsItem$$JsonObjectMapper extends JsonMapper<PointsItem> {

    @Override
    public PointsItem parse(JsonParser jsonParser) throws IOException {
        PointsItem instance = new PointsItem();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            // Input that is not an object, such as JSON null, yields null.
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(PointsItem instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("id".equals(fieldName)) {
            instance.setGiftId(jsonParser.getValueAsString(null));
        } else if ("x".equals(fieldName)) {
            // Read as double and narrowed to float, so 0.1 becomes the nearest float; JSON null or
            // a missing key leaves 0.
            instance.setPosX((float) jsonParser.getValueAsDouble());
        } else if ("y".equals(fieldName)) {
            instance.setPosY((float) jsonParser.getValueAsDouble());
        }
    }

    @Override
    public void serialize(PointsItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.getGiftId() != null) {
            jsonGenerator.writeStringField("id", object.getGiftId());
        }

        // Coordinates are primitives and always written, as 0.0 when never set.
        jsonGenerator.writeNumberField("x", object.getPosX());
        jsonGenerator.writeNumberField("y", object.getPosY());

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
