/*
 * Maps HeadBean's "text" key to and from JSON. Any other key is ignored, and position is never
 * read or written, so a parsed HeadBean keeps its default position.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class RecommendUesrData$HeadBean$$JsonObjectMapper extends JsonMapper<RecommendUesrData.HeadBean> {
  @Override
  public RecommendUesrData.HeadBean parse(JsonParser jsonParser) throws IOException {
    RecommendUesrData.HeadBean instance = new RecommendUesrData.HeadBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input gives null, and an array's contents are skipped.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array under an ignored key, so the next key read is a sibling.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecommendUesrData.HeadBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("text".equals(fieldName)) {
      // A scalar value is stored as text; null, an object or an array stores null.
      instance.setText(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(RecommendUesrData.HeadBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null text is left out, so the output is then an empty object.
    if (object.getText() != null) {
      jsonGenerator.writeStringField("text", object.getText());
    }
    
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
