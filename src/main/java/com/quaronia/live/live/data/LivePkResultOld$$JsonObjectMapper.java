/*
 * Converts LivePkResultOld to and from JSON using Jackson's streaming parser and generator. parse
 * walks the top-level object one field at a time and passes each name and value to parseField.
 * parseField fills the matching field, hands pk_info to the PkInfo mapper and sends any other name
 * to the BaseRespData mapper. serialize writes the same keys in alphabetical order, then lets the
 * base mapper add its fields inside the same object, so the braces are written only once.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LivePkResultOld$$JsonObjectMapper extends JsonMapper<LivePkResultOld> {
  /**
   * Both mappers are looked up once when the class loads. parseField and serialize share them for
   * the inherited fields and the nested pk_info object.
   */
  public static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);
  public static final JsonMapper<LivePkResultOld.PkInfo> pkInfoMapper = LoganSquare.mapperFor(LivePkResultOld.PkInfo.class);

  @Override
  public LivePkResultOld parse(JsonParser jsonParser) throws IOException {
    LivePkResultOld instance = new LivePkResultOld();
    // A parser that has not been read yet has no current token, so it is advanced once to reach
    // the first token of the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as JSON null or an array, yields null. skipChildren
    // moves past an array so the caller's parser ends on the close of the skipped value.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a FIELD_NAME token, and nextToken then moves onto its value before
    // parseField reads it. The loop stops at the object's closing brace.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left a nested object or array unread, such as an unknown key whose value is
      // {...}, this skips to its end so the next nextToken lands on the following field name.
      // After a scalar, or a nested object that was fully parsed and ends on END_OBJECT, it does
      // nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LivePkResultOld instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("end".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null or a container, so end stays null and
      // serialize later leaves it out.
      instance.end = jsonParser.getValueAsString(null);
    } else if ("is_show_pk_level".equals(fieldName)) {
      instance.showPkLevel = jsonParser.getValueAsBoolean();
    } else if ("left_pk_level".equals(fieldName)) {
      // Values that cannot be read as numbers fall back to getValueAsInt's default of 0.
      instance.leftPkLevel = jsonParser.getValueAsInt();
    } else if ("part1_remain_time".equals(fieldName)) {
      instance.part1RemainTime = jsonParser.getValueAsInt();
    } else if ("part2_remain_time".equals(fieldName)) {
      instance.part2RemainTime = jsonParser.getValueAsInt();
    } else if ("pk_info".equals(fieldName)) {
      // The nested mapper consumes the object up to its END_OBJECT, or returns null when pk_info
      // is not an object.
      instance.pkInfo = pkInfoMapper.parse(jsonParser);
    } else if ("result".equals(fieldName)) {
      instance.result = jsonParser.getValueAsString(null);
    } else if ("right_pk_level".equals(fieldName)) {
      instance.rightPkLevel = jsonParser.getValueAsInt();
    } else {
      // Names not handled above, including unknown ones, go to the BaseRespData mapper for the
      // inherited fields.
      baseRespDataMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(LivePkResultOld object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null string or a null pkInfo is left out entirely, while primitive fields are always
    // written, so a default instance still emits zeros and false.
    if (object.end != null) {
      jsonGenerator.writeStringField("end", object.end);
    }
    jsonGenerator.writeBooleanField("is_show_pk_level", object.showPkLevel);
    jsonGenerator.writeNumberField("left_pk_level", object.leftPkLevel);
    jsonGenerator.writeNumberField("part1_remain_time", object.part1RemainTime);
    jsonGenerator.writeNumberField("part2_remain_time", object.part2RemainTime);
    if (object.pkInfo != null) {
      jsonGenerator.writeFieldName("pk_info");
      // true makes the nested mapper open and close its own object after the field name written
      // just above.
      pkInfoMapper.serialize(object.pkInfo, jsonGenerator, true);
    }
    if (object.result != null) {
      jsonGenerator.writeStringField("result", object.result);
    }
    jsonGenerator.writeNumberField("right_pk_level", object.rightPkLevel);

    // false keeps the base fields inside this object instead of starting a second one.
    LivePkResultOld$$JsonObjectMapper.baseRespDataMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
