/*
 * Maps the nested punishment_content object. Its "author" and "user" keys each hold a TextUiStyle
 * that the TextUiStyle mapper parses and writes. The type has no base mapper, so parseField
 * ignores any other key and the loop in parse then skips it.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.TextUiStyle;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class PunishmentInfo$PunishmentContent$$JsonObjectMapper extends JsonMapper<PunishmentInfo.PunishmentContent> {
  /**
   * One mapper instance serves both keys because both hold the same type.
   */
  public static final JsonMapper<TextUiStyle> TEXTUISTYLE__JSONOBJECTMAPPER = LoganSquare.mapperFor(TextUiStyle.class);

  @Override
  public PunishmentInfo.PunishmentContent parse(JsonParser jsonParser) throws IOException {
    PunishmentInfo.PunishmentContent instance = new PunishmentInfo.PunishmentContent();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // An unknown key whose value is an object or array is passed over here, since parseField
      // reads nothing for it.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PunishmentInfo.PunishmentContent instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("author".equals(fieldName)) {
      instance.setAuthor(TEXTUISTYLE__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("user".equals(fieldName)) {
      instance.setUser(TEXTUISTYLE__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(PunishmentInfo.PunishmentContent object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null styles are omitted, so parsing the output back leaves the same field null.
    if (object.getAuthor() != null) {
      jsonGenerator.writeFieldName("author");
      TEXTUISTYLE__JSONOBJECTMAPPER.serialize(object.getAuthor(), jsonGenerator, true);
    }

    if (object.getUser() != null) {
      jsonGenerator.writeFieldName("user");
      TEXTUISTYLE__JSONOBJECTMAPPER.serialize(object.getUser(), jsonGenerator, true);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
