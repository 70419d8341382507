/*
 * Reads and writes the paged prop-record response. user_prop_details becomes a list of
 * PropRecordItem built by that item's mapper, nextkey or next becomes the paging key, and all
 * remaining keys go to BaseRespData's mapper. Serialization writes the list, then the key under
 * nextkey only, then the inherited fields into the same object.
 */
package com.quaronia.live.prop.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class PropRecordData$$JsonObjectMapper extends JsonMapper<PropRecordData> {
    public static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);
    /**
     * Both lookups happen once, at class initialization.
     */
    public static final JsonMapper<PropRecordItem> propRecordItemMapper = LoganSquare.mapperFor(PropRecordItem.class);

    @Override
    public PropRecordData parse(JsonParser jsonParser) throws IOException {
        PropRecordData item = new PropRecordData();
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
            parseField(item, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return item;
    }

    @Override
    public void parseField(PropRecordData obj, String fieldName, JsonParser jsonParser) throws IOException {
        if ("user_prop_details".equals(fieldName)) {
            // Elements are parsed in turn, and the element mapper returns null for any entry that
            // is not an object. So [{...}, 3] yields a two-entry list whose second entry is null,
            // and [] yields an empty list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList arrayList = new ArrayList();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(propRecordItemMapper.parse(jsonParser));
                }
                obj.userPropDetails = arrayList;
                return;
            }
            // Any value that is not an array, JSON null included, sets the list to null rather
            // than leaving it untouched.
            obj.userPropDetails = null;
        } else if ("nextkey".equals(fieldName) || "next".equals(fieldName)) {
            // A JSON null replaces the default empty string with null, so readers of nextKey must
            // handle both.
            obj.nextKey = jsonParser.getValueAsString(null);
        } else {
            baseRespDataMapper.parseField(obj, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(PropRecordData obj, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<PropRecordItem> list = obj.userPropDetails;
        if (list != null) {
            jsonGenerator.writeFieldName("user_prop_details");
            jsonGenerator.writeStartArray();
            // Null entries are dropped, so a list [a, null, b] is written as two objects.
            for (PropRecordItem propRecordItem : list) {
                if (propRecordItem != null) {
                    propRecordItemMapper.serialize(propRecordItem, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        String str = obj.nextKey;
        if (str != null) {
            // The output always uses nextkey, even when the input used next.
            jsonGenerator.writeStringField("nextkey", str);
        }
        baseRespDataMapper.serialize(obj, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
