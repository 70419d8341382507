/*
 * Converts StickerPositionInfo to and from a JSON object whose keys pic_x, pic_y, pic_width,
 * pic_height and pic_rotation map onto its public fields. parse moves the parser to the opening
 * brace. For each key it then advances to the value and passes it to parseField, which sets the
 * matching field and ignores any other key. serialize writes all five fields.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class StickerPositionInfo$$JsonObjectMapper extends JsonMapper<StickerPositionInfo> {
  @Override
  public StickerPositionInfo parse(JsonParser jsonParser) throws IOException {
    StickerPositionInfo instance = new StickerPositionInfo();
    // A fresh parser has no current token yet, so it is advanced once before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as null or an array, is skipped whole and yields null
    // instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For an ignored key holding an object or array, this consumes the nested content so the
      // loop resumes at the next key; for scalars it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StickerPositionInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A key absent from the input leaves its field at the default of zero.
    if ("pic_height".equals(fieldName)) {
      instance.picHeight = jsonParser.getLongValue();
    } else if ("pic_rotation".equals(fieldName)) {
      instance.picRotation = jsonParser.getDoubleValue();
    } else if ("pic_width".equals(fieldName)) {
      instance.picWidth = jsonParser.getLongValue();
    } else if ("pic_x".equals(fieldName)) {
      instance.picX = jsonParser.getLongValue();
    } else if ("pic_y".equals(fieldName)) {
      instance.picY = jsonParser.getLongValue();
    }
  }

  @Override
  public void serialize(StickerPositionInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false, the fields are appended to an object the caller has already
    // opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("pic_height", object.picHeight);
    jsonGenerator.writeNumberField("pic_rotation", object.picRotation);
    jsonGenerator.writeNumberField("pic_width", object.picWidth);
    jsonGenerator.writeNumberField("pic_x", object.picX);
    jsonGenerator.writeNumberField("pic_y", object.picY);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
