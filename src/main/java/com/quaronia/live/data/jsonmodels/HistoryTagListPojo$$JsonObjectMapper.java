/*
 * JSON mapping for HistoryTagListPojo, whose only own key is data, holding a TagListEntity object.
 * parse loops over the fields, and parseField sends data to the TagListEntity mapper and every
 * other name to the BaseResponsePojo mapper. serialize does the same in reverse: data first, then
 * the parent's fields into the same object.
 */
package com.quaronia.live.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class HistoryTagListPojo$$JsonObjectMapper extends JsonMapper<HistoryTagListPojo> {
    public static final JsonMapper<BaseResponsePojo> baseResponsePojoMapper = LoganSquare.mapperFor(BaseResponsePojo.class);
    /**
     * Mapper for the nested data object, used for both reading and writing.
     */
    public static final JsonMapper<HistoryTagListPojo.TagListEntity> tagListEntityMapper = LoganSquare.mapperFor(HistoryTagListPojo.TagListEntity.class);

    @Override
    public HistoryTagListPojo parse(JsonParser jsonParser) throws IOException {
        HistoryTagListPojo instance = new HistoryTagListPojo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value gives null instead of an empty instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String currentName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, currentName, jsonParser);
            // Skips whatever the field handler left unread, so the loop stays on field names.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(HistoryTagListPojo historyTagListPojo, String fieldName, JsonParser jsonParser) throws IOException {
        if ("data".equals(fieldName)) {
            // The JSON key data fills the Java field tagList; the TagListEntity mapper returns
            // null for any non-object value, so "data": null leaves tagList null.
            historyTagListPojo.tagList = tagListEntityMapper.parse(jsonParser);
            return;
        }
        baseResponsePojoMapper.parseField(historyTagListPojo, fieldName, jsonParser);
    }

    @Override
    public void serialize(HistoryTagListPojo historyTagListPojo, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // A null tagList leaves the data key out entirely.
        if (historyTagListPojo.tagList != null) {
            jsonGenerator.writeFieldName("data");
            tagListEntityMapper.serialize(historyTagListPojo.tagList, jsonGenerator, true);
        }
        // The parent's fields are written after data, inside the same object.
        baseResponsePojoMapper.serialize(historyTagListPojo, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
