/*
 * Converts a single prize item between JSON and its model, mapping "show_image" and "prize_name"
 * to string fields. It uses no nested mappers, and the list, grand prize and result mappers in
 * this package all delegate to it for each prize.
 */
package com.quaronia.live.live.pktreasure.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class PkTreasureData$PrizeItem$$JsonObjectMapper extends JsonMapper<PkTreasureData.PrizeItem> {
    @Override
    public PkTreasureData.PrizeItem parse(JsonParser jsonParser) throws IOException {
        PkTreasureData.PrizeItem instance = new PkTreasureData.PrizeItem();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Unknown keys are ignored, and this call steps past their value when it is an object
            // or array.
            jsonParser.skipChildren();
        }
        return instance;
    }

    /**
     * getValueAsString(null) turns scalar values into text, so "prize_name": 5 becomes "5", while
     * JSON null, objects and arrays give null.
     */
    @Override
    public void parseField(PkTreasureData.PrizeItem instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("show_image".equals(fieldName)) {
            instance.showImage = jsonParser.getValueAsString(null);
        } else if ("prize_name".equals(fieldName)) {
            instance.prizeName = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(PkTreasureData.PrizeItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Only non-null strings are written, so an item with both fields null serialises to {}.
        if (object.showImage != null) {
            jsonGenerator.writeStringField("show_image", object.showImage);
        }
        if (object.prizeName != null) {
            jsonGenerator.writeStringField("prize_name", object.prizeName);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
