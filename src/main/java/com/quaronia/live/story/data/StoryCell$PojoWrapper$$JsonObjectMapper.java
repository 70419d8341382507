/*
 * Maps StoryCell.PojoWrapper, an object whose only recognised key is "story", to and from JSON,
 * delegating the nested story to the StoryCell.Pojo mapper. parse and serialize follow the same
 * walk as that mapper: non-object input gives null, other keys are skipped, and a null story is
 * left out of the output.
 */
package com.quaronia.live.story.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class StoryCell$PojoWrapper$$JsonObjectMapper
        extends JsonMapper<StoryCell.PojoWrapper> {
    private static final JsonMapper<StoryCell.Pojo> pojoMapper = LoganSquare.mapperFor(StoryCell
            .Pojo.class);

    @Override
    public StoryCell.PojoWrapper parse(JsonParser jsonParser) throws IOException {
        StoryCell.PojoWrapper instance = new StoryCell.PojoWrapper();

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
            parseField(instance, fieldName, jsonParser);
            // Steps over the value of any key other than story when that value is an object or
            // array, so the loop resumes at the next key.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(StoryCell.PojoWrapper instance, String fieldName, JsonParser
            jsonParser) throws
                        IOException {
        if ("story".equals(fieldName)) {
            instance.story = pojoMapper.parse(jsonParser);
        }
    }

    @Override
    public void serialize(StoryCell.PojoWrapper object, JsonGenerator jsonGenerator, boolean
            writeStartAndEnd) throws
                                      IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // A null story writes {} when writeStartAndEnd is true, and nothing at all otherwise.
        if (object.story != null) {
            jsonGenerator.writeFieldName("story");
            pojoMapper.serialize(object.story, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
