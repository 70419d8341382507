/*
 * Converts StoryCell.Pojo to and from JSON with Jackson's streaming parser and generator. parse
 * walks one object key by key and hands each value to parseField, which matches the key and reads
 * the value into its field; parse then skips any nested value left unread, so unknown keys holding
 * objects or arrays are passed over. serialize writes the fields back under the same keys: numbers
 * and booleans always, strings, nested objects and the read user list only when non-null. Media,
 * user and read user values are delegated to the mappers the library returns for their types.
 */
package com.quaronia.live.story.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.BooleanConverter;
import unnamed.IconType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class StoryCell$Pojo$$JsonObjectMapper extends JsonMapper<StoryCell.Pojo> {
  private static final JsonMapper<User.Pojo> userInfoMapper = LoganSquare.mapperFor(User.Pojo.class);
  private static final JsonMapper<StoryMedia.Pojo> mediaMapper = LoganSquare.mapperFor(StoryMedia.Pojo.class);
  private static final JsonMapper<ReadUser.Pojo> readUserMapper = LoganSquare.mapperFor(ReadUser.Pojo.class);
  /**
   * These converters are shared by every call, and is_read and icon_type go through them rather
   * than through plain token reads.
   */
  protected static final BooleanConverter booleanConverter = new BooleanConverter();
  protected static final IconType.Converter iconTypeConverter = new IconType.Converter();

  @Override
  public StoryCell.Pojo parse(JsonParser jsonParser) throws IOException  {
    StoryCell.Pojo instance = new StoryCell.Pojo();

    // A fresh parser has no current token yet, so it is advanced once; a parser already positioned
    // on a value, as when a parent mapper calls in, is used where it stands.
    if (jsonParser.getCurrentToken() == null) { jsonParser.nextToken(); }
    // Any value that isn't an object, including JSON null, is skipped and yields null rather than
    // an empty Pojo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) { jsonParser.skipChildren(); return null; }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();    jsonParser.nextToken();
      // skipChildren only acts when the parser still sits on a START_OBJECT or START_ARRAY, which
      // happens for keys parseField ignores; nested mappers have already moved to their matching
      // end token.
      parseField(instance, fieldName, jsonParser);    jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StoryCell.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Scalar reads fall back rather than throw: a null or non-numeric number value reads as 0, a
    // non-scalar string as null and isChoseScene as false. A key absent from the JSON leaves its
    // field at the Pojo default, so publish_phase_raw stays -1.
    if ("add_time".equals(fieldName)) {    instance.addTime = jsonParser.getValueAsLong();}
    else if ("content".equals(fieldName)) {    instance.content = jsonParser.getValueAsString((String) null);}
    else if ("expire_time".equals(fieldName)) {    instance.expireTime = jsonParser.getValueAsLong();}
    else if ("icon_text".equals(fieldName)) {    instance.iconText = jsonParser.getValueAsString((String) null);}
    else if ("icon_type".equals(fieldName)) {    instance.iconType=iconTypeConverter.parse(jsonParser);}
    else if ("icon_url".equals(fieldName)) {    instance.iconUrl = jsonParser.getValueAsString((String) null);}
    else if ("id".equals(fieldName)) {    instance.id = jsonParser.getValueAsLong();}
    else if ("isChoseScene".equals(fieldName)) {    instance.isChoseScene = jsonParser.getValueAsBoolean(false);}
    else if ("is_read".equals(fieldName)) {    instance.isRead=booleanConverter.parse(jsonParser);}
    else if ("media".equals(fieldName)) {    instance.media = mediaMapper.parse(jsonParser);}
    else if ("publish_phase_raw".equals(fieldName)) {    instance.publishPhaseRaw = jsonParser.getValueAsInt();}
    else if ("read_count".equals(fieldName)) {    instance.readCount = jsonParser.getValueAsInt();}
    else if ("read_users".equals(fieldName)) {
      // Anything other than an array, such as null, clears the list. Each element goes through
      // readUserMapper.parse, so a JSON null element is kept as a null entry; for example [{...},
      // null] yields a list of size 2.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ReadUser.Pojo> list = new ArrayList<ReadUser.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ReadUser.Pojo _item;
          _item = readUserMapper.parse(jsonParser);
          list.add(_item);
        }
        instance.readUsers = list;
      } else {
        instance.readUsers = null;
      }
    }
    else if ("request_id".equals(fieldName)) {    instance.requestId = jsonParser.getValueAsLong();}
    else if ("uid".equals(fieldName)) {    instance.uid = jsonParser.getValueAsLong();}
    else if ("user_info".equals(fieldName)) {    instance.userInfo = userInfoMapper.parse(jsonParser);}
  }

  @Override
  public void serialize(StoryCell.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Primitive fields are written unconditionally, so a zero id still appears as "id":0.
    jsonGenerator.writeNumberField("add_time", object.addTime);
    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    jsonGenerator.writeNumberField("expire_time", object.expireTime);
    if (object.iconText != null) {
      jsonGenerator.writeStringField("icon_text", object.iconText);
    }
    // The converter receives the key and writes it itself, unlike media and user_info, whose key
    // is written here before the nested object.
    iconTypeConverter.serialize(object.iconType, "icon_type", true, jsonGenerator);
    if (object.iconUrl != null) {
      jsonGenerator.writeStringField("icon_url", object.iconUrl);
    }
    jsonGenerator.writeNumberField("id", object.id);
    jsonGenerator.writeBooleanField("isChoseScene", object.isChoseScene);
    booleanConverter.serialize(object.isRead, "is_read", true, jsonGenerator);
    if (object.media != null) {
      jsonGenerator.writeFieldName("media");
      mediaMapper.serialize(object.media, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("publish_phase_raw", object.publishPhaseRaw);
    jsonGenerator.writeNumberField("read_count", object.readCount);
    List<ReadUser.Pojo> lsread_users = object.readUsers;
    if (lsread_users != null) {
      jsonGenerator.writeFieldName("read_users");
      jsonGenerator.writeStartArray();

      // Null entries are dropped, so a list parsed from [{...}, null] is written back as a
      // one-element array; an empty list still produces [].
      for (ReadUser.Pojo findb1 : lsread_users) {
        if (findb1 != null) {
          readUserMapper.serialize(findb1, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("request_id", object.requestId);
    jsonGenerator.writeNumberField("uid", object.uid);
    if (object.userInfo != null) {
      jsonGenerator.writeFieldName("user_info");
      userInfoMapper.serialize(object.userInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
