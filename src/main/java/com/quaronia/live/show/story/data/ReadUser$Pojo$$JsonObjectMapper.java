/*
 * Reads and writes ReadUser.Pojo as a JSON object through Jackson's streaming parser and
 * generator. parse walks the keys and lets parseField fill one field per key, handing user_info
 * and from_type to the shared User.Pojo mapper and IconType converter held in static fields;
 * serialize writes the same keys back.
 */
package com.quaronia.live.show.story.data;

import unnamed.IconType;
import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.User;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ReadUser$Pojo$$JsonObjectMapper extends JsonMapper<ReadUser.Pojo> {
  public static final IconType.Converter iconTypeConverter = new IconType.Converter();

  public static final JsonMapper<User.Pojo> userInfoMapper = LoganSquare.mapperFor(User.Pojo.class);

  @Override
  public ReadUser.Pojo parse(JsonParser jsonParser) throws IOException {
    ReadUser.Pojo instance = new ReadUser.Pojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as JSON null, is skipped whole and yields null instead of an
    // empty Pojo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // When parseField ignored a key whose value is an object or array, this jumps to its
      // matching end so the next token is a key; after a scalar or a nested mapper call it does
      // nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ReadUser.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("add_time".equals(fieldName)) {
      instance.addTime = jsonParser.getValueAsLong();
    } else if ("from_id".equals(fieldName)) {
      instance.fromId = jsonParser.getValueAsLong();
    } else if ("from_text".equals(fieldName)) {
      instance.fromText = jsonParser.getValueAsString(null);
    } else if ("from_type".equals(fieldName)) {
      instance.fromType = iconTypeConverter.parse(jsonParser);
    } else if ("user_info".equals(fieldName)) {
      instance.userInfo = userInfoMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(ReadUser.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitives are always written, so a zero add_time appears as 0, while a null from_text or
    // user_info is left out and reads back as null.
    jsonGenerator.writeNumberField("add_time", object.addTime);
    jsonGenerator.writeNumberField("from_id", object.fromId);
    if (object.fromText != null) {
      jsonGenerator.writeStringField("from_text", object.fromText);
    }
    iconTypeConverter.serialize(object.fromType, "from_type", true, jsonGenerator);
    if (object.userInfo != null) {
      jsonGenerator.writeFieldName("user_info");
      userInfoMapper.serialize(object.userInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
