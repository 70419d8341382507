/*
 * JSON mapping for YoungConfigData, whose own field is a describe list of StringWithLan entries.
 * parse loops over the fields of the object and passes each to parseField. parseField reads
 * describe element by element through the StringWithLan mapper and sends every other name to the
 * BaseRespData mapper. serialize writes the list as a JSON array, then the parent's fields into
 * the same object.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class YoungConfigData$$JsonObjectMapper extends JsonMapper<YoungConfigData> {
    private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
    /**
     * Mapper for a single list element, used both to read and to write each entry.
     */
    private static final JsonMapper<StringWithLan> COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithLan.class);

    @Override
    public YoungConfigData parse(JsonParser jsonParser) throws IOException {
        YoungConfigData instance = new YoungConfigData();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A top-level value that is not an object returns null, so for a bare string or array the
        // caller gets no YoungConfigData.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String currentName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, currentName, jsonParser);
            // Skips any nested value that parseField did not read, keeping the loop on field
            // names.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(YoungConfigData youngConfigData, String fieldName, JsonParser jsonParser) throws IOException {
        if ("describe".equals(fieldName)) {
            // describe must be an array; any other value, including JSON null or a single object,
            // sets the list to null instead of wrapping it.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<StringWithLan> arrayList = new ArrayList<>();
                // Each nextToken lands on the first token of an element, and the element mapper
                // reads that element, so the loop ends at the array's closing bracket;
                // [{...},{...}] gives a two-item list.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.parse(jsonParser));
                }
                youngConfigData.describe = arrayList;
                return;
            }
            youngConfigData.describe = null;
            return;
        }
        parentObjectMapper.parseField(youngConfigData, fieldName, jsonParser);
    }

    @Override
    public void serialize(YoungConfigData youngConfigData, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<StringWithLan> list = youngConfigData.describe;
        // A null list writes no describe key at all, while an empty list writes "describe": [].
        if (list != null) {
            jsonGenerator.writeFieldName("describe");
            jsonGenerator.writeStartArray();
            Iterator<StringWithLan> it = list.iterator();
            while (it.hasNext()) {
                StringWithLan stringWithLan = it.next();
                // Null entries are dropped, so the list [a, null, b] is written as a two-element
                // array and reads back with two items.
                if (stringWithLan != null) {
                    COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.serialize(stringWithLan, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // The parent's fields go into the same open object after describe.
        parentObjectMapper.serialize(youngConfigData, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
