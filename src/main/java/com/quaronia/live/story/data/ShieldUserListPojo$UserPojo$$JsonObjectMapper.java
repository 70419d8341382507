/*
 * Parses and writes one user entry of ShieldUserListPojo: id, add time, avatar, name, nice_time
 * and remark name.
 */
package com.quaronia.live.story.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ShieldUserListPojo$UserPojo$$JsonObjectMapper extends JsonMapper<ShieldUserListPojo.UserPojo> {
  @Override
  public final ShieldUserListPojo.UserPojo parse(JsonParser jsonParser) throws IOException {
    ShieldUserListPojo.UserPojo instance = new ShieldUserListPojo.UserPojo();
    // A fresh parser has no current token, so one is read; if it is not an object start the value
    // is skipped and null returned, which the list mapper stores as a null element.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, moves to its value, parses it, and skips any nested structure
    // left over.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(ShieldUserListPojo.UserPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown names are ignored. getValueAsLong turns a numeric string such as "42" into 42 and
    // yields 0 when it cannot convert; missing fields keep 0, and strings become null for a JSON
    // null.
    if ("add_time".equals(fieldName)) {
      instance.addTime = jsonParser.getValueAsLong();
    } else if ("avatar".equals(fieldName)) {
      instance.avatar = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("nice_time".equals(fieldName)) {
      instance.niceTime = jsonParser.getValueAsString(null);
    } else if ("remark_name".equals(fieldName)) {
      instance.remarkName = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    }
  }

  @Override
  public final void serialize(ShieldUserListPojo.UserPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // id and add_time are always written, so an entry parsed without them comes back as 0; the
    // four strings are omitted when null.
    jsonGenerator.writeNumberField("add_time", object.addTime);
    if (object.avatar != null) {
      jsonGenerator.writeStringField("avatar", object.avatar);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.niceTime != null) {
      jsonGenerator.writeStringField("nice_time", object.niceTime);
    }
    if (object.remarkName != null) {
      jsonGenerator.writeStringField("remark_name", object.remarkName);
    }
    jsonGenerator.writeNumberField("id", object.id);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
