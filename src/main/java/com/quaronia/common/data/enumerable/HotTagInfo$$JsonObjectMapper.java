/*
 * Converts HotTagInfo to and from JSON with a streaming Jackson parser and generator, mapping
 * tag_id, tag_name and tag_type to the three string fields. parse walks the fields and passes each
 * to parseField, skipping the contents of any unknown nested object or array. serialize writes
 * back only the non-null fields.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class HotTagInfo$$JsonObjectMapper extends JsonMapper<HotTagInfo> {

  @Override
  public HotTagInfo parse(JsonParser jsonParser) throws IOException {
    HotTagInfo instance = new HotTagInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object gives null rather than an empty HotTagInfo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HotTagInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("tag_id".equals(fieldName)) {
      // getValueAsString gives the text form of any scalar, so a numeric tag_id of 42 is stored as
      // "42". A JSON null stores null.
      instance.tagId = jsonParser.getValueAsString(null);
    } else if ("tag_name".equals(fieldName)) {
      instance.tagName = jsonParser.getValueAsString(null);
    } else if ("tag_type".equals(fieldName)) {
      instance.tagType = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(HotTagInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.tagId != null) {
      jsonGenerator.writeStringField("tag_id", object.tagId);
    }
    if (object.tagName != null) {
      jsonGenerator.writeStringField("tag_name", object.tagName);
    }
    if (object.tagType != null) {
      jsonGenerator.writeStringField("tag_type", object.tagType);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
