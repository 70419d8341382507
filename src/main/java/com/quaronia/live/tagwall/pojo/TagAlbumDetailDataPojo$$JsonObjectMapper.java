/*
 * Maps one page of a tag album to TagAlbumDetailDataPojo and back. parse walks the outer object,
 * and parseField hands "tag" to the shared TagV2Pojo mapper and each "shows" element to the
 * Show.Pojo mapper. serialize writes tag, shows and nextkey back, leaving out any that are null.
 */
package com.quaronia.live.tagwall.pojo;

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
public final class TagAlbumDetailDataPojo$$JsonObjectMapper extends JsonMapper<TagAlbumDetailDataPojo> {
  /**
   * Both element mappers are resolved once when the class loads and shared by every call.
   */
  public static final JsonMapper<TagV2Pojo> tagV2PojoMapper = LoganSquare.mapperFor(TagV2Pojo.class);
  public static final JsonMapper<Show.Pojo> showPojoMapper = LoganSquare.mapperFor(Show.Pojo.class);

  @Override
  public TagAlbumDetailDataPojo parse(JsonParser jsonParser) throws IOException {
    TagAlbumDetailDataPojo instance = new TagAlbumDetailDataPojo();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TagAlbumDetailDataPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("tag".equals(fieldName)) {
      // The TagV2Pojo mapper returns null for anything but an object, so "tag":null or a string
      // leaves tag null. It leaves the parser on the object's closing brace, where the
      // skipChildren after this call does nothing.
      instance.tag = tagV2PojoMapper.parse(jsonParser);
    } else if ("shows".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Show.Pojo> collection = new ArrayList<Show.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(showPojoMapper.parse(jsonParser));
        }
        instance.shows = collection;
      } else {
        instance.shows = null;
      }
    } else if ("nextkey".equals(fieldName)) {
      // getValueAsString(null) returns the text of a string and the digits of a number (12 gives
      // "12"). It returns null for JSON null or a nested value.
      instance.nextKey = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(TagAlbumDetailDataPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.tag != null) {
      jsonGenerator.writeFieldName("tag");
      // Passing true makes the nested mapper open and close the tag's own object after the field
      // name.
      tagV2PojoMapper.serialize(object.tag, jsonGenerator, true);
    }
    List<Show.Pojo> shows = object.shows;
    if (shows != null) {
      jsonGenerator.writeFieldName("shows");
      jsonGenerator.writeStartArray();
      for (Show.Pojo item : shows) {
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
