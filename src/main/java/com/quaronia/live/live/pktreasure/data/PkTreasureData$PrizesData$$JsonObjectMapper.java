/*
 * Converts the prize list section between JSON and its model: a condition text and a "list" array
 * of prize items. parseField builds the list element by element with the prize item mapper, and
 * serialize writes the array back, skipping null entries. Like the other mappers here, parse
 * returns null for any value that is not a JSON object.
 */
package com.quaronia.live.live.pktreasure.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.StringWithLan;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class PkTreasureData$PrizesData$$JsonObjectMapper extends JsonMapper<PkTreasureData.PrizesData> {
    public static final JsonMapper<PkTreasureData.PrizeItem> PRIZEITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(PkTreasureData.PrizeItem.class);
    public static final JsonMapper<StringWithLan> STRINGWITHLAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithLan.class);

    @Override
    public PkTreasureData.PrizesData parse(JsonParser jsonParser) throws IOException {
        PkTreasureData.PrizesData instance = new PkTreasureData.PrizesData();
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
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(PkTreasureData.PrizesData instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("condition".equals(fieldName)) {
            instance.condition = STRINGWITHLAN__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("list".equals(fieldName)) {
            // Anything other than an array, including JSON null, sets prizeList to null rather
            // than to an empty list; an empty array [] gives an empty list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<PkTreasureData.PrizeItem> arrayList = new ArrayList<>();
                // Each loop step moves onto the next element's first token. The item mapper then
                // reads through that element's END_OBJECT, so the next call lands on the following
                // element or on END_ARRAY.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // A non-object element such as null is skipped by the item mapper and added as
                    // a null entry, so [null, {...}] yields a two-entry list.
                    arrayList.add(PRIZEITEM__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.prizeList = arrayList;
                return;
            }
            instance.prizeList = null;
        }
    }

    @Override
    public void serialize(PkTreasureData.PrizesData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.condition != null) {
            jsonGenerator.writeFieldName("condition");
            STRINGWITHLAN__JSONOBJECTMAPPER.serialize(object.condition, jsonGenerator, true);
        }
        List<PkTreasureData.PrizeItem> prizeItemList = object.prizeList;
        if (prizeItemList != null) {
            jsonGenerator.writeFieldName("list");
            jsonGenerator.writeStartArray();
            for (PkTreasureData.PrizeItem element : prizeItemList) {
                // Null entries are dropped here, so the two-entry list from [null, {...}] is
                // written back as a one-element array.
                if (element != null) {
                    PRIZEITEM__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
