/*
 * Turns a JSON object into a UserListPojo and back. parse walks the object's keys, hands each
 * value to parseField, then skips whatever that value left unread. Each element of "users" goes
 * through the shared User.Pojo mapper. serialize does the reverse and writes only the members that
 * are not null.
 */
package com.quaronia.live.tagdetail.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

/**
 * Keys are the field names; keys without a branch are skipped.
 */
public final class UserListPojo$$JsonObjectMapper extends JsonMapper<UserListPojo> {
  /**
   * Looked up once when the class loads and shared by every parse and serialize call.
   */
  public static final JsonMapper<User.Pojo> userPojoMapper = LoganSquare.mapperFor(User.Pojo.class);

  @Override
  public UserListPojo parse(JsonParser jsonParser) throws IOException {
    UserListPojo instance = new UserListPojo();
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
      // After parseField the token is either a scalar or the closing bracket of a value it
      // consumed, and skipChildren does nothing there. Only a nested object or array under an
      // unknown key, still on its opening token, is skipped whole.
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserListPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("users".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<User.Pojo> collection = new ArrayList<User.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The element mapper returns null for an element that is not an object, so
          // "users":[{...},null] gives a list of two with a null second entry.
          collection.add(userPojoMapper.parse(jsonParser));
        }
        instance.users = collection;
      } else {
        instance.users = null;
      }
    } else if ("next".equals(fieldName)) {
      instance.next = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(UserListPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<User.Pojo> users = object.users;
    if (users != null) {
      jsonGenerator.writeFieldName("users");
      jsonGenerator.writeStartArray();
      for (User.Pojo item : users) {
        // Null entries are dropped on write, so that two-entry list serializes as a one-element
        // array.
        if (item != null) {
          userPojoMapper.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.next != null) {
      jsonGenerator.writeStringField("next", object.next);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
