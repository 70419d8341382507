/*
 * Converts CommentResult to and from JSON. Its only own key is cid, and every other key goes to
 * the BaseRespData mapper. parse steps through one object and sends each field to parseField.
 * serialize writes cid and then lets the parent mapper add its fields inside the same braces.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class CommentResult$$JsonObjectMapper extends JsonMapper<CommentResult> {
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public CommentResult parse(JsonParser jsonParser) throws IOException {
    CommentResult instance = new CommentResult();
    // Steps onto the first token only when the parser has not started yet.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped and the method returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value the field handler left unread, keeping the loop on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CommentResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cid".equals(fieldName)) {
      instance.cid = jsonParser.getValueAsLong();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CommentResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // cid is always written, as 0 when the response had none. The parent is called with
    // writeStartAndEnd false so it adds no extra braces.
    jsonGenerator.writeNumberField("cid", object.cid);
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
