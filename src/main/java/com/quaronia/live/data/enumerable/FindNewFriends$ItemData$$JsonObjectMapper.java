/*
 * Reads and writes one FindNewFriends.ItemData as a JSON object. parse steps through the fields,
 * and parseField copies desc, type and uid as strings and hands user_info to the User.Pojo mapper.
 * There is no parent mapper, so any other field is ignored and its value is skipped by the parse
 * loop. serialize writes only the fields that are non-null and nests user_info as its own object.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class FindNewFriends$ItemData$$JsonObjectMapper extends JsonMapper<FindNewFriends.ItemData> {
  private static final JsonMapper<User.Pojo> COM_NICE_LIVE_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER
      = LoganSquare.mapperFor(User.Pojo.class);

  @Override
  public FindNewFriends.ItemData parse(JsonParser jsonParser) throws IOException {
    FindNewFriends.ItemData instance = new FindNewFriends.ItemData();
    // Advances only when no token is current, which is the case on a fresh parser.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, JSON null included, gives null instead of an empty ItemData.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FindNewFriends.ItemData instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("desc".equals(fieldName)) {
      // getValueAsString(null) also turns numbers and booleans into text, so a uid of 42 becomes
      // "42"; JSON null, objects and arrays give null.
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    } else if ("uid".equals(fieldName)) {
      instance.uid = jsonParser.getValueAsString(null);
    } else if ("user_info".equals(fieldName)) {
      // A user_info that is not an object, including JSON null, leaves user null.
      instance.user = COM_NICE_LIVE_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(FindNewFriends.ItemData object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    String desc = object.desc;
    if (desc != null) {
      jsonGenerator.writeStringField("desc", desc);
    }

    String type = object.type;
    if (type != null) {
      jsonGenerator.writeStringField("type", type);
    }

    String uid = object.uid;
    if (uid != null) {
      jsonGenerator.writeStringField("uid", uid);
    }

    User.Pojo userInfo = object.user;
    if (userInfo != null) {
      jsonGenerator.writeFieldName("user_info");
      // true is passed because only the field name has been written so far, and the user needs its
      // own braces.
      COM_NICE_LIVE_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.serialize(userInfo, jsonGenerator, true);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
