/*
 * Converts ChatAudioData to and from JSON using a streaming Jackson parser and generator. parse
 * walks one JSON object and hands each field to parseField, which fills the matching field by key.
 * serialize writes the same keys back. The shared static booleanConverter handles the "overdue"
 * flag in both directions, so its reading and writing rules stay paired.
 */
package com.quaronia.live.chat.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ChatAudioData$$JsonObjectMapper extends JsonMapper<ChatAudioData> {
  public static final BooleanTypeConverter booleanConverter = new BooleanTypeConverter();

  @Override
  public ChatAudioData parse(JsonParser jsonParser) throws IOException {
    ChatAudioData instance = new ChatAudioData();
    // A fresh parser has no current token yet, so it is advanced once; a parser already positioned
    // on a value is used as is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, is skipped whole and yields
    // null instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name to its value before parseField reads it.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left a nested object or array unread, for example under an unknown key, this
      // skips past it so the next loop step lands on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ChatAudioData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys not listed here are ignored, and the field keeps its default.
    if ("audio_path".equals(fieldName)) {
      instance.audioPath = jsonParser.getValueAsString(null);
    } else if ("audio_url".equals(fieldName)) {
      instance.audioUrl = jsonParser.getValueAsString(null);
    } else if ("expire_time".equals(fieldName)) {
      instance.expireTime = jsonParser.getValueAsLong();
    } else if ("overdue".equals(fieldName)) {
      instance.overdue = booleanConverter.parse(jsonParser).booleanValue();
    } else if ("overdue_toast".equals(fieldName)) {
      instance.overdueToast = jsonParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString(null);
    } else if ("time".equals(fieldName)) {
      // time is read as a double and narrowed to float, so 3.5 stays 3.5 but any extra precision
      // is lost.
      instance.time = (float) jsonParser.getValueAsDouble();
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    } else if ("upload_key".equals(fieldName)) {
      instance.uploadKey = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ChatAudioData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null strings are left out of the output, while the numeric and boolean fields are always
    // written; a fresh instance still gives expire_time 0, overdue through the converter and time
    // 0.0.
    if (object.audioPath != null) {
      jsonGenerator.writeStringField("audio_path", object.audioPath);
    }

    if (object.audioUrl != null) {
      jsonGenerator.writeStringField("audio_url", object.audioUrl);
    }

    jsonGenerator.writeNumberField("expire_time", object.expireTime);
    booleanConverter.serialize(object.overdue, "overdue", true, jsonGenerator);

    if (object.overdueToast != null) {
      jsonGenerator.writeStringField("overdue_toast", object.overdueToast);
    }

    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }

    jsonGenerator.writeNumberField("time", object.time);

    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }

    if (object.uploadKey != null) {
      jsonGenerator.writeStringField("upload_key", object.uploadKey);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
