/*
 * Reads and writes Notice.NoticeRelateInfoPojo.RelateInfoPojo, a single text piece with an
 * optional display tag, as a two-key JSON object. parse iterates the keys through parseField.
 * serialize writes each string only when it is non-null, so an instance with neither field set
 * becomes {}.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class Notice$NoticeRelateInfoPojo$RelateInfoPojo$$JsonObjectMapper extends JsonMapper<Notice.NoticeRelateInfoPojo.RelateInfoPojo> {
  @Override
  public Notice.NoticeRelateInfoPojo.RelateInfoPojo parse(JsonParser jsonParser) throws IOException {
    Notice.NoticeRelateInfoPojo.RelateInfoPojo instance = new Notice.NoticeRelateInfoPojo.RelateInfoPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Array elements that are not objects come back as null from here, and the cn and en loops
      // in the enclosing mapper store them as null entries.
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
  public void parseField(Notice.NoticeRelateInfoPojo.RelateInfoPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("display".equals(fieldName)) {
      // A nested object or array under display or text gives null here, and the skipChildren call
      // in parse then moves past it.
      instance.display = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Notice.NoticeRelateInfoPojo.RelateInfoPojo instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String value1 = instance.display;
    // Notice.valueOf reads a display of "title" as the title and joins pieces with no display into
    // the content, so dropping a null display here keeps that meaning.
    if (value1 != null) {
      jsonGenerator.writeStringField("display", value1);
    }
    String value2 = instance.text;
    if (value2 != null) {
      jsonGenerator.writeStringField("text", value2);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
