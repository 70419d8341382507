/*
 * Reads and writes LiveMaskTip as a JSON object with four string keys. parse advances to the
 * opening brace, returns null for any other value, and hands each key to parseField. serialize
 * writes only non-null strings, so a null field is left out of the output rather than written as
 * null.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class LiveMaskTip$$JsonObjectMapper extends JsonMapper<LiveMaskTip> {

  @Override
  public LiveMaskTip parse(JsonParser jp) throws IOException {
    LiveMaskTip object = new LiveMaskTip();

    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(object, fieldName, jp);
      jp.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(LiveMaskTip object, String fieldName, JsonParser jp) throws IOException {
      // Unknown keys are ignored here, and parse skips their nested content. A null, object or
      // array value sets the matching field to null.
      if ("button_text".equals(fieldName)) {
            object.buttonText=jp.getValueAsString(null);
      } else if ("desc".equals(fieldName)) {
            object.desc=jp.getValueAsString(null);
      } else if ("pic_url".equals(fieldName)) {
            object.picUrl=jp.getValueAsString(null);
      } else if ("title".equals(fieldName)) {
            object.title=jp.getValueAsString(null);
      }
  }

  @Override
  public void serialize(LiveMaskTip object, JsonGenerator jgen, boolean writeStartAndEnd)
      throws IOException {
    // Passing false lets a caller write these keys into an object it opened itself.
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.buttonText != null) {
      jgen.writeStringField("button_text", object.buttonText);
    }
    if (object.desc != null) {
      jgen.writeStringField("desc", object.desc);
    }
    if (object.picUrl != null) {
      jgen.writeStringField("pic_url", object.picUrl);
    }
    if (object.title != null) {
      jgen.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
