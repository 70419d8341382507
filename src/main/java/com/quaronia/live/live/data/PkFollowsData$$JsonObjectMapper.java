/*
 * Reads and writes a page of PK follow entries. parseField turns the users array into a list
 * through the PkFollowsItem mapper, accepts the paging key under either nextkey or next_key, and
 * passes other keys to the BaseRespData mapper. serialize writes the list, skipping null entries,
 * writes the key only as nextkey, and then adds the base fields.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class PkFollowsData$$JsonObjectMapper extends JsonMapper<PkFollowsData> {
    public static final JsonMapper<BaseRespData> baseRespMapper;
    public static final JsonMapper<PkFollowsData.PkFollowsItem> pkFollowsItemMapper;

    static {
        baseRespMapper = LoganSquare.mapperFor(BaseRespData.class);
        pkFollowsItemMapper = LoganSquare.mapperFor(PkFollowsData.PkFollowsItem.class);
    }

    @Override
    public PkFollowsData parse(JsonParser jsonParser) throws IOException {
        PkFollowsData pkFollowsData = new PkFollowsData();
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
            parseField(pkFollowsData, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return pkFollowsData;
    }

    @Override
    public void parseField(PkFollowsData object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("users".equals(fieldName)) {
            // Only an array is turned into a list. JSON null or any other value sets users to
            // null, and [] gives an empty list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<PkFollowsData.PkFollowsItem> list = new ArrayList<PkFollowsData.PkFollowsItem>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // A null element in the array makes the item mapper return null, and that null
                    // is added to the list as is.
                    list.add(pkFollowsItemMapper.parse(jsonParser));
                }
                object.users = list;
                return;
            }
            object.users = null;
        } else if ("nextkey".equals(fieldName) || "next_key".equals(fieldName)) {
            object.nextKey = jsonParser.getValueAsString((String) null);
        } else {
            baseRespMapper.parseField(object, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(PkFollowsData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<PkFollowsData.PkFollowsItem> list = object.users;
        if (list != null) {
            jsonGenerator.writeFieldName("users");
            jsonGenerator.writeStartArray();
            for (PkFollowsData.PkFollowsItem item : list) {
                // Null entries are dropped, so a list [a, null, b] is written as two objects.
                if (item != null) {
                    pkFollowsItemMapper.serialize(item, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        String str = object.nextKey;
        if (str != null) {
            // Only nextkey is written, so a value read from next_key comes back out under the
            // other name. Because the field starts as an empty string, it is written as "" unless
            // it was set to null.
            jsonGenerator.writeStringField("nextkey", str);
        }
        baseRespMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
