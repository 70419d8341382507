/*
 * Reads a hot user object into TagHotUserPojo and writes it back. The "user" object goes to the
 * User.Pojo mapper and each "shows" element goes to the Show.Pojo mapper. The two counts and the
 * description are read directly from the parser. parse sends every value through parseField and
 * then skipChildren, so keys without a branch are stepped over. The follower count is matched
 * under the camelCase key "followerCount", and serialize writes it under that same key.
 */
package com.quaronia.live.tagdetail.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class TagHotUserPojo$$JsonObjectMapper extends JsonMapper<TagHotUserPojo> {
  /**
   * Both nested mappers are resolved once when the class loads and are shared by all calls.
   */
  private static final JsonMapper<User.Pojo> COM_QUARONIA_LIVE_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.Pojo.class);

  private static final JsonMapper<Show.Pojo> COM_QUARONIA_LIVE_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Show.Pojo.class);

  @Override
  public TagHotUserPojo parse(JsonParser jsonParser) throws IOException {
    TagHotUserPojo instance = new TagHotUserPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or non-object entry gives null, so a list built from these results can contain
    // nulls.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes the rest of an unhandled object or array value; after a scalar it is a no-op.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TagHotUserPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("user".equals(fieldName)) {
      instance.user = COM_QUARONIA_LIVE_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("count".equals(fieldName)) {
      // A missing count stays 0, and a non-numeric count also reads as 0.
      instance.count = jsonParser.getValueAsInt();
    } else if ("followerCount".equals(fieldName)) {
      // The key is compared exactly, so "follower_count" would not match and followerCount would
      // stay 0.
      instance.followerCount = jsonParser.getValueAsInt();
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("shows".equals(fieldName)) {
      // Only an array fills shows. JSON null, a string or an object sets it to null, and an object
      // value is then skipped whole by the loop in parse.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Show.Pojo> collection1 = new ArrayList<Show.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Show.Pojo value1;
          value1 = COM_QUARONIA_LIVE_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.shows = collection1;
      } else {
        instance.shows = null;
      }
    }
  }

  @Override
  public void serialize(TagHotUserPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.user != null) {
      jsonGenerator.writeFieldName("user");
      COM_QUARONIA_LIVE_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.serialize(object.user, jsonGenerator, true);
    }
    // Both counts are written even when they are 0, while user and description are omitted when
    // null.
    jsonGenerator.writeNumberField("count", object.count);
    jsonGenerator.writeNumberField("followerCount", object.followerCount);
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    final List<Show.Pojo> lslocalshows = object.shows;
    if (lslocalshows != null) {
      jsonGenerator.writeFieldName("shows");
      jsonGenerator.writeStartArray();
      for (Show.Pojo element1 : lslocalshows) {
        // Null shows are dropped, so a round trip of a list with a null entry returns a shorter
        // list.
        if (element1 != null) {
          COM_QUARONIA_LIVE_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
