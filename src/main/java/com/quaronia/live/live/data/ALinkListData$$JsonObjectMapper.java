/*
 * Converts ALinkListData to and from JSON. parse walks the object's keys and lets parseField fill
 * list through the item mapper, nextkey (also accepted as next) and total_num, sending every other
 * key to the BaseRespData mapper. serialize writes list, nextkey and total_num first and then the
 * base fields into the same object.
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

public final class ALinkListData$$JsonObjectMapper extends JsonMapper<ALinkListData> {
    public static final JsonMapper<BaseRespData> BASERESPDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseRespData.class);
    public static final JsonMapper<ALinkAnchorListItem> COM_NICE_LIVE_LIVE_DATA_ALINKANCHORLISTITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(ALinkAnchorListItem.class);

    @Override
    public ALinkListData parse(JsonParser jsonParser) throws IOException {
        ALinkListData obj = new ALinkListData();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            // Non-object input is skipped whole and returns null.
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(obj, fieldName, jsonParser);
            // Moves past nested values that parseField left unread so the loop resumes on a field
            // name.
            jsonParser.skipChildren();
        }
        return obj;
    }

    @Override
    public void parseField(ALinkListData obj, String fieldName, JsonParser jsonParser) throws IOException {
        if ("list".equals(fieldName)) {
            // A list value that is not an array, such as null, sets list to null rather than an
            // empty list.
            if (jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
                obj.setList(null);
                return;
            }
            ArrayList<ALinkAnchorListItem> arrayList = new ArrayList<>();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                // One entry per array element, in order; whatever the item mapper returns, null
                // included, is added.
                arrayList.add(COM_NICE_LIVE_LIVE_DATA_ALINKANCHORLISTITEM__JSONOBJECTMAPPER.parse(jsonParser));
            }
            obj.setList(arrayList);
        } else if ("nextkey".equals(fieldName) || "next".equals(fieldName)) {
            obj.nextKey = jsonParser.getValueAsString(null);
        } else if ("total_num".equals(fieldName)) {
            obj.totalNum = jsonParser.getValueAsInt();
        } else {
            BASERESPDATA__JSONOBJECTMAPPER.parseField(obj, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(ALinkListData obj, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Null items are dropped on output, so an input list holding nulls is written shorter.
        List<ALinkAnchorListItem> list = obj.getList();
        if (list != null) {
            jsonGenerator.writeFieldName("list");
            jsonGenerator.writeStartArray();
            for (ALinkAnchorListItem item : list) {
                if (item != null) {
                    COM_NICE_LIVE_LIVE_DATA_ALINKANCHORLISTITEM__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // Only a null nextKey is left out; the default empty string is still written, and a key
        // read as next is written back as nextkey.
        String str = obj.nextKey;
        if (str != null) {
            jsonGenerator.writeStringField("nextkey", str);
        }
        // Always written, 0 when the input had no total_num.
        jsonGenerator.writeNumberField("total_num", obj.totalNum);
        // false lets the base mapper add its keys to this object without its own braces.
        BASERESPDATA__JSONOBJECTMAPPER.serialize(obj, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
