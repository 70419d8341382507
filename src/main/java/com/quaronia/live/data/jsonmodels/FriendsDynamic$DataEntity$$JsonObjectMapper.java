/*
 * Reads and writes the JSON form of FriendsDynamic.DataEntity with Jackson's streaming parser and
 * generator: a behavior_list array of entries plus a nextkey string. parse walks the object's keys
 * and hands each value to parseField, which sends every array element to the shared
 * FriendsDynamicPojo mapper; serialize writes the same two keys back and leaves out null values.
 */
package com.quaronia.live.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class FriendsDynamic$DataEntity$$JsonObjectMapper extends JsonMapper<FriendsDynamic.DataEntity> {
    /**
     * Looked up once from LoganSquare and reused for every behavior_list element, both when
     * parsing and when writing.
     */
    public static final JsonMapper<FriendsDynamic.FriendsDynamicPojo> friendsDynamicPojoMapper = LoganSquare.mapperFor(FriendsDynamic.FriendsDynamicPojo.class);
    @Override
    public FriendsDynamic.DataEntity parse(JsonParser jsonParser) throws IOException {
        FriendsDynamic.DataEntity dataEntity = new FriendsDynamic.DataEntity();
        // A parser that has not been read yet has no current token, so it is advanced once to
        // reach the first one.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything other than an object, such as a JSON null or a number, is skipped whole and
        // yields null instead of an empty entity.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(dataEntity, fieldName, jsonParser);
            // Skips the value when parseField left it unread, e.g. an unknown key holding an
            // object; after a handled array the parser sits on END_ARRAY, where this does nothing.
            jsonParser.skipChildren();
        }
        return dataEntity;
    }

    @Override
    public void parseField(FriendsDynamic.DataEntity object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("behavior_list".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<FriendsDynamic.FriendsDynamicPojo> collection = new ArrayList<FriendsDynamic.FriendsDynamicPojo>();
                // An element that is not an object makes the item mapper return null, so the list
                // can hold null entries.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection.add(friendsDynamicPojoMapper.parse(jsonParser));
                }
                object.behaviorList = collection;
            } else {
                object.behaviorList = null;
            }
        } else if ("nextkey".equals(fieldName)) {
            // A JSON null or a non-scalar value gives null; a number is kept as its text.
            object.nextKey = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(FriendsDynamic.DataEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // Passing false lets a caller that has already opened an object write these fields into
        // it.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<FriendsDynamic.FriendsDynamicPojo> lslistBehaviorList = object.behaviorList;
        if (lslistBehaviorList != null) {
            jsonGenerator.writeFieldName("behavior_list");
            jsonGenerator.writeStartArray();
            for (FriendsDynamic.FriendsDynamicPojo lslistBehaviorListItem : lslistBehaviorList) {
                // Null items are dropped, so a list parsed from [object, null] is written back
                // with one element.
                if (lslistBehaviorListItem != null) {
                    friendsDynamicPojoMapper.serialize(lslistBehaviorListItem, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.nextKey != null) {
            jsonGenerator.writeStringField("nextkey", object.nextKey);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
