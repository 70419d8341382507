/*
 * Converts CheckPkMultiNext objects to and from JSON. parse loops over the keys of one object and
 * sends each key to parseField. parseField passes the three nested objects to their own mappers,
 * reads end through the boolean converter, and leaves every other key to the BaseRespData mapper.
 * serialize writes this class's keys first, then has the parent mapper append its fields inside
 * the same object.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class CheckPkMultiNext$$JsonObjectMapper extends JsonMapper<CheckPkMultiNext> {
  /**
   * Superclass mapper. It handles unknown keys during parsing and writes inherited fields when
   * serialize passes writeStartAndEnd false.
   */
  public static final JsonMapper<BaseRespData> parentMapper = LoganSquare.mapperFor(BaseRespData.class);
  public static final BooleanTypeConverter booleanConverter = new BooleanTypeConverter();
  public static final JsonMapper<MultiPkEnd> multiPkEndMapper = LoganSquare.mapperFor(MultiPkEnd.class);
  /**
   * Handles the agree_repk value; it is the StartPk mapper.
   */
  public static final JsonMapper<StartPk> agreeRepkMapper = LoganSquare.mapperFor(StartPk.class);
  public static final JsonMapper<MultiPkNext> multiPkNextMapper = LoganSquare.mapperFor(MultiPkNext.class);

  @Override
  public CheckPkMultiNext parse(JsonParser jsonParser) throws IOException {
    CheckPkMultiNext instance = new CheckPkMultiNext();
    // Advances a fresh parser onto its first token; a parser already positioned on a nested value
    // is left alone.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as null yields a null result, so a field holding this type stays
    // null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the field name to its value before dispatching.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array that parseField did not consume, such as the value of a key the
      // parent also ignores. It does nothing when the value was fully read.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CheckPkMultiNext instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Each nested key is passed to its object mapper, which returns null when the value is JSON
    // null or not an object. In that case the field is left null.
    if ("agree_repk".equals(fieldName)) {
      instance.agreeRepk = agreeRepkMapper.parse(jsonParser);
    } else if ("end".equals(fieldName)) {
      // When the end key is absent, this branch never runs and the primitive keeps its default of
      // false.
      instance.end = booleanConverter.parse(jsonParser);
    } else if ("multi_pk_end".equals(fieldName)) {
      instance.multiPkEnd = multiPkEndMapper.parse(jsonParser);
    } else if ("multi_pk_next".equals(fieldName)) {
      instance.multiPkNext = multiPkNextMapper.parse(jsonParser);
    } else {
      parentMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CheckPkMultiNext object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Reference fields are written only when set, so a null agreeRepk leaves the key out entirely
    // instead of writing null. end is always passed to the converter.
    if (object.agreeRepk != null) {
      jsonGenerator.writeFieldName("agree_repk");
      agreeRepkMapper.serialize(object.agreeRepk, jsonGenerator, true);
    }
    booleanConverter.serialize(object.end, "end", true, jsonGenerator);
    if (object.multiPkEnd != null) {
      jsonGenerator.writeFieldName("multi_pk_end");
      multiPkEndMapper.serialize(object.multiPkEnd, jsonGenerator, true);
    }
    if (object.multiPkNext != null) {
      jsonGenerator.writeFieldName("multi_pk_next");
      multiPkNextMapper.serialize(object.multiPkNext, jsonGenerator, true);
    }
    // Inherited fields are appended after this class's own fields, inside the object opened above.
    parentMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
