/*
 * Maps BaseResponsePojo to and from JSON with the same token loop, reading "msg" into alertMsg and
 * "code" into code and skipping every other field.
 */
package com.quaronia.common.data.jsonpojo;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class BaseResponsePojo$$JsonObjectMapper extends JsonMapper<BaseResponsePojo> {
  @Override
  public BaseResponsePojo parse(JsonParser jsonParser) throws IOException {
    BaseResponsePojo object = new BaseResponsePojo();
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
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(BaseResponsePojo object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("msg".equals(fieldName)) {
      object.alertMsg = jsonParser.getValueAsString(null);
    } else if ("code".equals(fieldName)) {
      // getValueAsInt converts a numeric string and falls back to 0 for values it cannot convert;
      // when the field is absent, code keeps the value the new pojo was built with.
      object.code = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(BaseResponsePojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.alertMsg != null) {
      jsonGenerator.writeStringField("msg", object.alertMsg);
    }
    // code is always written, even if it was never set, while a null alertMsg is left out.
    jsonGenerator.writeNumberField("code", object.code);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
