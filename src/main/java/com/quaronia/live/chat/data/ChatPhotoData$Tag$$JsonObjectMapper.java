/*
 * Reads and writes ChatPhotoData.Tag, one element of ChatPhotoData's taglists array. parse follows
 * the same loop as the ChatPhotoData mapper and hands each value to parseField. sender_info goes
 * to the SenderInfo mapper held in a static field, and is_read goes through the converter.
 * serialize mirrors the keys but always writes the numeric fields, pic_x and pic_y included. The
 * direction field has no key here, so it is neither read nor written.
 */
package com.quaronia.live.chat.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class ChatPhotoData$Tag$$JsonObjectMapper extends JsonMapper<ChatPhotoData.Tag> {
  /**
   * Both fields are created once when the class loads and are shared by all calls.
   */
  public static final BooleanTypeConverter BOOLEAN_TYPE_CONVERTER = new BooleanTypeConverter();
  public static final JsonMapper<ChatPhotoData.SenderInfo> COM_NICE_LIVE_CHAT_DATA_CHATPHOTODATA_SENDERINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ChatPhotoData.SenderInfo.class);

  @Override
  public ChatPhotoData.Tag parse(JsonParser jsonParser) throws IOException {
    ChatPhotoData.Tag instance = new ChatPhotoData.Tag();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // For a JSON null inside taglists, this null is what the list receives.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This is a no-op after the nested SenderInfo mapper has consumed its object. Otherwise it
      // skips unread structures under unknown keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ChatPhotoData.Tag instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cid".equals(fieldName)) {
      instance.cid = jsonParser.getValueAsLong();
    } else if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    } else if ("ctime".equals(fieldName)) {
      instance.ctime = jsonParser.getValueAsLong();
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    } else if ("is_read".equals(fieldName)) {
      instance.isRead = BOOLEAN_TYPE_CONVERTER.parse(jsonParser);
    } else if ("pic_x".equals(fieldName)) {
      // Unlike in ChatPhotoData, pic_x is a float here. The number 0.25 and the text "0.25" both
      // give 0.25f, and a value getValueAsDouble cannot convert gives 0.
      instance.picX = (float) jsonParser.getValueAsDouble();
    } else if ("pic_y".equals(fieldName)) {
      instance.picY = (float) jsonParser.getValueAsDouble();
    } else if ("sender".equals(fieldName)) {
      instance.sender = jsonParser.getValueAsLong();
    } else if ("sender_info".equals(fieldName)) {
      instance.senderInfo = COM_NICE_LIVE_CHAT_DATA_CHATPHOTODATA_SENDERINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ChatPhotoData.Tag object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("cid", object.cid);
    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    jsonGenerator.writeNumberField("ctime", object.ctime);
    jsonGenerator.writeNumberField("id", object.id);
    BOOLEAN_TYPE_CONVERTER.serialize(object.isRead, "is_read", true, jsonGenerator);
    // Floats are written as numbers, so a tag parsed without pic_x is written back with pic_x 0.
    jsonGenerator.writeNumberField("pic_x", object.picX);
    jsonGenerator.writeNumberField("pic_y", object.picY);
    jsonGenerator.writeNumberField("sender", object.sender);
    // sender_info is written, inside its own braces, only when it is present.
    if (object.senderInfo != null) {
      jsonGenerator.writeFieldName("sender_info");
      COM_NICE_LIVE_CHAT_DATA_CHATPHOTODATA_SENDERINFO__JSONOBJECTMAPPER.serialize(object.senderInfo, jsonGenerator, true);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
