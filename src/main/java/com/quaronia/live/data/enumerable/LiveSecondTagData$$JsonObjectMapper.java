/*
 * Converts LiveSecondTagData to and from JSON. parse walks the object's keys and sends each one to
 * parseField, which reads "name" through the StringWithLan mapper, "selected" as a boolean and
 * "tag_type" as text, ignoring any other key. serialize writes the keys back in the order name,
 * selected, tag_type.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LiveSecondTagData$$JsonObjectMapper extends JsonMapper<LiveSecondTagData> {
  /**
   * The StringWithLan mapper is looked up once and shared by every call.
   */
  private static final JsonMapper<StringWithLan> COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithLan.class);

  @Override
  public LiveSecondTagData parse(JsonParser jsonParser) throws IOException {
    com.quaronia.live.data.enumerable.LiveSecondTagData instance = new com.quaronia.live.data.enumerable.LiveSecondTagData();
    // The parser is advanced only when it has no current token yet, so parse works both on a fresh
    // parser and on one already at the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped and null is returned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips whatever the handler left unread, keeping the loop on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveSecondTagData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("name".equals(fieldName)) {
      // The nested mapper returns null when "name" is not an object, so name can end up null.
      instance.name = COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("selected".equals(fieldName)) {
      // getValueAsBoolean gives false for values that are not booleans, for example a missing or
      // null value.
      instance.selected = jsonParser.getValueAsBoolean();
    } else if ("tag_type".equals(fieldName)) {
      instance.tagType = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(LiveSecondTagData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // name and tagType are written only when they are non-null, but selected is always written.
    if (object.name != null) {
      jsonGenerator.writeFieldName("name");
      COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.serialize(object.name, jsonGenerator, true);
    }
    jsonGenerator.writeBooleanField("selected", object.selected);
    if (object.tagType != null) {
      jsonGenerator.writeStringField("tag_type", object.tagType);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
