/*
 * Converts a tag album object, with its nested shows, between JSON and TagAlbumV2Pojo. parse walks
 * the keys, and parseField matches each one against the API's names. It reads numbers as boxed
 * values so that JSON null stays null, reads the two flags through BooleanTypeConverter and reads
 * each show through the shared Show.Pojo mapper. serialize writes the same keys back and skips
 * members that are null. The exception is small, a primitive that is always written.
 */
package com.quaronia.live.tagwall.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.Show;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class TagAlbumV2Pojo$$JsonObjectMapper extends JsonMapper<TagAlbumV2Pojo> {
  /**
   * One converter instance, built once when the class loads, serves both flag fields and every
   * call.
   */
  public static final BooleanTypeConverter booleanConverter = new BooleanTypeConverter();
  public static final JsonMapper<Show.Pojo> showPojoMapper = LoganSquare.mapperFor(Show.Pojo.class);

  @Override
  public TagAlbumV2Pojo parse(JsonParser jsonParser) throws IOException {
    TagAlbumV2Pojo instance = new TagAlbumV2Pojo();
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
  public void parseField(TagAlbumV2Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // JSON null is kept as null, not 0. Any other token goes through getValueAsLong, so
      // "id":"42" gives 42 and text that is not a number gives 0.
      instance.id = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.valueOf(jsonParser.getValueAsLong());
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    } else if ("count".equals(fieldName)) {
      instance.count = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Integer.valueOf(jsonParser.getValueAsInt());
    } else if ("shows".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Show.Pojo> collection = new ArrayList<Show.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed by the Show.Pojo mapper. A null element becomes a null entry,
          // which serialize later drops.
          collection.add(showPojoMapper.parse(jsonParser));
        }
        instance.shows = collection;
      } else {
        // A value that is not an array, JSON null included, sets shows to null. An empty array
        // gives an empty list.
        instance.shows = null;
      }
    } else if ("pic_url".equals(fieldName)) {
      instance.picUrl = jsonParser.getValueAsString(null);
    } else if ("is_online".equals(fieldName)) {
      // What counts as true or false is up to BooleanTypeConverter. This branch runs only when the
      // key is present, so an absent key leaves isOnline null.
      instance.isOnline = booleanConverter.parse(jsonParser);
    } else if ("subtitle".equals(fieldName)) {
      instance.subtitle = jsonParser.getValueAsString(null);
    } else if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("link".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    } else if ("update_time".equals(fieldName)) {
      instance.updateTime = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.valueOf(jsonParser.getValueAsLong());
    } else if ("alias".equals(fieldName)) {
      instance.alias = jsonParser.getValueAsString(null);
    } else if ("small".equals(fieldName)) {
      // small is a primitive boolean, so an absent key leaves it false.
      instance.small = booleanConverter.parse(jsonParser);
    }
  }

  @Override
  public void serialize(TagAlbumV2Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.id != null) {
      jsonGenerator.writeNumberField("id", object.id);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (object.count != null) {
      jsonGenerator.writeNumberField("count", object.count);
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
    if (object.picUrl != null) {
      jsonGenerator.writeStringField("pic_url", object.picUrl);
    }
    // isOnline is written only when it is set, so a null flag is left out instead of being written
    // as false.
    if (object.isOnline != null) {
      booleanConverter.serialize(object.isOnline, "is_online", true, jsonGenerator);
    }
    if (object.subtitle != null) {
      jsonGenerator.writeStringField("subtitle", object.subtitle);
    }
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    if (object.link != null) {
      jsonGenerator.writeStringField("link", object.link);
    }
    if (object.updateTime != null) {
      jsonGenerator.writeNumberField("update_time", object.updateTime);
    }
    if (object.alias != null) {
      jsonGenerator.writeStringField("alias", object.alias);
    }
    // small has no null check and is always written, so an album parsed without the key is written
    // back with small false.
    booleanConverter.serialize(object.small, "small", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
