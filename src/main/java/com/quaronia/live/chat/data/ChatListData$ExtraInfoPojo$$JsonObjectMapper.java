/*
 * Reads and writes the extra display object of a chat list entry, mapping display1 to display5 and
 * display_type onto ExtraInfoPojo. parse walks the object key by key through parseField.
 * parseField hands each nested display object to its own mapper on the same parser, so every
 * nested call must leave the parser on that object's closing brace. serialize writes only non-null
 * members, and writeStartAndEnd decides whether the braces come from here or from the caller.
 */
package com.quaronia.live.chat.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.chat.data.ChatListData.ExtraInfoPojo;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ChatListData$ExtraInfoPojo$$JsonObjectMapper extends JsonMapper<ExtraInfoPojo> {
  /**
   * Resolved once at class initialisation and shared by all parse and serialize calls.
   */
  public static final JsonMapper<ExtraInfoPojo.Display4Pojo> display4Mapper = LoganSquare.mapperFor(ExtraInfoPojo.Display4Pojo.class);
  public static final JsonMapper<ExtraInfoPojo.Display5Pojo> display5Mapper = LoganSquare.mapperFor(ExtraInfoPojo.Display5Pojo.class);
  public static final JsonMapper<ExtraInfoPojo.Display1Pojo> display1Mapper = LoganSquare.mapperFor(ExtraInfoPojo.Display1Pojo.class);
  public static final JsonMapper<ExtraInfoPojo.Display3Pojo> display3Mapper = LoganSquare.mapperFor(ExtraInfoPojo.Display3Pojo.class);
  public static final JsonMapper<ExtraInfoPojo.Display2Pojo> display2Mapper = LoganSquare.mapperFor(ExtraInfoPojo.Display2Pojo.class);

  @Override
  public ExtraInfoPojo parse(JsonParser jsonParser) throws IOException {
    ExtraInfoPojo instance = new ExtraInfoPojo();
    // A fresh parser has no current token, so it is moved onto the first one; a nested call is
    // already sitting on the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A JSON null or an array yields null; skipChildren steps over an array so the caller's
      // parser stays aligned.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes any object or array value that parseField left unread, such as one under an
      // unknown key; after a nested mapper has stopped on its END_OBJECT this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ExtraInfoPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("display1".equals(fieldName)) {
      instance.display1 = display1Mapper.parse(jsonParser);
    } else if ("display2".equals(fieldName)) {
      instance.display2 = display2Mapper.parse(jsonParser);
    } else if ("display3".equals(fieldName)) {
      instance.display3 = display3Mapper.parse(jsonParser);
    } else if ("display4".equals(fieldName)) {
      instance.display4 = display4Mapper.parse(jsonParser);
    } else if ("display5".equals(fieldName)) {
      instance.display5 = display5Mapper.parse(jsonParser);
    } else if ("display_type".equals(fieldName)) {
      // Stored as text, and left null for a JSON null.
      instance.displayType = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ExtraInfoPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each display that is set is written as its key followed by its own braced object.
    if (object.display1 != null) {
      jsonGenerator.writeFieldName("display1");
      display1Mapper.serialize(object.display1, jsonGenerator, true);
    }
    if (object.display2 != null) {
      jsonGenerator.writeFieldName("display2");
      display2Mapper.serialize(object.display2, jsonGenerator, true);
    }
    if (object.display3 != null) {
      jsonGenerator.writeFieldName("display3");
      display3Mapper.serialize(object.display3, jsonGenerator, true);
    }
    if (object.display4 != null) {
      jsonGenerator.writeFieldName("display4");
      display4Mapper.serialize(object.display4, jsonGenerator, true);
    }
    if (object.display5 != null) {
      jsonGenerator.writeFieldName("display5");
      display5Mapper.serialize(object.display5, jsonGenerator, true);
    }
    String displayType = object.displayType;
    if (displayType != null) {
      jsonGenerator.writeStringField("display_type", displayType);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
