/*
 * Converts PropTypeItem to and from JSON with the Jackson streaming API. parse reads one object
 * and passes each key to parseField, which fills name, id, pay_type and is_selected. serialize
 * writes those four keys back.
 */
package com.quaronia.live.prop.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class PropTypeItem$$JsonObjectMapper extends JsonMapper<PropTypeItem> {

  @Override
  public PropTypeItem parse(JsonParser jp) throws IOException {
    PropTypeItem instance = new PropTypeItem();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // A value that is not an object, JSON null included, is skipped and returns null.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // Skips any nested object or array left under a key, so the loop resumes at the next key.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PropTypeItem instance, String fieldName, JsonParser jp) throws IOException {
    // Keys not listed in this chain are ignored, since this type has no parent mapper to defer to.
    if ("is_selected".equals(fieldName)) {
      instance.selected = jp.getValueAsBoolean();
    } else if ("pay_type".equals(fieldName)) {
      instance.payType = jp.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jp.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jp.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PropTypeItem object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    // is_selected is always written, even when false. The string fields are left out when null.
    jgen.writeBooleanField("is_selected", object.selected);
    if (object.payType != null) {
      jgen.writeStringField("pay_type", object.payType);
    }
    if (object.name != null) {
      jgen.writeStringField("name", object.name);
    }
    if (object.id != null) {
      jgen.writeStringField("id", object.id);
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
