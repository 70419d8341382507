/*
 * Converts RotaryRecord to and from JSON. "list" holds an array of ItemRecord objects handled by
 * itemRecordMapper, "nextkey" is a string, and every other key is handed to the BaseRespData
 * mapper, since RotaryRecord extends BaseRespData. Fields are read and set directly rather than
 * through accessors. serialize writes this class's keys first and then lets the base mapper add
 * its own keys into the same open object.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class RotaryRecord$$JsonObjectMapper extends JsonMapper<RotaryRecord> {
    public static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);
    public static final JsonMapper<RotaryRecord.ItemRecord> itemRecordMapper = LoganSquare.mapperFor(RotaryRecord.ItemRecord.class);


    @Override
    public RotaryRecord parse(JsonParser jsonParser) throws IOException {
        RotaryRecord rotaryRecord = new RotaryRecord();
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
            parseField(rotaryRecord, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return rotaryRecord;
    }

    @Override
    public void parseField(RotaryRecord rotaryRecord, String fieldName, JsonParser jsonParser) throws IOException {
        if ("list".equals(fieldName)) {
            // An array returns early once the list is stored, and any element that is not an
            // object is added as null; a non-array value such as null falls through and sets list
            // to null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<RotaryRecord.ItemRecord> arrayList = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(itemRecordMapper.parse(jsonParser));
                }
                rotaryRecord.list = arrayList;
                return;
            }
            rotaryRecord.list = null;
        } else if ("nextkey".equals(fieldName)) {
            rotaryRecord.nextKey = jsonParser.getValueAsString(null);
        } else {
            // Keys not handled here, including unknown ones, go to the base mapper, so
            // BaseRespData's fields are filled on this same object from the same level of JSON.
            baseRespDataMapper.parseField(rotaryRecord, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(RotaryRecord rotaryRecord, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<RotaryRecord.ItemRecord> list = rotaryRecord.list;
        if (list != null) {
            jsonGenerator.writeFieldName("list");
            jsonGenerator.writeStartArray();
            for (RotaryRecord.ItemRecord itemRecord : list) {
                // Null entries are skipped, so null slots created while parsing disappear on
                // writing.
                if (itemRecord != null) {
                    itemRecordMapper.serialize(itemRecord, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        String nextKey = rotaryRecord.nextKey;
        if (nextKey != null) {
            jsonGenerator.writeStringField("nextkey", nextKey);
        }
        // Passing false keeps the base mapper from opening and closing its own object, so its keys
        // are added inside the object this method already began.
        baseRespDataMapper.serialize(rotaryRecord, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
