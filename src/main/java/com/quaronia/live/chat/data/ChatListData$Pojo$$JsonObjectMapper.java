/*
 * Converts one chat list entry between JSON and ChatListData.Pojo, the raw form that
 * ChatListData.fromPojo later flattens. parse walks the top-level object, and parseField routes
 * each key to a primitive read, to the shared boolean converter, or to a nested mapper. The nested
 * mappers cover audio, group_info, extra, friend_info and share_info, and each consumes its own
 * object from the same parser. serialize mirrors this: nested and string fields appear only when
 * non-null, while numeric fields and is_read are always written.
 */
package com.quaronia.live.chat.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.chat.data.ChatListData.ExtraInfoPojo;
import com.quaronia.live.chat.data.ChatListData.Pojo;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ChatListData$Pojo$$JsonObjectMapper extends JsonMapper<Pojo> {
  /**
   * One converter instance serves both parsing and writing of is_read.
   */
  public static final BooleanTypeConverter booleanConverter = new BooleanTypeConverter();
  public static final JsonMapper<Pojo.FriendPojo> friendPojoMapper = LoganSquare.mapperFor(Pojo.FriendPojo.class);
  public static final JsonMapper<ExtraInfoPojo> extraInfoMapper = LoganSquare.mapperFor(ExtraInfoPojo.class);
  public static final JsonMapper<Pojo.SharePojo> sharePojoMapper = LoganSquare.mapperFor(Pojo.SharePojo.class);
  public static final JsonMapper<Pojo.ChatPojo> chatPojoMapper = LoganSquare.mapperFor(Pojo.ChatPojo.class);
  /**
   * ChatAudioData's mapper is looked up through LoganSquare in the same way as the nested
   * ChatListData types.
   */
  public static final JsonMapper<ChatAudioData> audioMapper = LoganSquare.mapperFor(ChatAudioData.class);

  @Override
  public Pojo parse(JsonParser jsonParser) throws IOException {
    Pojo instance = new Pojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level JSON null or array parses to null rather than to an empty Pojo.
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
  public void parseField(Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("audio".equals(fieldName)) {
      // Each nested mapper starts on the value token the loop advanced to, so it sees
      // START_OBJECT, or returns null for a JSON null and leaves the field null.
      instance.audio = audioMapper.parse(jsonParser);
    } else if ("ctime".equals(fieldName)) {
      instance.cTime = jsonParser.getValueAsLong();
    } else if ("group_info".equals(fieldName)) {
      instance.groupInfo = chatPojoMapper.parse(jsonParser);
    } else if ("chat_type".equals(fieldName)) {
      // fromPojo later uses chat_type to choose between friend_info and group_info; when the key
      // is absent it keeps the Pojo default 0.
      instance.chatType = jsonParser.getValueAsInt();
    } else if ("cid".equals(fieldName)) {
      instance.cid = jsonParser.getValueAsLong();
    } else if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    } else if ("extra".equals(fieldName)) {
      instance.extra = extraInfoMapper.parse(jsonParser);
    } else if ("friend".equals(fieldName)) {
      // friend, receiver, sender and user are read as int here, while ChatListData holds them as
      // long, so they are widened only when copied.
      instance.friend = jsonParser.getValueAsInt();
    } else if ("friend_info".equals(fieldName)) {
      instance.friendInfo = friendPojoMapper.parse(jsonParser);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    } else if ("is_read".equals(fieldName)) {
      // is_read goes through BooleanTypeConverter and is unboxed into the primitive field.
      instance.isRead = booleanConverter.parse(jsonParser).booleanValue();
    } else if ("pic_url".equals(fieldName)) {
      instance.picUrl = jsonParser.getValueAsString(null);
    } else if ("sid".equals(fieldName)) {
      // sid stays sid here and becomes ChatListData.pid in fromPojo.
      instance.sid = jsonParser.getValueAsLong();
    } else if ("push_word".equals(fieldName)) {
      instance.pushWord = jsonParser.getValueAsString(null);
    } else if ("receiver".equals(fieldName)) {
      instance.receiver = jsonParser.getValueAsInt();
    } else if ("sender".equals(fieldName)) {
      instance.sender = jsonParser.getValueAsInt();
    } else if ("share_info".equals(fieldName)) {
      instance.shareInfo = sharePojoMapper.parse(jsonParser);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    } else if ("unread_msg_count".equals(fieldName)) {
      instance.unreadMsgCount = jsonParser.getValueAsInt();
    } else if ("user".equals(fieldName)) {
      instance.user = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.audio != null) {
      jsonGenerator.writeFieldName("audio");
      audioMapper.serialize(object.audio, jsonGenerator, true);
    }
    // Numeric fields are primitives and are always written, so an entry parsed without ctime still
    // serializes it as 0.
    jsonGenerator.writeNumberField("ctime", object.cTime);
    if (object.groupInfo != null) {
      jsonGenerator.writeFieldName("group_info");
      chatPojoMapper.serialize(object.groupInfo, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("chat_type", object.chatType);
    jsonGenerator.writeNumberField("cid", object.cid);
    String content = object.content;
    if (content != null) {
      jsonGenerator.writeStringField("content", content);
    }
    if (object.extra != null) {
      jsonGenerator.writeFieldName("extra");
      extraInfoMapper.serialize(object.extra, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("friend", object.friend);
    if (object.friendInfo != null) {
      jsonGenerator.writeFieldName("friend_info");
      friendPojoMapper.serialize(object.friendInfo, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("id", object.id);
    BooleanTypeConverter converter = booleanConverter;
    // The converter receives the key and the generator, so it writes the is_read entry rather than
    // this method.
    converter.serialize(object.isRead, "is_read", true, jsonGenerator);
    String picUrl = object.picUrl;
    if (picUrl != null) {
      jsonGenerator.writeStringField("pic_url", picUrl);
    }
    jsonGenerator.writeNumberField("sid", object.sid);
    String pushWord = object.pushWord;
    if (pushWord != null) {
      jsonGenerator.writeStringField("push_word", pushWord);
    }
    jsonGenerator.writeNumberField("receiver", object.receiver);
    jsonGenerator.writeNumberField("sender", object.sender);
    if (object.shareInfo != null) {
      // Writing the key first and then the nested object with writeStartAndEnd true produces
      // share_info followed by a braced object; the other nested fields follow the same pattern.
      jsonGenerator.writeFieldName("share_info");
      sharePojoMapper.serialize(object.shareInfo, jsonGenerator, true);
    }
    String type = object.type;
    if (type != null) {
      jsonGenerator.writeStringField("type", type);
    }
    jsonGenerator.writeNumberField("unread_msg_count", object.unreadMsgCount);
    jsonGenerator.writeNumberField("user", object.user);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
