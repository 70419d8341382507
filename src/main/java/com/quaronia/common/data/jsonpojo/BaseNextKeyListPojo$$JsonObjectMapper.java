/*
 * Reads and writes the JSON form of BaseNextKeyListPojo with the Jackson streaming parser and
 * generator. parse steps through the fields of one object and hands each one to parseField, which
 * fills next from either "nextkey" or "next". serialize writes only "nextkey", so a value read
 * from "next" is written back under the other key.
 */
package com.quaronia.common.data.jsonpojo;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class BaseNextKeyListPojo$$JsonObjectMapper extends JsonMapper<BaseNextKeyListPojo> {
  @Override
  public BaseNextKeyListPojo parse(JsonParser jsonParser) throws IOException {
    BaseNextKeyListPojo object = new BaseNextKeyListPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A value that is not an object, such as an array or a JSON null, is skipped whole and gives
      // null rather than an empty pojo.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Skips any nested object or array that parseField left unread, so the loop resumes at the
      // next field name.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(BaseNextKeyListPojo object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("nextkey".equals(fieldName) || "next".equals(fieldName)) {
      // If both keys appear, the later one wins.
      object.next = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BaseNextKeyListPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.next != null) {
      jsonGenerator.writeStringField("nextkey", object.next);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
