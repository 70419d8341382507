/*
 * Reads and writes LikedUserListPojo as JSON with Jackson's streaming parser and generator. parse
 * walks the object's keys and passes each one to parseField. parseField builds the like_users list
 * with the User.Pojo mapper and sends every other key to the BaseNextKeyListPojo mapper. serialize
 * writes like_users and then lets the same base mapper add its fields to the same object.
 */
package com.quaronia.live.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class LikedUserListPojo$$JsonObjectMapper extends JsonMapper<LikedUserListPojo> {
  public static final JsonMapper<com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo> SUPER_MAPPER = LoganSquare.mapperFor(com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo.class);
  public static final JsonMapper<User.Pojo> COM_NICE_LIVE_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.Pojo.class);

  @Override
  public LikedUserListPojo parse(JsonParser jsonParser) throws IOException {
    LikedUserListPojo instance = new LikedUserListPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any input that is not an object, such as JSON null or an array, gives null. skipChildren
    // moves past a whole array so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left an object or array value unread, this skips to its end so the next
      // nextToken lands on a field name. After a list or a scalar it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LikedUserListPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("like_users".equals(fieldName)) {
        // An empty array gives an empty list, and any non-array value, including JSON null, sets
        // likeUsers to null. Elements that are not objects come back from the user mapper as null
        // and are still added.
        if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY ) {
            List<User.Pojo> value = new ArrayList();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                User.Pojo tmp = COM_NICE_LIVE_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.parse(jsonParser);
                value.add(tmp);
            }
            instance.likeUsers = value;
        } else {
            instance.likeUsers = null;
        }
    } else {
      SUPER_MAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(LikedUserListPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<User.Pojo> like_users = object.likeUsers;
    if (like_users != null) {
        jsonGenerator.writeFieldName("like_users");
    jsonGenerator.writeStartArray();
    for (User.Pojo element : like_users) {
      // Null entries are dropped, so [a, null, b] is written as a two-element array.
      if (element != null) {
          COM_NICE_LIVE_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
      }
    }
    
       jsonGenerator.writeEndArray();
  }

    // Passing false makes the base mapper write its fields into this object instead of opening its
    // own.
    SUPER_MAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
