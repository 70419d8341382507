/*
 * Reads and writes CommonAddress.City as a flat JSON object of five string fields. parse checks
 * for a starting object, then passes each key to parseField. Keys other than cn, en, i18n, id and
 * parent are ignored, with no parent mapper behind them. serialize writes only the fields that are
 * not null.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class CommonAddress$City$$JsonObjectMapper extends JsonMapper<CommonAddress.City> {
  @Override
  public CommonAddress.City parse(JsonParser jsonParser) throws IOException {
    CommonAddress.City instance = new CommonAddress.City();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Null or non-object input is skipped and returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // An unknown key whose value is an object or array is ignored by parseField, so this skips
      // that value whole before the next key is read.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CommonAddress.City instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cn".equals(fieldName)) {
      // Every field uses getValueAsString: a number such as 42 becomes "42", while JSON null or a
      // nested value gives null.
      instance.cn = jsonParser.getValueAsString(null);
    } else if ("en".equals(fieldName)) {
      instance.en = jsonParser.getValueAsString(null);
    } else if ("i18n".equals(fieldName)) {
      instance.i18n = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("parent".equals(fieldName)) {
      instance.parent = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CommonAddress.City object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.cn != null) {
      jsonGenerator.writeStringField("cn", object.cn);
    }
    if (object.en != null) {
      jsonGenerator.writeStringField("en", object.en);
    }
    if (object.i18n != null) {
      jsonGenerator.writeStringField("i18n", object.i18n);
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.parent != null) {
      jsonGenerator.writeStringField("parent", object.parent);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
