/*
 * Converts TeenagerConfigData to and from JSON using Jackson's streaming parser and generator
 * under LoganSquare's JsonMapper contract. parse checks that the input starts an object, then
 * walks its fields, handing each name and value to parseField. parseField fills the matching
 * property and passes nested objects to the Config and StringWithLan mappers held in static
 * fields. serialize writes the same keys back, leaving out null references while the two ints and
 * youngSwitch are always written. The writeStartAndEnd flag lets a caller place these fields
 * inside an object it has already opened.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class TeenagerConfigData$$JsonObjectMapper extends JsonMapper<TeenagerConfigData> {
  /**
   * One converter instance, created once when the class loads, handles young_switch both when
   * parsing and when serializing.
   */
  public static final BooleanTypeConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new BooleanTypeConverter();

  /**
   * Both nighttime_config and timeout_config go through this single Config mapper, looked up once
   * when the class loads.
   */
  private static final JsonMapper<TeenagerConfigData.Config> COM_NICE_LIVE_DATA_ENUMERABLE_TEENAGERCONFIGDATA_CONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(TeenagerConfigData.Config.class);
  private static final JsonMapper<StringWithLan> COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithLan.class);

  @Override
  public TeenagerConfigData parse(JsonParser jsonParser) throws IOException {
    TeenagerConfigData instance = new TeenagerConfigData();
    // A parser that has not been advanced has no current token, so stepping once puts it on the
    // opening token and the check below works whether or not the caller already advanced.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as JSON null or an array, yields null. skipChildren
    // steps over an array so the caller's parser ends on that value's last token.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token, and the extra nextToken moves onto the value before
    // parseField reads it.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField the parser sits on a scalar or on the closing token of a nested value it
      // consumed, where this does nothing. For an unknown key with an object or array value it
      // skips the whole subtree so the loop lands on the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TeenagerConfigData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys matching no branch are ignored. getValueAsString(null) gives null for JSON null or a
    // non-scalar value, and getValueAsInt gives 0 when the value cannot be read as a number, so
    // "usage_time": null leaves usageTime at 0.
    if ("end_time".equals(fieldName)) {
      instance.endTime = jsonParser.getValueAsString(null);
    } else if ("nighttime_config".equals(fieldName)) {
      instance.nighttimeConfig = COM_NICE_LIVE_DATA_ENUMERABLE_TEENAGERCONFIGDATA_CONFIG__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("start_time".equals(fieldName)) {
      instance.startTime = jsonParser.getValueAsString(null);
    } else if ("timeout_config".equals(fieldName)) {
      instance.timeoutConfig = COM_NICE_LIVE_DATA_ENUMERABLE_TEENAGERCONFIGDATA_CONFIG__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("usage_time".equals(fieldName)) {
      instance.usageTime = jsonParser.getValueAsInt();
    } else if ("young_interval_time".equals(fieldName)) {
      instance.youngIntervalTime = jsonParser.getValueAsInt();
    } else if ("young_password".equals(fieldName)) {
      instance.youngPassword = jsonParser.getValueAsString(null);
    } else if ("young_switch".equals(fieldName)) {
      instance.youngSwitch = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("young_title".equals(fieldName)) {
      instance.youngTitle = COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(TeenagerConfigData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.endTime != null) {
      jsonGenerator.writeStringField("end_time", object.endTime);
    }
    if (object.nighttimeConfig != null) {
      jsonGenerator.writeFieldName("nighttime_config");
      COM_NICE_LIVE_DATA_ENUMERABLE_TEENAGERCONFIGDATA_CONFIG__JSONOBJECTMAPPER.serialize(object.nighttimeConfig, jsonGenerator, true);
    }
    if (object.startTime != null) {
      jsonGenerator.writeStringField("start_time", object.startTime);
    }
    if (object.timeoutConfig != null) {
      jsonGenerator.writeFieldName("timeout_config");
      COM_NICE_LIVE_DATA_ENUMERABLE_TEENAGERCONFIGDATA_CONFIG__JSONOBJECTMAPPER.serialize(object.timeoutConfig, jsonGenerator, true);
    }
    // The ints have no null state, so usage_time and young_interval_time are always emitted,
    // including a 0 left by a key that was absent on parse.
    jsonGenerator.writeNumberField("usage_time", object.usageTime);
    jsonGenerator.writeNumberField("young_interval_time", object.youngIntervalTime);
    if (object.youngPassword != null) {
      jsonGenerator.writeStringField("young_password", object.youngPassword);
    }
    // young_switch is also written unconditionally, through the same converter used in parseField.
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.youngSwitch, "young_switch", true, jsonGenerator);
    if (object.youngTitle != null) {
      jsonGenerator.writeFieldName("young_title");
      COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.serialize(object.youngTitle, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
