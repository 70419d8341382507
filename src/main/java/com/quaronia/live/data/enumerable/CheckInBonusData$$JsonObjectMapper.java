/*
 * Converts CheckInBonusData to and from JSON with streaming Jackson calls. parse walks the fields
 * of one object and hands each name to parseField. parseField fills the matching field, sends
 * nested StringWithLan and CheckInItem values to their own mappers, and passes any other name to
 * the BaseRespData mapper. serialize writes the same keys back, then lets the BaseRespData mapper
 * add its fields inside the same object.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class CheckInBonusData$$JsonObjectMapper extends JsonMapper<CheckInBonusData> {
  /**
   * The nested mappers are looked up once through LoganSquare and shared by all calls; the parent
   * mapper handles the keys inherited from BaseRespData.
   */
  private static final JsonMapper<CheckInBonusData.CheckInItem> COM_NICE_LIVE_DATA_ENUMERABLE_CHECKINBONUSDATA_CHECKINITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(CheckInBonusData.CheckInItem.class);
  private static final JsonMapper<StringWithLan> COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithLan.class);
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public CheckInBonusData parse(JsonParser jsonParser) throws IOException {
    CheckInBonusData instance = new CheckInBonusData();
    // A fresh parser has no current token yet, so it is advanced once; a parser already on a
    // value, as when another mapper calls in, is used as it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null or an array, is skipped whole and yields
    // null instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value before parseField reads it.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField did not consume a nested object or array, skipChildren jumps past it so the
      // loop resumes at the next field name; for scalars and fully read values it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CheckInBonusData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("now_sign_day".equals(fieldName)) {
      instance.checkDay = jsonParser.getValueAsString(null);
    } else if ("sign".equals(fieldName)) {
      instance.checkInText = COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("now_date_signed".equals(fieldName)) {
      instance.checkedText = COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("is_signed".equals(fieldName)) {
      // Absent keys leave both flags at their default of false.
      instance.isCheckedToday = jsonParser.getValueAsBoolean();
    } else if ("is_show".equals(fieldName)) {
      instance.isShow = jsonParser.getValueAsBoolean();
    } else if ("list".equals(fieldName)) {
      // Each element goes to the CheckInItem mapper, which returns null for non-object elements,
      // so [{...}, null] gives a two-entry list whose second entry is null. A value that is not an
      // array, including JSON null, sets list to null rather than to an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<CheckInBonusData.CheckInItem> items = new java.util.ArrayList<CheckInBonusData.CheckInItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          items.add(COM_NICE_LIVE_DATA_ENUMERABLE_CHECKINBONUSDATA_CHECKINITEM__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.list = items;
      } else {
        instance.list = null;
      }
    } else if ("score_allow_exchange_coin_cash_can_condition".equals(fieldName)) {
      instance.tip = COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("continuity_sign".equals(fieldName)) {
      instance.title = COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      // Keys not handled here are offered to the BaseRespData mapper, so inherited fields are
      // filled from the same object.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CheckInBonusData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // The caller passes false when it has already opened the object and will close it itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings and nested values are left out rather than written as JSON null, so parsing the
    // output leaves those fields null as well.
    if (object.checkDay != null) {
      jsonGenerator.writeStringField("now_sign_day", object.checkDay);
    }
    if (object.checkInText != null) {
      jsonGenerator.writeFieldName("sign");
      COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.serialize(object.checkInText, jsonGenerator, true);
    }
    if (object.checkedText != null) {
      jsonGenerator.writeFieldName("now_date_signed");
      COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.serialize(object.checkedText, jsonGenerator, true);
    }
    // Both booleans are written on every call, even when false.
    jsonGenerator.writeBooleanField("is_signed", object.isCheckedToday);
    jsonGenerator.writeBooleanField("is_show", object.isShow);
    List<CheckInBonusData.CheckInItem> list = object.list;
    if (list != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (CheckInBonusData.CheckInItem element : list) {
        // Null entries are dropped, so a parsed list holding a null element comes back one entry
        // shorter.
        if (element != null) {
          COM_NICE_LIVE_DATA_ENUMERABLE_CHECKINBONUSDATA_CHECKINITEM__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.tip != null) {
      jsonGenerator.writeFieldName("score_allow_exchange_coin_cash_can_condition");
      COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.serialize(object.tip, jsonGenerator, true);
    }
    if (object.title != null) {
      jsonGenerator.writeFieldName("continuity_sign");
      COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.serialize(object.title, jsonGenerator, true);
    }
    // Passing false keeps the inherited fields inside this object instead of opening a second one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
