/*
 * Maps the JSON page of tag-wall albums to TagAlbumDataPojo and back. parse reads the outer object
 * key by key. parseField fills albums through the shared TagAlbumV2Pojo mapper and sets info and
 * nextKey directly. serialize writes them back in the same order.
 */
package com.quaronia.live.tagwall.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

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
public final class TagAlbumDataPojo$$JsonObjectMapper extends JsonMapper<TagAlbumDataPojo> {
  public static final JsonMapper<TagAlbumV2Pojo> tagAlbumV2PojoMapper = LoganSquare.mapperFor(TagAlbumV2Pojo.class);

  @Override
  public TagAlbumDataPojo parse(JsonParser jsonParser) throws IOException {
    TagAlbumDataPojo instance = new TagAlbumDataPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, JSON null included, gives a null page rather than an empty one.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keys are handled in the order they arrive, so a repeated key overwrites the earlier value.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TagAlbumDataPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("albums".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<TagAlbumV2Pojo> collection = new ArrayList<TagAlbumV2Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(tagAlbumV2PojoMapper.parse(jsonParser));
        }
        instance.albums = collection;
      } else {
        // A JSON null or any value that is not an array leaves albums null, as an absent key does.
        // An empty array gives an empty list, so null and size zero mean different things.
        instance.albums = null;
      }
    } else if ("info".equals(fieldName)) {
      // getValueAsInt falls back to 0 for JSON null or for text that is not a number, while the
      // text "1" gives 1. A missing key also leaves the int at 0.
      instance.info = jsonParser.getValueAsInt();
    } else if ("nextkey".equals(fieldName)) {
      instance.nextKey = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(TagAlbumDataPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<TagAlbumV2Pojo> albums = object.albums;
    if (albums != null) {
      jsonGenerator.writeFieldName("albums");
      jsonGenerator.writeStartArray();
      for (TagAlbumV2Pojo item : albums) {
        if (item != null) {
          tagAlbumV2PojoMapper.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // info is a primitive, so it is always written, even when it is 0.
    jsonGenerator.writeNumberField("info", object.info);
    if (object.nextKey != null) {
      jsonGenerator.writeStringField("nextkey", object.nextKey);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
