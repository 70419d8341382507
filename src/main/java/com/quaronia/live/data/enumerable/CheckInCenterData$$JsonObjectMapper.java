/*
 * Converts CheckInCenterData to and from JSON with LoganSquare over Jackson's streaming parser and
 * generator. parse checks that the input is an object, then walks its fields and hands each name
 * to parseField. parseField fills the matching public field, using the nested mappers for object
 * values, and passes any other name to the BaseRespData mapper. serialize writes each non-null
 * field and then asks the parent mapper to add its fields inside the same braces. The nested
 * mappers are static, looked up once when the class loads, and shared by every call.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class CheckInCenterData$$JsonObjectMapper extends JsonMapper<CheckInCenterData> {
  /**
   * Handles the fields inherited from BaseRespData: parseField falls back to it for unmatched
   * names, and serialize calls it with writeStartAndEnd false so its fields land inside this
   * object.
   */
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<CheckInBonusData> COM_NICE_LIVE_DATA_ENUMERABLE_CHECKINBONUSDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(CheckInBonusData.class);
  private static final JsonMapper<StringWithLan> COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithLan.class);
  private static final JsonMapper<TaskInfoData> COM_NICE_LIVE_DATA_ENUMERABLE_TASKINFODATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(TaskInfoData.class);

  @Override
  public CheckInCenterData parse(JsonParser jp) throws IOException {
    CheckInCenterData instance = new CheckInCenterData();
    // A top-level call can arrive before the parser has read anything, so it steps to the first
    // token; nested calls arrive already on START_OBJECT.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // For a value that is not an object, such as JSON null or an array, skipChildren moves past
    // any array contents and the method returns null instead of a half-filled instance.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token, and the nextToken below moves onto that field's
    // value before parseField sees it.
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // If parseField left the parser on an unread START_OBJECT or START_ARRAY, for example for a
      // name nobody maps, this skips the whole value so the next nextToken reaches the next field
      // name; after a nested mapper it sits on END_OBJECT and nothing is skipped.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CheckInCenterData instance, String fieldName, JsonParser jp) throws IOException {
    if ("bonus".equals(fieldName)) {
      instance.bonusData = COM_NICE_LIVE_DATA_ENUMERABLE_CHECKINBONUSDATA__JSONOBJECTMAPPER.parse(jp);
    } else if ("cash".equals(fieldName)) {
      instance.cashLabel = COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.parse(jp);
    } else if ("price_total".equals(fieldName)) {
      // The value is kept as text: a JSON number 12.5 becomes "12.5", and JSON null or an object
      // gives the default null.
      instance.cashValue = jp.getValueAsString(null);
    } else if ("withdrawal".equals(fieldName)) {
      instance.cashWidthdraw = COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.parse(jp);
    } else if ("detail".equals(fieldName)) {
      instance.detail = COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.parse(jp);
    } else if ("exchange".equals(fieldName)) {
      instance.integralExchange = COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.parse(jp);
    } else if ("sign_score".equals(fieldName)) {
      instance.integralLabel = COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.parse(jp);
    } else if ("score_total".equals(fieldName)) {
      instance.integralValue = jp.getValueAsString(null);
    } else if ("lang_type".equals(fieldName)) {
      instance.language = COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.parse(jp);
    } else if ("rule".equals(fieldName)) {
      instance.rule = COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.parse(jp);
    } else if ("task_info".equals(fieldName)) {
      instance.taskInfo = COM_NICE_LIVE_DATA_ENUMERABLE_TASKINFODATA__JSONOBJECTMAPPER.parse(jp);
    } else if ("sign_center".equals(fieldName)) {
      instance.title = COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.parse(jp);
    } else {
      // Names not matched above go to the BaseRespData mapper; whatever it does not consume is
      // stepped over by parse's skipChildren.
      parentObjectMapper.parseField(instance, fieldName, jp);
    }
  }

  @Override
  public void serialize(CheckInCenterData object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    // Callers that have already opened an object pass false so the fields are added to it, as this
    // method does when it calls the parent mapper.
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    // A null field is left out entirely rather than written as JSON null, so parsing the output
    // leaves that field null again.
    if (object.bonusData != null) {
      jgen.writeFieldName("bonus");
      COM_NICE_LIVE_DATA_ENUMERABLE_CHECKINBONUSDATA__JSONOBJECTMAPPER.serialize(object.bonusData, jgen, true);
    }
    if (object.cashLabel != null) {
      jgen.writeFieldName("cash");
      COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.serialize(object.cashLabel, jgen, true);
    }
    String lclocalCashValue = object.cashValue;
    if (lclocalCashValue != null) {
      jgen.writeStringField("price_total", lclocalCashValue);
    }
    if (object.cashWidthdraw != null) {
      jgen.writeFieldName("withdrawal");
      COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.serialize(object.cashWidthdraw, jgen, true);
    }
    if (object.detail != null) {
      jgen.writeFieldName("detail");
      COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.serialize(object.detail, jgen, true);
    }
    if (object.integralExchange != null) {
      jgen.writeFieldName("exchange");
      COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.serialize(object.integralExchange, jgen, true);
    }
    if (object.integralLabel != null) {
      jgen.writeFieldName("sign_score");
      COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.serialize(object.integralLabel, jgen, true);
    }
    String lclocalIntegralValue = object.integralValue;
    if (lclocalIntegralValue != null) {
      jgen.writeStringField("score_total", lclocalIntegralValue);
    }
    if (object.language != null) {
      jgen.writeFieldName("lang_type");
      COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.serialize(object.language, jgen, true);
    }
    if (object.rule != null) {
      jgen.writeFieldName("rule");
      COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.serialize(object.rule, jgen, true);
    }
    if (object.taskInfo != null) {
      jgen.writeFieldName("task_info");
      COM_NICE_LIVE_DATA_ENUMERABLE_TASKINFODATA__JSONOBJECTMAPPER.serialize(object.taskInfo, jgen, true);
    }
    if (object.title != null) {
      jgen.writeFieldName("sign_center");
      COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.serialize(object.title, jgen, true);
    }
    // The inherited fields come after this class's fields and before the closing brace.
    parentObjectMapper.serialize(object, jgen, false);
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
