/*
 * Converts one check-in record item to and from a flat JSON object of four string keys. parse
 * walks the object and hands each key to parseField. Keys that parseField does not recognise are
 * ignored, and any nested value under them is skipped by the skipChildren call in the loop.
 * serialize writes each of the four fields only when it is not null, and it never opens an object
 * unless writeStartAndEnd is true.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class CheckInRecordData$CheckInRecordItem$$JsonObjectMapper extends JsonMapper<CheckInRecordData.CheckInRecordItem> {
  @Override
  public CheckInRecordData.CheckInRecordItem parse(JsonParser jsonParser) throws IOException {
    CheckInRecordData.CheckInRecordItem instance = new CheckInRecordData.CheckInRecordItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element returns null, and the list parser adds that null to its list.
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
  public void parseField(CheckInRecordData.CheckInRecordItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("content".equals(fieldName)) {
      // Each value is kept as text, so a number such as 12 is stored as "12", and JSON null is
      // stored as null.
      instance.content = jsonParser.getValueAsString(null);
    } else if ("date".equals(fieldName)) {
      // The JSON key date fills the field time, and time is written back under date.
      instance.time = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("year".equals(fieldName)) {
      instance.year = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CheckInRecordData.CheckInRecordItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String content = object.content;
    if (content != null) {
      jsonGenerator.writeStringField("content", content);
    }
    String date = object.time;
    if (date != null) {
      jsonGenerator.writeStringField("date", date);
    }
    String title = object.title;
    if (title != null) {
      jsonGenerator.writeStringField("title", title);
    }
    String year = object.year;
    if (year != null) {
      jsonGenerator.writeStringField("year", year);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
