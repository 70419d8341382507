/*
 * Maps FocaIconInfo to JSON. is_usable goes through a BooleanConverter, redirect is read as text,
 * and every other key is handed to the BaseRespData mapper. serialize always writes is_usable,
 * writes redirect when it is non-null, then writes the parent's fields in the same object.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import unnamed.BooleanConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class FocaIconInfo$$JsonObjectMapper extends JsonMapper<FocaIconInfo> {
  public static final JsonMapper<BaseRespData> PARENT_OBJECT_MAPPER = LoganSquare.mapperFor(BaseRespData.class);
  /**
   * One converter instance, created at class load and shared by all parse and serialize calls.
   */
  public static final BooleanConverter IS_USABLE_TYPE_CONVERTER = new BooleanConverter();

  @Override
  public FocaIconInfo parse(JsonParser jsonParser) throws IOException {
    FocaIconInfo instance = new FocaIconInfo();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FocaIconInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("is_usable".equals(fieldName)) {
      // The converter returns a Boolean object, which is unboxed here into the primitive field.
      instance.usable = IS_USABLE_TYPE_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("redirect".equals(fieldName)) {
      instance.setRedirect(jsonParser.getValueAsString(null));
    } else {
      PARENT_OBJECT_MAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(FocaIconInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Passing the field name and true lets the converter write the "is_usable" key itself along
    // with the value.
    IS_USABLE_TYPE_CONVERTER.serialize(object.isUsable(), "is_usable", true, jsonGenerator);

    if (object.getRedirect() != null) {
      jsonGenerator.writeStringField("redirect", object.getRedirect());
    }
    // Parent fields are appended without braces of their own.
    PARENT_OBJECT_MAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
