/*
 * Converts ReadUser.Pojo to and from JSON with the Jackson streaming API for LoganSquare, handing
 * from_type to its type converter and user_info to the User.Pojo mapper.
 */
package com.quaronia.live.story.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.User;

import java.io.IOException;

import unnamed.FromType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ReadUser$Pojo$$JsonObjectMapper extends JsonMapper<ReadUser.Pojo> {
  protected static final FromType.FromTypeConverter typeConverter = new FromType.FromTypeConverter();
  private static final JsonMapper<User.Pojo> userInfoMapper = LoganSquare.mapperFor(User.Pojo.class);

  @Override
  public final ReadUser.Pojo parse(JsonParser jsonParser) throws IOException {
    ReadUser.Pojo instance = new ReadUser.Pojo();
    // On a fresh parser no token has been read yet, so the first one is fetched; anything other
    // than an object is skipped and yields null.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // For each field the parser moves from the name to the value, parseField reads it, then
    // skipChildren jumps over any object or array left unread, such as an unknown nested field.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(ReadUser.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unrecognized names are ignored; a non-numeric add_time or from_id yields 0, and from_text
    // becomes null for a JSON null.
    if ("add_time".equals(fieldName)) {
      instance.addTime = jsonParser.getValueAsLong();
    } else if ("from_id".equals(fieldName)) {
      instance.fromId = jsonParser.getValueAsLong();
    } else if ("from_text".equals(fieldName)) {
      instance.fromText = jsonParser.getValueAsString(null);
    } else if ("from_type".equals(fieldName)) {
      instance.fromType = typeConverter.parse(jsonParser);
    } else if ("user_info".equals(fieldName)) {
      instance.userInfo = userInfoMapper.parse(jsonParser);
    }
  }

  @Override
  public final void serialize(ReadUser.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Both numbers are always written, even when 0; from_text and user_info appear only when
    // non-null, and from_type is written by its converter.
    jsonGenerator.writeNumberField("add_time", object.addTime);
    jsonGenerator.writeNumberField("from_id", object.fromId);
    if (object.fromText != null) {
      jsonGenerator.writeStringField("from_text", object.fromText);
    }
    typeConverter.serialize(object.fromType, "from_type", true, jsonGenerator);
    if (object.userInfo != null) {
      jsonGenerator.writeFieldName("user_info");
      userInfoMapper.serialize(object.userInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
