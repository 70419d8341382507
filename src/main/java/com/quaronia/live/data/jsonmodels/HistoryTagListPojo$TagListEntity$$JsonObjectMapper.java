/*
 * JSON mapping for TagListEntity: a tags array of HistoryTagPojo plus the inherited
 * BaseNextKeyListPojo fields. parseField builds the tags list through the HistoryTagPojo mapper
 * and sends every other key to the parent mapper. serialize writes tags, then the parent's fields
 * into the same open object.
 */
package com.quaronia.live.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class HistoryTagListPojo$TagListEntity$$JsonObjectMapper extends JsonMapper<HistoryTagListPojo.TagListEntity> {
    public static final JsonMapper<BaseNextKeyListPojo> baseNextKeyListPojoMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);

    /**
     * Element mapper for the tags array, used for both reading and writing each tag.
     */
    public static final JsonMapper<HistoryTagListPojo.HistoryTagPojo> historyTagPojoMapper = LoganSquare.mapperFor(HistoryTagListPojo.HistoryTagPojo.class);

    @Override
    public HistoryTagListPojo.TagListEntity parse(JsonParser jsonParser) throws IOException {
        HistoryTagListPojo.TagListEntity instance = new HistoryTagListPojo.TagListEntity();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value gives null, which HistoryTagListPojo's mapper then stores as tagList.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String currentName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, currentName, jsonParser);
            // Skips any nested value the field handler did not read.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(HistoryTagListPojo.TagListEntity tagListEntity, String fieldName, JsonParser jsonParser) throws IOException {
        if ("tags".equals(fieldName)) {
            // tags must be an array; any other value, JSON null included, sets tags to null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<HistoryTagListPojo.HistoryTagPojo> arrayList = new ArrayList<>();
                // A JSON null element fails the element mapper's start-object check and is added
                // as null, so [{"id":1}, null] gives a two-entry list whose second entry is null.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(historyTagPojoMapper.parse(jsonParser));
                }
                tagListEntity.tags = arrayList;
                return;
            }
            tagListEntity.tags = null;
            return;
        }
        baseNextKeyListPojoMapper.parseField(tagListEntity, fieldName, jsonParser);
    }

    @Override
    public void serialize(HistoryTagListPojo.TagListEntity tagListEntity, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<HistoryTagListPojo.HistoryTagPojo> list = tagListEntity.tags;
        // A null list writes no tags key, while an empty list writes "tags": [].
        if (list != null) {
            jsonGenerator.writeFieldName("tags");
            jsonGenerator.writeStartArray();
            Iterator<HistoryTagListPojo.HistoryTagPojo> it = list.iterator();
            while (it.hasNext()) {
                HistoryTagListPojo.HistoryTagPojo historyTagPojo = it.next();
                // Null entries are dropped, so the two-entry list above is written with one
                // element and reads back with size 1.
                if (historyTagPojo != null) {
                    historyTagPojoMapper.serialize(historyTagPojo, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // With false, the parent's fields go into this object without a second pair of braces.
        baseNextKeyListPojoMapper.serialize(tagListEntity, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
