/*
 * Converts CheckPkMultiStart objects to and from JSON. parse iterates over the keys of one object,
 * and parseField routes each key by name. The two flags use the shared boolean converter, and the
 * four nested objects use their own mappers. Anything else goes to the BaseRespData mapper.
 * serialize mirrors this: nested objects are written only when non-null, both flags always go
 * through the converter, and the parent mapper appends inherited fields last within the same
 * object.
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

public final class CheckPkMultiStart$$JsonObjectMapper extends JsonMapper<CheckPkMultiStart> {
  /**
   * Superclass mapper. It is the fallback for unrecognised keys, and serialize calls it with
   * writeStartAndEnd false so no extra braces are written.
   */
  public static final JsonMapper<BaseRespData> parentMapper = LoganSquare.mapperFor(BaseRespData.class);
  /**
   * One converter instance serves both is_start and end, while parsing and while writing.
   */
  public static final BooleanTypeConverter booleanConverter = new BooleanTypeConverter();
  /**
   * StartPk mapper used for the check_result key.
   */
  public static final JsonMapper<StartPk> checkResultMapper = LoganSquare.mapperFor(StartPk.class);
  public static final JsonMapper<MultiPkNext> multiPkNextMapper = LoganSquare.mapperFor(MultiPkNext.class);
  public static final JsonMapper<ExitLinkPk> exitLinkPkMapper = LoganSquare.mapperFor(ExitLinkPk.class);
  public static final JsonMapper<LiveTypeInfo> liveTypeInfoMapper = LoganSquare.mapperFor(LiveTypeInfo.class);

  @Override
  public CheckPkMultiStart parse(JsonParser jsonParser) throws IOException {
    CheckPkMultiStart instance = new CheckPkMultiStart();
    // Advances a parser that has not yet read anything; nested calls arrive already positioned on
    // the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for a value that is not an object, so a missing or null sub-document does not
    // produce an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes a nested object or array that no branch read. Without it, the next loop step
      // would treat inner tokens as keys of this object.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CheckPkMultiStart instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Nested mappers return null for JSON null, which leaves the field null exactly as if the key
    // were absent.
    if ("check_result".equals(fieldName)) {
      instance.checkResult = checkResultMapper.parse(jsonParser);
    } else if ("end".equals(fieldName)) {
      instance.end = booleanConverter.parse(jsonParser);
    } else if ("exit_link_pk".equals(fieldName)) {
      instance.exitLinkPk = exitLinkPkMapper.parse(jsonParser);
    } else if ("is_start".equals(fieldName)) {
      // Shares the converter with end. An absent is_start key leaves the primitive at false.
      instance.isStart = booleanConverter.parse(jsonParser);
    } else if ("live_type_info".equals(fieldName)) {
      instance.liveTypeInfo = liveTypeInfoMapper.parse(jsonParser);
    } else if ("multi_pk_next".equals(fieldName)) {
      instance.multiPkNext = multiPkNextMapper.parse(jsonParser);
    } else {
      parentMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CheckPkMultiStart object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each nested object is written only when non-null, so a parse-then-serialize round trip
    // leaves out the keys that were null or missing.
    if (object.checkResult != null) {
      jsonGenerator.writeFieldName("check_result");
      checkResultMapper.serialize(object.checkResult, jsonGenerator, true);
    }
    booleanConverter.serialize(object.end, "end", true, jsonGenerator);
    if (object.exitLinkPk != null) {
      jsonGenerator.writeFieldName("exit_link_pk");
      exitLinkPkMapper.serialize(object.exitLinkPk, jsonGenerator, true);
    }
    // Both flags are handed to the converter on every call, whatever their value.
    booleanConverter.serialize(object.isStart, "is_start", true, jsonGenerator);
    if (object.liveTypeInfo != null) {
      jsonGenerator.writeFieldName("live_type_info");
      liveTypeInfoMapper.serialize(object.liveTypeInfo, jsonGenerator, true);
    }
    if (object.multiPkNext != null) {
      jsonGenerator.writeFieldName("multi_pk_next");
      multiPkNextMapper.serialize(object.multiPkNext, jsonGenerator, true);
    }
    // Adds BaseRespData's fields after this class's own fields, inside the same object.
    parentMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
