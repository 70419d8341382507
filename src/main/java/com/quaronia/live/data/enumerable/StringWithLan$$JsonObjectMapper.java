/*
 * Reads and writes a three-language string object as JSON for the StringWithLan model, using the
 * streaming Jackson parser and generator that LoganSquare supplies. parse walks the object one
 * field at a time and hands each field to parseField. parseField stores the cn, kk and ug values
 * and ignores any other name. serialize writes back only the fields that are not null.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class StringWithLan$$JsonObjectMapper extends JsonMapper<StringWithLan> {
  @Override
  public StringWithLan parse(JsonParser jsonParser) throws IOException {
    StringWithLan object = new StringWithLan();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null in a parent field, gives null instead of
    // an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // If parseField ignored a field whose value is a nested object or array, this skips it;
      // after a scalar value it does nothing.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(StringWithLan object, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("cn".equals(fieldName)) {
      // Numbers and booleans come back as their text, while JSON null, objects and arrays give
      // null.
      object.cn = jsonParser.getValueAsString(null);
    } else if ("kk".equals(fieldName)) {
      object.kk = jsonParser.getValueAsString(null);
    } else if ("ug".equals(fieldName)) {
      object.ug = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(StringWithLan object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.cn != null) {
      jsonGenerator.writeStringField("cn", object.cn);
    }
    if (object.kk != null) {
      jsonGenerator.writeStringField("kk", object.kk);
    }
    if (object.ug != null) {
      jsonGenerator.writeStringField("ug", object.ug);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
