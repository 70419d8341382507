/*
 * Maps LivePkInfoResult to and from JSON. parse loops over an object's fields, and parseField
 * reads the level flag as a boolean and the two levels and two remaining times as ints. The levels
 * are stored straight into the fields and the times through setters. serialize writes all five
 * keys every time because they are primitives, so a missing value goes out as false or 0.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LivePkInfoResult$$JsonObjectMapper extends JsonMapper<LivePkInfoResult> {
  @Override
  public LivePkInfoResult parse(JsonParser jsonParser) throws IOException {
    LivePkInfoResult instance = new LivePkInfoResult();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object returns null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Unknown keys are ignored by parseField; this skips their nested value if they have one.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LivePkInfoResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("is_show_pk_level".equals(fieldName)) {
      // getValueAsBoolean also reads a non-zero number or the string "true" as true; other values
      // give false.
      instance.isShowPkLevel = jsonParser.getValueAsBoolean();
    } else if ("left_pk_level".equals(fieldName)) {
      instance.leftPkLevel = jsonParser.getValueAsInt();
    } else if ("part1_remain_time".equals(fieldName)) {
      // Numeric strings are converted, so "30" gives 30; null and values that cannot be converted
      // give 0.
      instance.setPart1RemainTime(jsonParser.getValueAsInt());
    } else if ("part2_remain_time".equals(fieldName)) {
      instance.setPart2RemainTime(jsonParser.getValueAsInt());
    } else if ("right_pk_level".equals(fieldName)) {
      instance.rightPkLevel = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(LivePkInfoResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Written even when absent from the input, so a round trip turns a missing key into an
    // explicit value.
    jsonGenerator.writeBooleanField("is_show_pk_level", object.isShowPkLevel);

    jsonGenerator.writeNumberField("left_pk_level", object.leftPkLevel);

    jsonGenerator.writeNumberField("part1_remain_time", object.getPart1RemainTime());

    jsonGenerator.writeNumberField("part2_remain_time", object.getPart2RemainTime());

    jsonGenerator.writeNumberField("right_pk_level", object.rightPkLevel);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
