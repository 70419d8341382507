/*
 * Reads and writes ShieldUserListPojo JSON: a nextkey string plus a user_list array whose elements
 * are delegated to the UserPojo mapper.
 */
package com.quaronia.live.story.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ShieldUserListPojo$$JsonObjectMapper extends JsonMapper<ShieldUserListPojo> {
  private static final JsonMapper<ShieldUserListPojo.UserPojo> userPojoMapper = LoganSquare.mapperFor(ShieldUserListPojo.UserPojo.class);

  @Override
  public final ShieldUserListPojo parse(JsonParser jsonParser) throws IOException {
    ShieldUserListPojo instance = new ShieldUserListPojo();
    // Fetches the first token if none has been read; a non-object value is skipped and null
    // returned.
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
      // Skips nested content parseField did not consume, so unknown object or array fields do not
      // derail the loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(ShieldUserListPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("nextkey".equals(fieldName)) {
      instance.nextKey = jsonParser.getValueAsString(null);
    } else if ("user_list".equals(fieldName)) {
      // Only an array builds a list; JSON null or any other value sets userList to null. An
      // element that is not an object is added as null, since the element mapper returns null for
      // it.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ShieldUserListPojo.UserPojo> collection1 = new ArrayList<>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(userPojoMapper.parse(jsonParser));
        }
        instance.userList = collection1;
      } else {
        instance.userList = null;
      }
    }
  }

  @Override
  public final void serialize(ShieldUserListPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.nextKey != null) {
      jsonGenerator.writeStringField("nextkey", object.nextKey);
    }
    List<ShieldUserListPojo.UserPojo> lslist = object.userList;
    if (lslist != null) {
      jsonGenerator.writeFieldName("user_list");
      jsonGenerator.writeStartArray();
      // Null list entries are skipped, so [a, null, b] is written as two objects; an empty list
      // still writes an empty array.
      for (ShieldUserListPojo.UserPojo lsItem : lslist) {
        if (lsItem != null) {
          userPojoMapper.serialize(lsItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
