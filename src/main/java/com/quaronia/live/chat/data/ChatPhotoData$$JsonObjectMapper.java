/*
 * Converts ChatPhotoData to and from JSON with Jackson's streaming parser and generator. parse
 * walks one object's keys and passes each value to parseField, which sets the matching field. The
 * photo, sender_info and taglists values go to the Photo, SenderInfo and Tag mappers held in
 * static fields. serialize writes the fields back under the same keys.
 */
package com.quaronia.live.chat.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class ChatPhotoData$$JsonObjectMapper extends JsonMapper<ChatPhotoData> {
  /**
   * These static fields are created once when the class loads and are reused by every parse and
   * serialize call.
   */
  public static final BooleanTypeConverter BOOLEAN_TYPE_CONVERTER = new BooleanTypeConverter();
  public static final JsonMapper<ChatPhotoData.Tag> COM_NICE_LIVE_CHAT_DATA_CHATPHOTODATA_TAG__JSONOBJECTMAPPER = LoganSquare.mapperFor(ChatPhotoData.Tag.class);
  public static final JsonMapper<ChatPhotoData.Photo> COM_NICE_LIVE_CHAT_DATA_CHATPHOTODATA_PHOTO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ChatPhotoData.Photo.class);
  public static final JsonMapper<ChatPhotoData.SenderInfo> COM_NICE_LIVE_CHAT_DATA_CHATPHOTODATA_SENDERINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ChatPhotoData.SenderInfo.class);

  @Override
  public ChatPhotoData parse(JsonParser jsonParser) throws IOException {
    ChatPhotoData instance = new ChatPhotoData();
    // A fresh parser has no current token yet, so it is advanced once. A parser handed over by an
    // enclosing mapper already sits on the value and is left alone.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or an array is skipped whole and yields null rather than an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This skips an object or array value that parseField left unread, such as one under an
      // unknown key. After a nested mapper has read up to its END_OBJECT, this call does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ChatPhotoData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cid".equals(fieldName)) {
      // getValueAsLong converts numeric text, so "42" gives 42. It yields 0 for a value it cannot
      // convert.
      instance.cid = jsonParser.getValueAsLong();
    } else if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    } else if ("ctime".equals(fieldName)) {
      instance.ctime = jsonParser.getValueAsLong();
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    } else if ("is_read".equals(fieldName)) {
      instance.isRead = BOOLEAN_TYPE_CONVERTER.parse(jsonParser);
    } else if ("photo".equals(fieldName)) {
      instance.photo = COM_NICE_LIVE_CHAT_DATA_CHATPHOTODATA_PHOTO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("pic_x".equals(fieldName)) {
      // These are kept as text, unlike Tag's float fields, so the number 0.5 becomes "0.5".
      instance.picX = jsonParser.getValueAsString(null);
    } else if ("pic_y".equals(fieldName)) {
      instance.picY = jsonParser.getValueAsString(null);
    } else if ("sender".equals(fieldName)) {
      instance.sender = jsonParser.getValueAsLong();
    } else if ("sender_info".equals(fieldName)) {
      instance.senderInfo = COM_NICE_LIVE_CHAT_DATA_CHATPHOTODATA_SENDERINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("sid".equals(fieldName)) {
      instance.sid = jsonParser.getValueAsLong();
    } else if ("taglists".equals(fieldName)) {
      // A non-array value, JSON null included, sets the list to null. An absent key keeps the
      // empty list from the field initializer.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ChatPhotoData.Tag> collection = new ArrayList<ChatPhotoData.Tag>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A null element adds a null entry, because Tag's parse returns null for it.
          collection.add(COM_NICE_LIVE_CHAT_DATA_CHATPHOTODATA_TAG__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.tagLists = collection;
      } else {
        instance.tagLists = null;
      }
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ChatPhotoData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive fields are always written, so an unset id is emitted as 0. Reference fields are
    // written only when non-null.
    jsonGenerator.writeNumberField("cid", object.cid);
    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    jsonGenerator.writeNumberField("ctime", object.ctime);
    jsonGenerator.writeNumberField("id", object.id);
    BOOLEAN_TYPE_CONVERTER.serialize(object.isRead, "is_read", true, jsonGenerator);
    if (object.photo != null) {
      jsonGenerator.writeFieldName("photo");
      COM_NICE_LIVE_CHAT_DATA_CHATPHOTODATA_PHOTO__JSONOBJECTMAPPER.serialize(object.photo, jsonGenerator, true);
    }
    if (object.picX != null) {
      jsonGenerator.writeStringField("pic_x", object.picX);
    }
    if (object.picY != null) {
      jsonGenerator.writeStringField("pic_y", object.picY);
    }
    jsonGenerator.writeNumberField("sender", object.sender);
    if (object.senderInfo != null) {
      jsonGenerator.writeFieldName("sender_info");
      COM_NICE_LIVE_CHAT_DATA_CHATPHOTODATA_SENDERINFO__JSONOBJECTMAPPER.serialize(object.senderInfo, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("sid", object.sid);
    // A null list leaves out the key, while an empty list writes an empty array.
    List<ChatPhotoData.Tag> tagList = object.tagLists;
    if (tagList != null) {
      jsonGenerator.writeFieldName("taglists");
      jsonGenerator.writeStartArray();
      for (ChatPhotoData.Tag element : tagList) {
        // Null entries are dropped, so a parsed list [tag, null] is written back with one element.
        if (element != null) {
          COM_NICE_LIVE_CHAT_DATA_CHATPHOTODATA_TAG__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
