/*
 * Converts StoryResourceResponsePojo to and from JSON with Jackson's streaming API, reading and
 * writing only the "LensFilter" array and passing each element to the LensInfo mapper. parse steps
 * through the object's keys and hands each value to parseField, and serialize omits the key when
 * the list is null.
 */
package com.quaronia.live.storyeditor.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.nicestory.filter.bean.LensInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class StoryResourceResponsePojo$$JsonObjectMapper extends JsonMapper<StoryResourceResponsePojo> {

    private static final JsonMapper<LensInfo> lensInfoMapper = LoganSquare.mapperFor(LensInfo.class);

    @Override
    public final StoryResourceResponsePojo parse(JsonParser jsonParser) throws IOException {
        StoryResourceResponsePojo storyResPojo = new StoryResourceResponsePojo();
        // An unadvanced parser has no current token yet, so it is moved onto the first one before
        // the object check.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value, such as null or an array, is skipped and yields null rather than an
        // empty pojo.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(storyResPojo, fieldName, jsonParser);
            // parseField leaves the values of unknown keys unread, so skipping them puts the
            // parser at their end and the next nextToken finds the following key.
            jsonParser.skipChildren();
        }
        return storyResPojo;
    }

    @Override
    public final void parseField(StoryResourceResponsePojo storyResPojo, String fieldName, JsonParser jsonParser) throws IOException {
        if ("LensFilter".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<LensInfo> list = new ArrayList<LensInfo>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    LensInfo lens = lensInfoMapper.parse(jsonParser);
                    list.add(lens);
                }
                storyResPojo.lensFilters = list;
            } else {
                // Any non-array value, JSON null included, sets lensFilters to null.
                storyResPojo.lensFilters = null;
            }
        }
    }

    @Override
    public final void serialize(StoryResourceResponsePojo storyResPojo, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // false lets the caller write these fields into an object it has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<LensInfo> lensFilters = storyResPojo.lensFilters;
        if (lensFilters != null) {
            jsonGenerator.writeFieldName("LensFilter");
            jsonGenerator.writeStartArray();

            for (LensInfo element : lensFilters) {
                // Null entries are dropped, so a three-item list with one null writes two objects.
                if (element != null) {
                    lensInfoMapper.serialize(element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
