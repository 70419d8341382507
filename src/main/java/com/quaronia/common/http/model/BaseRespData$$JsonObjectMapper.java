/*
 * Maps BaseRespData to and from JSON through LoganSquare's Jackson streaming API, handling only
 * the "title" key, which fills dialogTitle.
 */
package com.quaronia.common.http.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BaseRespData$$JsonObjectMapper extends JsonMapper<BaseRespData> {
  @Override
  public BaseRespData parse(JsonParser jsonParser) throws IOException {
    BaseRespData instance = new BaseRespData();
    // Advances to the first token when the parser has not started yet, so the mapper works both at
    // top level and on a nested value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as a JSON null or an array, is skipped whole and yields
    // null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name to its value before dispatch; skipChildren afterwards skips
      // nested values of unknown keys so the loop resumes at the next name.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BaseRespData instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("title".equals(fieldName)) {
      instance.setDialogTitle(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(BaseRespData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null title is left out rather than written as JSON null.
    if (object.getDialogTitle() != null) {
      jsonGenerator.writeStringField("title", object.getDialogTitle());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
