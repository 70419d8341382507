/*
 * Converts the result section between JSON and its model. Failure and success texts go through the
 * StringWithLan mapper, and a "data" array of prize items goes element by element through the
 * prize item mapper. serialize writes the fields in a fixed order (failure text, list, success
 * text) and omits any that are null.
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

public final class PkTreasureData$ResultData$$JsonObjectMapper extends JsonMapper<PkTreasureData.ResultData> {
    public static final JsonMapper<PkTreasureData.PrizeItem> PRIZEITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(PkTreasureData.PrizeItem.class);
    public static final JsonMapper<StringWithLan> STRINGWITHLAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithLan.class);

    @Override
    public PkTreasureData.ResultData parse(JsonParser jsonParser) throws IOException {
        PkTreasureData.ResultData instance = new PkTreasureData.ResultData();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // The loop ends on this object's END_OBJECT, which leaves the parser where an enclosing
        // mapper, such as the top-level response mapper, expects to continue.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(PkTreasureData.ResultData instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("failed_info".equals(fieldName)) {
            instance.failedInfo = STRINGWITHLAN__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("data".equals(fieldName)) {
            // The "data" key fills prizeItems only when it holds an array; JSON null or any other
            // value leaves prizeItems null, and [] gives an empty list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<PkTreasureData.PrizeItem> arrayList = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Elements that are not objects come back from the item mapper as null and are
                    // kept as null entries in the list.
                    arrayList.add(PRIZEITEM__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.prizeItems = arrayList;
                return;
            }
            instance.prizeItems = null;
        } else if ("success_info".equals(fieldName)) {
            instance.successInfo = STRINGWITHLAN__JSONOBJECTMAPPER.parse(jsonParser);
        }
    }

    @Override
    public void serialize(PkTreasureData.ResultData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.failedInfo != null) {
            jsonGenerator.writeFieldName("failed_info");
            STRINGWITHLAN__JSONOBJECTMAPPER.serialize(object.failedInfo, jsonGenerator, true);
        }
        List<PkTreasureData.PrizeItem> prizeItemList = object.prizeItems;
        if (prizeItemList != null) {
            jsonGenerator.writeFieldName("data");
            jsonGenerator.writeStartArray();
            for (PkTreasureData.PrizeItem element : prizeItemList) {
                // Null entries are skipped, so a list parsed from [null, {"prize_name":"a"}]
                // serialises as one element.
                if (element != null) {
                    PRIZEITEM__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.successInfo != null) {
            jsonGenerator.writeFieldName("success_info");
            STRINGWITHLAN__JSONOBJECTMAPPER.serialize(object.successInfo, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
