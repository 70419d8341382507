/*
 * Reads and writes the envelope object whose only key handled here is story, handing its value to
 * the StoryCell.Pojo mapper obtained once into a static field. Other keys are skipped, and a null
 * story is left out when writing, so {} and {"story":null} both read back with story null.
 */
package com.quaronia.live.show.story.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class StoryCell$PojoWrapper$$JsonObjectMapper extends JsonMapper<StoryCell.PojoWrapper> {
  public static final JsonMapper<StoryCell.Pojo> pojoMapper = LoganSquare.mapperFor(StoryCell.Pojo.class);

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
      // Skips nested values of keys other than story so the loop lands on the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StoryCell.PojoWrapper instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("story".equals(fieldName)) {
      instance.story = pojoMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(StoryCell.PojoWrapper object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the story key goes into an object the caller has already
    // opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.story != null) {
      jsonGenerator.writeFieldName("story");
      pojoMapper.serialize(object.story, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
