/*
 * Maps a category JSON object to and from PasterCategory.Category for LoganSquare, using Jackson's
 * streaming parser and generator. parse walks the object key by key and hands each value to
 * parseField, which fills the matching string field. serialize writes the same five keys back and
 * leaves out any field that is null.
 */
package com.quaronia.live.photoeditor.data.model;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class PasterCategory$Category$$JsonObjectMapper extends JsonMapper<PasterCategory.Category> {

  @Override
  public PasterCategory.Category parse(JsonParser jsonParser) throws IOException {
    PasterCategory.Category instance = new PasterCategory.Category();
    // A fresh parser has not read any token yet, so one step moves it onto the first token. A
    // parser already positioned by an enclosing mapper is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as a string or a JSON null, is skipped and gives null
    // rather than an empty Category.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips whatever object or array value parseField left unread, so the next step lands on the
      // following key. For example, the unknown key "extra": {"a": 1} is ignored this way.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PasterCategory.Category instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A JSON null gives null through the default argument. So an explicit "back_pic": null
    // replaces the "" default, while an absent key keeps it.
    if ("back_pic".equals(fieldName)) {
      instance.backPic = jsonParser.getValueAsString((String) null);
    } else if ("intro_cn".equals(fieldName)) {
      instance.introCn = jsonParser.getValueAsString((String) null);
    } else if ("cn".equals(fieldName)) {
      instance.chineseName = jsonParser.getValueAsString((String) null);
    } else if ("en".equals(fieldName)) {
      instance.englishName = jsonParser.getValueAsString((String) null);
    } else if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(PasterCategory.Category object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // False when the caller has already opened the object and only wants the fields written into
    // it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.backPic != null) {
      jsonGenerator.writeStringField("back_pic", object.backPic);
    }
    if (object.introCn != null) {
      jsonGenerator.writeStringField("intro_cn", object.introCn);
    }
    if (object.chineseName != null) {
      jsonGenerator.writeStringField("cn", object.chineseName);
    }
    if (object.englishName != null) {
      jsonGenerator.writeStringField("en", object.englishName);
    }
    if (object.icon != null) {
      jsonGenerator.writeStringField("icon", object.icon);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
