/*
 * Maps StoryCell.Pojo to and from a JSON object with the same parse, parseField and serialize
 * pattern as the ReadUser mapper, over more keys. Nested values are delegated: user_info to the
 * User.Pojo mapper, media to the StoryMedia.Pojo mapper, each read_users element to the
 * ReadUser.Pojo mapper, and icon_type and is_read to type converters, all obtained once into
 * static fields. serialize always writes numeric and boolean keys, and writes strings, nested
 * objects and the read_users array only when they are non-null.
 */
package com.quaronia.live.show.story.data;

import unnamed.IconType;
import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.story.data.StoryMedia;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class StoryCell$Pojo$$JsonObjectMapper extends JsonMapper<StoryCell.Pojo> {
  public static final IconType.Converter iconTypeConverter = new IconType.Converter();

  public static final BooleanTypeConverter readStateConverter = new BooleanTypeConverter();

  public static final JsonMapper<User.Pojo> userInfoMapper = LoganSquare.mapperFor(User.Pojo.class);

  public static final JsonMapper<StoryMedia.Pojo> mediaMapper = LoganSquare.mapperFor(StoryMedia.Pojo.class);

  public static final JsonMapper<ReadUser.Pojo> readUserMapper = LoganSquare.mapperFor(ReadUser.Pojo.class);

  @Override
  public StoryCell.Pojo parse(JsonParser jsonParser) throws IOException {
    StoryCell.Pojo instance = new StoryCell.Pojo();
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
      // Skips the value of a key parseField ignored, e.g. "extra":{"a":1}, so the loop resumes at
      // the next key; after scalars and nested mapper calls it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StoryCell.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("add_time".equals(fieldName)) {
      instance.addTime = jsonParser.getValueAsLong();
    } else if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    } else if ("expire_time".equals(fieldName)) {
      instance.expireTime = jsonParser.getValueAsLong();
    } else if ("icon_text".equals(fieldName)) {
      instance.iconText = jsonParser.getValueAsString(null);
    } else if ("icon_type".equals(fieldName)) {
      instance.iconType = iconTypeConverter.parse(jsonParser);
    } else if ("icon_url".equals(fieldName)) {
      instance.iconUrl = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    } else if ("isChoseScene".equals(fieldName)) {
      // Jackson's getValueAsBoolean also turns a nonzero integer into true and gives false for
      // values it cannot convert; is_read instead goes through BooleanTypeConverter, whose Boolean
      // result is unboxed into the primitive field.
      instance.choseScene = jsonParser.getValueAsBoolean();
    } else if ("is_read".equals(fieldName)) {
      instance.isRead = readStateConverter.parse(jsonParser).booleanValue();
    } else if ("media".equals(fieldName)) {
      instance.media = mediaMapper.parse(jsonParser);
    } else if ("publish_phase_raw".equals(fieldName)) {
      // When this key is absent the Pojo keeps its initial value of -1.
      instance.publishPhase = jsonParser.getValueAsInt();
    } else if ("read_count".equals(fieldName)) {
      instance.readCount = jsonParser.getValueAsInt();
    } else if ("read_users".equals(fieldName)) {
      // Only an array fills the list; JSON null or any scalar sets it to null, and an object value
      // is then skipped by the skipChildren in parse.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ReadUser.Pojo> readUsers = new ArrayList<ReadUser.Pojo>();
        // Each element parse leaves the parser on that element's closing token, so nextToken moves
        // on to the next element or to the array's end. A null element makes readUserMapper.parse
        // return null, which is still added, so [{...}, null] gives a list of size 2.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ReadUser.Pojo readUser = readUserMapper.parse(jsonParser);
          readUsers.add(readUser);
        }
        instance.readUsers = readUsers;
      } else {
        instance.readUsers = null;
      }
    } else if ("request_id".equals(fieldName)) {
      instance.requestId = jsonParser.getValueAsLong();
    } else if ("uid".equals(fieldName)) {
      instance.userId = jsonParser.getValueAsLong();
    } else if ("user_info".equals(fieldName)) {
      instance.userInfo = userInfoMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(StoryCell.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("add_time", object.addTime);
    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    jsonGenerator.writeNumberField("expire_time", object.expireTime);
    if (object.iconText != null) {
      jsonGenerator.writeStringField("icon_text", object.iconText);
    }
    iconTypeConverter.serialize(object.iconType, "icon_type", true, jsonGenerator);
    if (object.iconUrl != null) {
      jsonGenerator.writeStringField("icon_url", object.iconUrl);
    }
    jsonGenerator.writeNumberField("id", object.id);
    // choseScene and isRead are primitives, so both keys are written every time.
    jsonGenerator.writeBooleanField("isChoseScene", object.choseScene);
    readStateConverter.serialize(object.isRead, "is_read", true, jsonGenerator);
    if (object.media != null) {
      jsonGenerator.writeFieldName("media");
      mediaMapper.serialize(object.media, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("publish_phase_raw", object.publishPhase);
    jsonGenerator.writeNumberField("read_count", object.readCount);
    List<ReadUser.Pojo> readUsers = object.readUsers;
    if (readUsers != null) {
      jsonGenerator.writeFieldName("read_users");
      jsonGenerator.writeStartArray();
      // Null entries are skipped, so a list [a, null] is written as a one-element array and reads
      // back with size 1.
      for (ReadUser.Pojo readUser : readUsers) {
        if (readUser != null) {
          readUserMapper.serialize(readUser, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("request_id", object.requestId);
    jsonGenerator.writeNumberField("uid", object.userId);
    if (object.userInfo != null) {
      jsonGenerator.writeFieldName("user_info");
      userInfoMapper.serialize(object.userInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
