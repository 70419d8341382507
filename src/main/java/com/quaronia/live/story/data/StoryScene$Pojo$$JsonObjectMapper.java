/*
 * Reads and writes a story scene's wire form as one JSON object. parse walks the keys and hands
 * each value to parseField. parseField fills scalars directly, reads the avatars, stories and
 * lives arrays element by element, and leaves the scene type and the flags to type converters.
 * serialize writes the same keys back: numbers and flags every time, other values only when not
 * null. Nested stories and lives go to the StoryCell.Pojo and Live.Pojo mappers, fetched once when
 * this class loads.
 */
package com.quaronia.live.story.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.live.data.Live;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import unnamed.BooleanConverter;

/**
 * Maps StoryScene.Pojo. type goes through SceneType's converter and the flags through
 * BooleanConverter; stories and lives use the mappers of their own Pojos.
 */
public final class StoryScene$Pojo$$JsonObjectMapper extends JsonMapper<StoryScene.Pojo> {
  protected static final BooleanConverter booleanConverter = new BooleanConverter();
  protected static final SceneType.SceneTypeConverter sceneTypeConverter = new SceneType.SceneTypeConverter();
  /**
   * Shared by parse and serialize for every element of stories.
   */
  private static final JsonMapper<StoryCell.Pojo> cellMapper = LoganSquare.mapperFor(StoryCell.Pojo.class);
  private static final JsonMapper<Live.Pojo> liveMapper = LoganSquare.mapperFor(Live.Pojo.class);

  @Override
  public StoryScene.Pojo parse(JsonParser jsonParser) throws IOException {
    StoryScene.Pojo instance = new StoryScene.Pojo();
    // An unadvanced parser has no current token, so the first step moves onto the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A value that is not an object, such as JSON null, yields null; for an array, skipChildren
      // moves past its contents so the caller resumes after it.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the value of an unknown key that is an object or array. After a scalar, or after a
      // known array was read up to its END_ARRAY, it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StoryScene.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // getValueAsLong falls back to 0 for null or for text that is not a number, so a bad id
      // reads as 0, the same as an absent key.
      instance.id = jsonParser.getValueAsLong();
    } else if ("type".equals(fieldName)) {
      // The converter goes through SceneType.fromValue, so a JSON null or a type string the enum
      // does not list leaves sceneType null.
      instance.sceneType = sceneTypeConverter.parse(jsonParser);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("avatar".equals(fieldName)) {
      instance.avatar = jsonParser.getValueAsString(null);
    } else if ("avatars".equals(fieldName)) {
      // A value that is not an array clears the list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Entries are read as strings, so a JSON null element is kept as a null entry; serialize
          // later drops it.
          list.add(jsonParser.getValueAsString(null));
        }
        instance.avatars = list;
      } else {
        instance.avatars = null;
      }
    } else if ("uid".equals(fieldName)) {
      instance.uid = jsonParser.getValueAsLong();
    } else if ("live_id".equals(fieldName)) {
      instance.liveId = jsonParser.getValueAsLong();
    } else if ("live_pic".equals(fieldName)) {
      instance.livePic = jsonParser.getValueAsString(null);
    } else if ("play_url".equals(fieldName)) {
      instance.playUrl = jsonParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsInt();
    } else if ("is_verified".equals(fieldName)) {
      instance.isVerified = booleanConverter.parse(jsonParser);
    } else if ("is_qa".equals(fieldName)) {
      instance.isQa = booleanConverter.parse(jsonParser);
    } else if ("qa_id".equals(fieldName)) {
      instance.qaId = jsonParser.getValueAsLong();
    } else if ("unread_count".equals(fieldName)) {
      instance.unreadCount = jsonParser.getValueAsInt();
    } else if ("channel".equals(fieldName)) {
      instance.channel = jsonParser.getValueAsString(null);
    } else if ("source_id".equals(fieldName)) {
      instance.sourceId = jsonParser.getValueAsLong();
    } else if ("nextkey".equals(fieldName)) {
      instance.nextKey = jsonParser.getValueAsString(null);
    } else if ("stories".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<StoryCell.Pojo> list = new ArrayList<StoryCell.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A non-object element such as null makes cellMapper.parse return null, and that null is
          // kept: "stories": [{...}, null] gives a two-entry list, and StoryScene.valueOf later
          // drops the null.
          list.add(cellMapper.parse(jsonParser));
        }
        instance.cells = list;
      } else {
        instance.cells = null;
      }
    } else if ("lives".equals(fieldName)) {
      // lives starts as an empty list; a value that is not an array sets it to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Live.Pojo> list = new ArrayList<Live.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(liveMapper.parse(jsonParser));
        }
        instance.lives = list;
      } else {
        instance.lives = null;
      }
    }
  }

  @Override
  public void serialize(StoryScene.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive fields cannot be null, so id, uid, live_id, status, qa_id, unread_count and
    // source_id are always written, an unset one as 0.
    jsonGenerator.writeNumberField("id", object.id);
    if (object.sceneType != null) {
      // The true asks the converter to write the "type" field name before the string value.
      sceneTypeConverter.serialize(object.sceneType, "type", true, jsonGenerator);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.avatar != null) {
      jsonGenerator.writeStringField("avatar", object.avatar);
    }
    List<String> avatars = object.avatars;
    if (avatars != null) {
      jsonGenerator.writeFieldName("avatars");
      jsonGenerator.writeStartArray();
      for (String avatar : avatars) {
        // Null avatars are dropped on writing, so a list [a, null, b] reads back as [a, b] and the
        // later entries shift position.
        if (avatar != null) {
          jsonGenerator.writeString(avatar);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("uid", object.uid);
    jsonGenerator.writeNumberField("live_id", object.liveId);
    if (object.livePic != null) {
      jsonGenerator.writeStringField("live_pic", object.livePic);
    }
    if (object.playUrl != null) {
      jsonGenerator.writeStringField("play_url", object.playUrl);
    }
    jsonGenerator.writeNumberField("status", object.status);
    // The flags are written every time, also when false.
    booleanConverter.serialize(object.isVerified, "is_verified", true, jsonGenerator);
    booleanConverter.serialize(object.isQa, "is_qa", true, jsonGenerator);
    jsonGenerator.writeNumberField("qa_id", object.qaId);
    jsonGenerator.writeNumberField("unread_count", object.unreadCount);
    if (object.channel != null) {
      jsonGenerator.writeStringField("channel", object.channel);
    }
    jsonGenerator.writeNumberField("source_id", object.sourceId);
    if (object.nextKey != null) {
      jsonGenerator.writeStringField("nextkey", object.nextKey);
    }
    List<StoryCell.Pojo> cells = object.cells;
    if (cells != null) {
      jsonGenerator.writeFieldName("stories");
      jsonGenerator.writeStartArray();
      for (StoryCell.Pojo cell : cells) {
        // Null cells are skipped, and each cell is written as a full object with its own braces.
        if (cell != null) {
          cellMapper.serialize(cell, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<Live.Pojo> lives = object.lives;
    if (lives != null) {
      jsonGenerator.writeFieldName("lives");
      jsonGenerator.writeStartArray();
      for (Live.Pojo live : lives) {
        if (live != null) {
          liveMapper.serialize(live, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
