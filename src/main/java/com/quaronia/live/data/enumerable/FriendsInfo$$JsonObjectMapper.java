/*
 * Converts FriendsInfo to and from JSON for LoganSquare. parse walks one object and sends each
 * field to parseField. parseField builds the userinfos array with the User.Pojo mapper, reads
 * title and count, and passes any other name to the BaseNextKeyListPojo mapper, so inherited
 * fields land on the same instance. serialize keeps the same order: userinfos, title, count, and
 * then the parent's fields inside the same object.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class FriendsInfo$$JsonObjectMapper extends JsonMapper<FriendsInfo> {
  private static final JsonMapper<BaseNextKeyListPojo> parentObjectMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  private static final JsonMapper<User.Pojo> COM_NICE_LIVE_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER
      = LoganSquare.mapperFor(User.Pojo.class);

  @Override
  public FriendsInfo parse(JsonParser jsonParser) throws IOException {
    FriendsInfo instance = new FriendsInfo();
    // Advances only when no token is current, which is the case on a fresh parser.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, JSON null included, returns null after its children are skipped.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips whatever part of a nested value parseField left unread before moving on to the next
      // field.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FriendsInfo instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("userinfos".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<User.Pojo> collection1 = new ArrayList<User.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A non-object element, such as null, is added as a null entry, which serialize later
          // leaves out.
          collection1.add(COM_NICE_LIVE_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.followedFriendsList = collection1;
      } else {
        instance.followedFriendsList = null;
      }
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("count".equals(fieldName)) {
      // getValueAsInt gives 0 for null or non-numeric values and parses numeric text, so "count":
      // "7" yields 7.
      instance.count = jsonParser.getValueAsInt();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(FriendsInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<User.Pojo> followedFriendsList = object.followedFriendsList;
    if (followedFriendsList != null) {
      jsonGenerator.writeFieldName("userinfos");
      jsonGenerator.writeStartArray();

      for (User.Pojo element : followedFriendsList) {
        if (element != null) {
          COM_NICE_LIVE_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }
    // count is written even when it is 0, while title and userinfos are dropped when null.
    jsonGenerator.writeNumberField("count", object.count);

    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
