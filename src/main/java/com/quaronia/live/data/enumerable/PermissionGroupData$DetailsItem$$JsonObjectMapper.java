/*
 * Reads and writes one DetailsItem as a flat JSON object with the keys desc, key, title and
 * switch. parse loops over the object's keys, and parseField copies each known one into the
 * instance.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class PermissionGroupData$DetailsItem$$JsonObjectMapper extends JsonMapper<PermissionGroupData.DetailsItem> {
  @Override
  public PermissionGroupData.DetailsItem parse(JsonParser jsonParser) throws IOException {
    PermissionGroupData.DetailsItem instance = new PermissionGroupData.DetailsItem();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PermissionGroupData.DetailsItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys not matched below are ignored, and the parse loop's skipChildren steps over any nested
    // value they carry.
    if ("desc".equals(fieldName)) {
      // Numbers and booleans are read as their text, so 5 becomes "5". JSON null or a nested
      // object or array gives null.
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("key".equals(fieldName)) {
      instance.key = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("switch".equals(fieldName)) {
      // The JSON key "switch" fills the field value. A missing key leaves false, JSON null reads
      // as false, and the number 1 reads as true.
      instance.value = jsonParser.getValueAsBoolean();
    }
  }

  @Override
  public void serialize(PermissionGroupData.DetailsItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    if (object.key != null) {
      jsonGenerator.writeStringField("key", object.key);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    // The boolean is always written, so false still appears as "switch": false. The string fields
    // are left out when null.
    jsonGenerator.writeBooleanField("switch", object.value);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
