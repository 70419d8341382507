/*
 * Converts a grand prize section between JSON and its model: a condition text parsed by the
 * StringWithLan mapper, and a single prize item read from the "data" key. Parsing and writing
 * follow the same object walk as the other mappers in this package, and fields with unrecognised
 * names are dropped.
 */
package com.quaronia.live.live.pktreasure.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.StringWithLan;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class PkTreasureData$GrandPrize$$JsonObjectMapper extends JsonMapper<PkTreasureData.GrandPrize> {
    public static final JsonMapper<StringWithLan> STRINGWITHLAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithLan.class);
    public static final JsonMapper<PkTreasureData.PrizeItem> PRIZEITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(PkTreasureData.PrizeItem.class);

    @Override
    public PkTreasureData.GrandPrize parse(JsonParser jsonParser) throws IOException {
        PkTreasureData.GrandPrize instance = new PkTreasureData.GrandPrize();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // The nextToken before parseField positions the parser on each value, so the nested
        // mappers start on their own START_OBJECT.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(PkTreasureData.GrandPrize instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("condition".equals(fieldName)) {
            instance.condition = STRINGWITHLAN__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("data".equals(fieldName)) {
            // The JSON key "data" fills the field named prize; a non-object value there leaves
            // prize null, because the item mapper returns null for it.
            instance.prize = PRIZEITEM__JSONOBJECTMAPPER.parse(jsonParser);
        }
    }

    @Override
    public void serialize(PkTreasureData.GrandPrize object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // Null fields are left out entirely rather than written as JSON null, so a round trip of
        // {"condition":null} gives an object without that key.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.condition != null) {
            jsonGenerator.writeFieldName("condition");
            STRINGWITHLAN__JSONOBJECTMAPPER.serialize(object.condition, jsonGenerator, true);
        }
        if (object.prize != null) {
            jsonGenerator.writeFieldName("data");
            PRIZEITEM__JSONOBJECTMAPPER.serialize(object.prize, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
