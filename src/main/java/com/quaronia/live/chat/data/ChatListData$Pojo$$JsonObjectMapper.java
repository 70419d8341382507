package com.quaronia.live.chat.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.chat.data.ChatListData.ExtraInfoPojo;
import com.quaronia.live.chat.data.ChatListData.Pojo;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * LoganSquare mapper for ChatListData.Pojo. Nested blocks go to mappers looked up once at class
 * load, and is_read goes through one shared BooleanTypeConverter.
 */
public final class ChatListData$Pojo$$JsonObjectMapper extends JsonMapper<Pojo> {
  public static final BooleanTypeConverter booleanConverter = new BooleanTypeConverter();
  public static final JsonMapper<Pojo.FriendPojo> friendPojoMapper = LoganSquare.mapperFor(Pojo.FriendPojo.class);
  public static final JsonMapper<ExtraInfoPojo> extraInfoMapper = LoganSquare.mapperFor(ExtraInfoPojo.class);
  public static final JsonMapper<Pojo.SharePojo> sharePojoMapper = LoganSquare.mapperFor(Pojo.SharePojo.class);
  public static final JsonMapper<Pojo.ChatPojo> chatPojoMapper = LoganSquare.mapperFor(Pojo.ChatPojo.class);
  public static final JsonMapper<ChatAudioData> audioMapper = LoganSquare.mapperFor(ChatAudioData.class);

  @Override
  public Pojo parse(JsonParser jsonParser) throws IOException {
    Pojo instance = new Pojo();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    if (jsonParser.l() != JsonToken.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    while (jsonParser.M() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.M();
      parseField(instance, fieldName, jsonParser);
      jsonParser.N();
    }
    return instance;
  }

  @Override
  public void parseField(Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("audio".equals(fieldName)) {
      instance.audio = audioMapper.parse(jsonParser);
    } else if ("ctime".equals(fieldName)) {
      instance.cTime = jsonParser.I();
    } else if ("group_info".equals(fieldName)) {
      instance.groupInfo = chatPojoMapper.parse(jsonParser);
    } else if ("chat_type".equals(fieldName)) {
      instance.chatType = jsonParser.G();
    } else if ("cid".equals(fieldName)) {
      instance.cid = jsonParser.I();
    } else if ("content".equals(fieldName)) {
      instance.content = jsonParser.K(null);
    } else if ("extra".equals(fieldName)) {
      instance.extra = extraInfoMapper.parse(jsonParser);
    } else if ("friend".equals(fieldName)) {
      instance.friend = jsonParser.G();
    } else if ("friend_info".equals(fieldName)) {
      instance.friendInfo = friendPojoMapper.parse(jsonParser);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.I();
    } else if ("is_read".equals(fieldName)) {
      // The converter's Boolean result is unboxed into the primitive field.
      instance.isRead = booleanConverter.parse(jsonParser).booleanValue();
    } else if ("pic_url".equals(fieldName)) {
      instance.picUrl = jsonParser.K(null);
    } else if ("sid".equals(fieldName)) {
      instance.sid = jsonParser.I();
    } else if ("push_word".equals(fieldName)) {
      instance.pushWord = jsonParser.K(null);
    } else if ("receiver".equals(fieldName)) {
      instance.receiver = jsonParser.G();
    } else if ("sender".equals(fieldName)) {
      instance.sender = jsonParser.G();
    } else if ("share_info".equals(fieldName)) {
      instance.shareInfo = sharePojoMapper.parse(jsonParser);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.K(null);
    } else if ("unread_msg_count".equals(fieldName)) {
      instance.unreadMsgCount = jsonParser.G();
    } else if ("user".equals(fieldName)) {
      instance.user = jsonParser.G();
    }
  }

  @Override
  public void serialize(Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    if (object.audio != null) {
      jsonGenerator.l("audio");
      audioMapper.serialize(object.audio, jsonGenerator, true);
    }
    jsonGenerator.E("ctime", object.cTime);
    if (object.groupInfo != null) {
      jsonGenerator.l("group_info");
      chatPojoMapper.serialize(object.groupInfo, jsonGenerator, true);
    }
    jsonGenerator.C("chat_type", object.chatType);
    jsonGenerator.E("cid", object.cid);
    String content = object.content;
    if (content != null) {
      jsonGenerator.M("content", content);
    }
    if (object.extra != null) {
      jsonGenerator.l("extra");
      extraInfoMapper.serialize(object.extra, jsonGenerator, true);
    }
    jsonGenerator.C("friend", object.friend);
    if (object.friendInfo != null) {
      jsonGenerator.l("friend_info");
      friendPojoMapper.serialize(object.friendInfo, jsonGenerator, true);
    }
    jsonGenerator.E("id", object.id);
    BooleanTypeConverter converter = booleanConverter;
    // is_read is written through the same converter instance used for parsing.
    converter.serialize(object.isRead, "is_read", true, jsonGenerator);
    String picUrl = object.picUrl;
    if (picUrl != null) {
      jsonGenerator.M("pic_url", picUrl);
    }
    jsonGenerator.E("sid", object.sid);
    String pushWord = object.pushWord;
    if (pushWord != null) {
      jsonGenerator.M("push_word", pushWord);
    }
    jsonGenerator.C("receiver", object.receiver);
    jsonGenerator.C("sender", object.sender);
    if (object.shareInfo != null) {
      jsonGenerator.l("share_info");
      sharePojoMapper.serialize(object.shareInfo, jsonGenerator, true);
    }
    String type = object.type;
    if (type != null) {
      jsonGenerator.M("type", type);
    }
    jsonGenerator.C("unread_msg_count", object.unreadMsgCount);
    jsonGenerator.C("user", object.user);
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
