/*
 * Converts RecommendFriend.Pojo.RelationPojo, a pair of color and text strings, to and from JSON.
 * parse returns null for a value that is not an object; otherwise it passes each key to
 * parseField, which keeps only color and text. serialize writes each string only when it is not
 * null, so an object with both fields null becomes {}.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class RecommendFriend$Pojo$RelationPojo$$JsonObjectMapper extends JsonMapper<RecommendFriend.Pojo.RelationPojo> {
  @Override
  public RecommendFriend.Pojo.RelationPojo parse(JsonParser jsonParser) throws IOException {
    RecommendFriend.Pojo.RelationPojo _result = new RecommendFriend.Pojo.RelationPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // The Pojo mapper calls this once per list element and stores the null returned for a
    // non-object element in its list.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(_result, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return _result;
  }

  @Override
  public void parseField(RecommendFriend.Pojo.RelationPojo instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("color".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null and the text of a number, e.g.
      // "color":255 becomes "255".
      instance.color = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RecommendFriend.Pojo.RelationPojo object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String lslocal0 = object.color;
    if (lslocal0 != null) {
      jsonGenerator.writeStringField("color", lslocal0);
    }
    String lslocal1 = object.text;
    if (lslocal1 != null) {
      jsonGenerator.writeStringField("text", lslocal1);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
