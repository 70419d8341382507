/*
 * Turns one JSON object into a HotUserAlbumPojo and back. The nested "hot_user" object goes to the
 * TagHotUserPojo mapper and each "shows" element goes to the Show.Pojo mapper. parse walks the
 * object's keys and hands each value to parseField, which fills at most one field per key, so a
 * repeated key keeps its last value. serialize writes the fields that are present in a fixed
 * order: hot_user, shows, nextkey.
 */
package com.quaronia.live.tagdetail.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.Show;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

/**
 * Keys are the API's snake_case names (nextKey is "nextkey", as the request sends it);
 * keys without a branch are skipped.
 */
public final class HotUserAlbumPojo$$JsonObjectMapper extends JsonMapper<HotUserAlbumPojo> {
  /**
   * Both nested mappers are looked up once when the class loads and are shared by every parse and
   * serialize call.
   */
  public static final JsonMapper<TagHotUserPojo> tagHotUserPojoMapper = LoganSquare.mapperFor(TagHotUserPojo.class);
  public static final JsonMapper<Show.Pojo> showPojoMapper = LoganSquare.mapperFor(Show.Pojo.class);

  @Override
  public HotUserAlbumPojo parse(JsonParser jsonParser) throws IOException {
    HotUserAlbumPojo instance = new HotUserAlbumPojo();
    // A parser that has not been advanced yet has no current token, so it is stepped onto the
    // first one. A parser already on a value, as when this mapper is called for a nested field, is
    // left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null, scalar or array here yields null instead of an instance. skipChildren steps
    // over an array so the caller's parser stays in step with the input.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Leaves the parser on the value's last token. For a key that parseField ignored, an object
      // or array value is skipped whole. For a scalar value, this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HotUserAlbumPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("hot_user".equals(fieldName)) {
      instance.hotUser = tagHotUserPojoMapper.parse(jsonParser);
    } else if ("shows".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Show.Pojo> collection = new ArrayList<Show.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(showPojoMapper.parse(jsonParser));
        }
        instance.shows = collection;
      } else {
        // Any value other than an array, such as JSON null or an object, leaves shows null rather
        // than an empty list; an object value is then skipped by the loop in parse.
        instance.shows = null;
      }
    } else if ("nextkey".equals(fieldName)) {
      instance.nextKey = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(HotUserAlbumPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.hotUser != null) {
      jsonGenerator.writeFieldName("hot_user");
      tagHotUserPojoMapper.serialize(object.hotUser, jsonGenerator, true);
    }
    List<Show.Pojo> shows = object.shows;
    if (shows != null) {
      jsonGenerator.writeFieldName("shows");
      jsonGenerator.writeStartArray();
      for (Show.Pojo item : shows) {
        // Null list entries are left out, so a list holding one show and one null is written as a
        // one-element array.
        if (item != null) {
          showPojoMapper.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.nextKey != null) {
      jsonGenerator.writeStringField("nextkey", object.nextKey);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
