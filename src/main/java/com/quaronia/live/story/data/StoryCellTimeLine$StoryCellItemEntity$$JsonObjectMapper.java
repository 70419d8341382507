/*
 * Maps StoryCellTimeLine.StoryCellItemEntity, one timeline entry, to and from JSON; the entry
 * holds a single story that is handed to the StoryCell.Pojo mapper. parse reads object keys in
 * turn and ignores all but story, and serialize writes story only when it is set.
 */
package com.quaronia.live.story.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class StoryCellTimeLine$StoryCellItemEntity$$JsonObjectMapper extends JsonMapper<StoryCellTimeLine
        .StoryCellItemEntity> {
    private static final JsonMapper<StoryCell.Pojo> pojoMapper = LoganSquare.mapperFor(StoryCell
            .Pojo.class);

    @Override
    public StoryCellTimeLine.StoryCellItemEntity parse(JsonParser jsonParser) throws IOException {
        StoryCellTimeLine.StoryCellItemEntity instance = new StoryCellTimeLine
                .StoryCellItemEntity();

        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything other than an object, such as a null timeline element, gives null, which the
        // timeline list then stores as is.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips the nested value of an ignored key; after a story has been parsed, the parser
            // already sits on its END_OBJECT, so nothing is skipped.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(StoryCellTimeLine.StoryCellItemEntity instance, String fieldName,
                           JsonParser
            jsonParser) throws
                        IOException {
        if ("story".equals(fieldName)) {
            instance.story = pojoMapper.parse(jsonParser);
        }
    }

    @Override
    public void serialize(StoryCellTimeLine.StoryCellItemEntity object, JsonGenerator
            jsonGenerator, boolean
            writeStartAndEnd) throws
                              IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // An entry without a story is written as {}, since the enclosing timeline mapper passes
        // true for writeStartAndEnd.
        if (object.story != null) {
            jsonGenerator.writeFieldName("story");
            pojoMapper.serialize(object.story, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
