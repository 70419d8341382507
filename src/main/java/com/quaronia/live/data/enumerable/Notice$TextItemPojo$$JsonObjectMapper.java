/*
 * Converts Notice.TextItemPojo, one coloured text fragment with an sid, between JSON and objects.
 * parse feeds each key to parseField. serialize writes the three strings when non-null and sid
 * always. Lists of these items are the values of the relationship map in Notice.Pojo, which
 * Notice.getRelationship reads by position.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class Notice$TextItemPojo$$JsonObjectMapper extends JsonMapper<Notice.TextItemPojo> {
  @Override
  public Notice.TextItemPojo parse(JsonParser jsonParser) throws IOException {
    Notice.TextItemPojo instance = new Notice.TextItemPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Non-object entries in a relationship list become null here and are kept as null elements
      // of that list.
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
  public void parseField(Notice.TextItemPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("android_color".equals(fieldName)) {
      // Non-scalar values give null for the string fields, and parse then skips their contents.
      instance.androidColor = jsonParser.getValueAsString(null);
    } else if ("color".equals(fieldName)) {
      instance.color = jsonParser.getValueAsString(null);
    } else if ("sid".equals(fieldName)) {
      // Non-numeric sid values read as 0 through getValueAsLong.
      instance.sid = jsonParser.getValueAsLong();
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Notice.TextItemPojo instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String value1 = instance.androidColor;
    if (value1 != null) {
      jsonGenerator.writeStringField("android_color", value1);
    }
    String value2 = instance.color;
    if (value2 != null) {
      jsonGenerator.writeStringField("color", value2);
    }

    long value3 = instance.sid;
    // sid appears in every output, 0 included, since a long field cannot be absent.
    jsonGenerator.writeNumberField("sid",value3);
    String value4 = instance.text;
    if (value4 != null) {
      jsonGenerator.writeStringField("text", value4);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
