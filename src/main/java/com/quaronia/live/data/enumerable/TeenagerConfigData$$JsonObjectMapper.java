package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class TeenagerConfigData$$JsonObjectMapper extends JsonMapper<TeenagerConfigData> {
  public static final BooleanTypeConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new BooleanTypeConverter();

  private static final JsonMapper<TeenagerConfigData.Config> COM_NICE_LIVE_DATA_ENUMERABLE_TEENAGERCONFIGDATA_CONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(TeenagerConfigData.Config.class);
  private static final JsonMapper<StringWithLan> COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithLan.class);

  /**
   * Returns null, not an object, when the current token is not START_OBJECT. Otherwise each key up
   * to END_OBJECT is handed to parseField.
   */
  @Override
  public TeenagerConfigData parse(w22 jsonParser) throws IOException {
    TeenagerConfigData instance = new TeenagerConfigData();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    if (jsonParser.l() != l32.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    while (jsonParser.M() != l32.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.M();
      parseField(instance, fieldName, jsonParser);
      jsonParser.N();
    }
    return instance;
  }

  /**
   * Keys not listed here are ignored. A key missing from the input leaves its field at the
   * default: false, 0 or null.
   */
  @Override
  public void parseField(TeenagerConfigData instance, String fieldName, w22 jsonParser) throws IOException {
    if ("end_time".equals(fieldName)) {
      instance.endTime = jsonParser.K(null);
    } else if ("nighttime_config".equals(fieldName)) {
      // Both nested configs go through the Config mapper, which yields null for any value that is
      // not an object.
      instance.nighttimeConfig = COM_NICE_LIVE_DATA_ENUMERABLE_TEENAGERCONFIGDATA_CONFIG__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("start_time".equals(fieldName)) {
      instance.startTime = jsonParser.K(null);
    } else if ("timeout_config".equals(fieldName)) {
      instance.timeoutConfig = COM_NICE_LIVE_DATA_ENUMERABLE_TEENAGERCONFIGDATA_CONFIG__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("usage_time".equals(fieldName)) {
      instance.usageTime = jsonParser.G();
    } else if ("young_interval_time".equals(fieldName)) {
      instance.youngIntervalTime = jsonParser.G();
    } else if ("young_password".equals(fieldName)) {
      instance.youngPassword = jsonParser.K(null);
    } else if ("young_switch".equals(fieldName)) {
      // young_switch uses the same converter on read and write, so both sides agree on its JSON
      // form.
      instance.youngSwitch = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("young_title".equals(fieldName)) {
      instance.youngTitle = COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  /**
   * With writeStartAndEnd false only the fields are written, so a caller can place them inside an
   * object it opened itself.
   */
  @Override
  public void serialize(TeenagerConfigData object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // Null strings and objects are left out rather than written as JSON null. When parsed back,
    // their absence leaves them null.
    if (object.endTime != null) {
      jsonGenerator.M("end_time", object.endTime);
    }
    if (object.nighttimeConfig != null) {
      jsonGenerator.l("nighttime_config");
      COM_NICE_LIVE_DATA_ENUMERABLE_TEENAGERCONFIGDATA_CONFIG__JSONOBJECTMAPPER.serialize(object.nighttimeConfig, jsonGenerator, true);
    }
    if (object.startTime != null) {
      jsonGenerator.M("start_time", object.startTime);
    }
    if (object.timeoutConfig != null) {
      jsonGenerator.l("timeout_config");
      COM_NICE_LIVE_DATA_ENUMERABLE_TEENAGERCONFIGDATA_CONFIG__JSONOBJECTMAPPER.serialize(object.timeoutConfig, jsonGenerator, true);
    }
    // The int fields have no null state, so they are always written, including 0.
    jsonGenerator.C("usage_time", object.usageTime);
    jsonGenerator.C("young_interval_time", object.youngIntervalTime);
    if (object.youngPassword != null) {
      jsonGenerator.M("young_password", object.youngPassword);
    }
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.youngSwitch, "young_switch", true, jsonGenerator);
    if (object.youngTitle != null) {
      jsonGenerator.l("young_title");
      COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.serialize(object.youngTitle, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
