package com.quaronia.live.chat.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class ChatPhotoData$Tag$$JsonObjectMapper extends JsonMapper<ChatPhotoData.Tag> {
  public static final BooleanTypeConverter BOOLEAN_TYPE_CONVERTER = new BooleanTypeConverter();
  /**
   * These instances belong to this class and are separate from the ones held by
   * ChatPhotoData$$JsonObjectMapper.
   */
  public static final JsonMapper<ChatPhotoData.SenderInfo> COM_NICE_LIVE_CHAT_DATA_CHATPHOTODATA_SENDERINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ChatPhotoData.SenderInfo.class);

  @Override
  public ChatPhotoData.Tag parse(w22 jsonParser) throws IOException {
    ChatPhotoData.Tag instance = new ChatPhotoData.Tag();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // A null result here is what puts null entries into ChatPhotoData.tagLists.
    if (jsonParser.l() != l32.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    while (jsonParser.M() != l32.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.M();
      parseField(instance, fieldName, jsonParser);
      jsonParser.N();
    }
    return instance;
  }

  @Override
  public void parseField(ChatPhotoData.Tag instance, String fieldName, w22 jsonParser) throws IOException {
    if ("cid".equals(fieldName)) {
      instance.cid = jsonParser.I();
    } else if ("content".equals(fieldName)) {
      instance.content = jsonParser.K(null);
    } else if ("ctime".equals(fieldName)) {
      instance.ctime = jsonParser.I();
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.I();
    } else if ("is_read".equals(fieldName)) {
      instance.isRead = BOOLEAN_TYPE_CONVERTER.parse(jsonParser);
    } else if ("pic_x".equals(fieldName)) {
      // Tag coordinates are numeric and cast to float, unlike the String pic_x and pic_y of
      // ChatPhotoData. The two cannot share parsing code.
      instance.picX = (float) jsonParser.E();
    } else if ("pic_y".equals(fieldName)) {
      instance.picY = (float) jsonParser.E();
    } else if ("sender".equals(fieldName)) {
      instance.sender = jsonParser.I();
    } else if ("sender_info".equals(fieldName)) {
      instance.senderInfo = COM_NICE_LIVE_CHAT_DATA_CHATPHOTODATA_SENDERINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(ChatPhotoData.Tag object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    jsonGenerator.E("cid", object.cid);
    if (object.content != null) {
      jsonGenerator.M("content", object.content);
    }
    jsonGenerator.E("ctime", object.ctime);
    jsonGenerator.E("id", object.id);
    BOOLEAN_TYPE_CONVERTER.serialize(object.isRead, "is_read", true, jsonGenerator);
    // Floats are always written, so a tag that had no coordinates serializes with 0 for both.
    jsonGenerator.B("pic_x", object.picX);
    jsonGenerator.B("pic_y", object.picY);
    jsonGenerator.E("sender", object.sender);
    // A null senderInfo omits the key entirely rather than writing a null value.
    if (object.senderInfo != null) {
      jsonGenerator.l("sender_info");
      COM_NICE_LIVE_CHAT_DATA_CHATPHOTODATA_SENDERINFO__JSONOBJECTMAPPER.serialize(object.senderInfo, jsonGenerator, true);
    }
    if (object.type != null) {
      jsonGenerator.M("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
