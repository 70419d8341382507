/*
 * Maps the live-room dialog model to and from JSON through streaming Jackson tokens. parse walks
 * one JSON object and hands each field to parseField, which fills the matching model field.
 * serialize writes the model back under the same snake_case keys. Keys that parseField does not
 * recognise are skipped, and so are nested values, so the payload can carry extra data without
 * breaking parsing.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class LiveNormalDialog$$JsonObjectMapper extends JsonMapper<LiveNormalDialog> {
  public static final BooleanTypeConverter booleanConverter = new BooleanTypeConverter();

  @Override
  public LiveNormalDialog parse(JsonParser jsonParser)
      throws IOException {
    LiveNormalDialog instance = new LiveNormalDialog();
    // A parser that has not been advanced yet has no current token, so it is moved once onto the
    // first token before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any top-level value that is not an object, such as JSON null or an array, is skipped whole
    // and yields null instead of a half-filled instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name to its value, so parseField always sees the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the value was an object or array that parseField did not consume, for example under an
      // unknown key, this jumps past it so the next loop step lands on the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveNormalDialog instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    // Names are matched exactly and are case-sensitive. A name with no branch leaves the instance
    // untouched.
    if ("block_anchor".equals(fieldName)) {
      instance.blockAnchor = booleanConverter.parse(jsonParser).booleanValue();
    } else if ("btn_cancel".equals(fieldName)) {
      // The null default applies when the value is JSON null, an object or an array. Numbers and
      // booleans come back as their text form.
      instance.btnCancel = jsonParser.getValueAsString(null);
    } else if ("btn_cancel_en".equals(fieldName)) {
      instance.btnCancelEn = jsonParser.getValueAsString(null);
    } else if ("btn_confirm".equals(fieldName)) {
      instance.btnConfirm = jsonParser.getValueAsString(null);
    } else if ("btn_confirm_en".equals(fieldName)) {
      instance.btnConfirmEn = jsonParser.getValueAsString(null);
    } else if ("confirm_url".equals(fieldName)) {
      instance.confirmUrl = jsonParser.getValueAsString(null);
    } else if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    } else if ("content_en".equals(fieldName)) {
      instance.contentEn = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("title_en".equals(fieldName)) {
      instance.titleEn = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(LiveNormalDialog object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields inside an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The primitive flag has no null state, so block_anchor is written on every call, as false
    // when unset.
    booleanConverter.serialize(object.blockAnchor, "block_anchor", true, jsonGenerator);
    // Null strings are left out rather than written as JSON null. Parsing the output again leaves
    // those fields null, which keeps the round trip consistent.
    if (object.btnCancel != null) {
      jsonGenerator.writeStringField("btn_cancel", object.btnCancel);
    }
    if (object.btnCancelEn != null) {
      jsonGenerator.writeStringField("btn_cancel_en", object.btnCancelEn);
    }
    if (object.btnConfirm != null) {
      jsonGenerator.writeStringField("btn_confirm", object.btnConfirm);
    }
    if (object.btnConfirmEn != null) {
      jsonGenerator.writeStringField("btn_confirm_en", object.btnConfirmEn);
    }
    if (object.confirmUrl != null) {
      jsonGenerator.writeStringField("confirm_url", object.confirmUrl);
    }
    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    if (object.contentEn != null) {
      jsonGenerator.writeStringField("content_en", object.contentEn);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.titleEn != null) {
      jsonGenerator.writeStringField("title_en", object.titleEn);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
