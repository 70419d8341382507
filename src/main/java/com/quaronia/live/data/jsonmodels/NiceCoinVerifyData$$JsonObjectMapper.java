/*
 * Maps NiceCoinVerifyData to and from a flat JSON object with four string fields. parse steps
 * through each key and lets parseField copy the matching value. Keys parseField does not know are
 * ignored, and serialize writes only the fields that are non-null.
 */
package com.quaronia.live.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class NiceCoinVerifyData$$JsonObjectMapper extends JsonMapper<NiceCoinVerifyData> {

  @Override
  public NiceCoinVerifyData parse(JsonParser jsonParser) throws IOException {
    NiceCoinVerifyData instance = new NiceCoinVerifyData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object returns null after it has been skipped.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // An unknown key with an object or array value is not read by parseField, so this skips the
      // whole value.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NiceCoinVerifyData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("btns".equals(fieldName)) {
      // getValueAsString turns numbers and booleans into text, and gives null for JSON null,
      // objects or arrays.
      instance.btns = jsonParser.getValueAsString(null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("display".equals(fieldName)) {
      instance.display = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(NiceCoinVerifyData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null field is left out of the output instead of being written as JSON null.
    if (object.btns != null) {
      jsonGenerator.writeStringField("btns", object.btns);
    }
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    if (object.display != null) {
      jsonGenerator.writeStringField("display", object.display);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
