/*
 * Converts CheckInExchangeData to and from JSON with LoganSquare. parse checks for an object and
 * sends each field name to parseField, which fills labels through the StringWithLan mapper, reads
 * the score as an int and builds the "config" list one item at a time with the item mapper. Names
 * it does not know go to the BaseRespData mapper. serialize writes the same keys, always including
 * the score, and then appends the parent's fields inside the same object.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class CheckInExchangeData$$JsonObjectMapper extends JsonMapper<CheckInExchangeData> {
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<StringWithLan> COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithLan.class);
  /**
   * Used for each element of the "config" array, both when parsing and when writing.
   */
  private static final JsonMapper<CheckInExchangeData.CheckInExchangeItem> COM_NICE_LIVE_DATA_ENUMERABLE_CHECKINEXCHANGEDATA_CHECKINEXCHANGEITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(CheckInExchangeData.CheckInExchangeItem.class);

  @Override
  public CheckInExchangeData parse(JsonParser jp) throws IOException {
    CheckInExchangeData instance = new CheckInExchangeData();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Input that is not an object, such as JSON null, gives null rather than an instance.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // Steps over any object or array value that parseField did not consume, so the loop stays on
      // field names.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CheckInExchangeData instance, String fieldName, JsonParser jp) throws IOException {
    if ("exchange".equals(fieldName)) {
      instance.integralExchange = COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.parse(jp);
    } else if ("now_score".equals(fieldName)) {
      instance.integralLabel = COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.parse(jp);
    } else if ("score".equals(fieldName)) {
      // getValueAsInt converts where it can: a string "120" gives 120, while JSON null or text
      // that is not a number gives 0.
      instance.integralValue = jp.getValueAsInt();
    } else if ("config".equals(fieldName)) {
      // A "config" value that is not an array, such as JSON null, sets list to null; an empty
      // array gives an empty list, not null.
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CheckInExchangeData.CheckInExchangeItem> list = new ArrayList<CheckInExchangeData.CheckInExchangeItem>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          // The item mapper returns null for an element that is not an object, and that null is
          // added, so [{…}, null] gives a list of size 2 whose second entry is null.
          list.add(COM_NICE_LIVE_DATA_ENUMERABLE_CHECKINEXCHANGEDATA_CHECKINEXCHANGEITEM__JSONOBJECTMAPPER.parse(jp));
        }
        instance.list = list;
      } else {
        instance.list = null;
      }
    } else if ("score_to_nice".equals(fieldName)) {
      instance.tip = COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.parse(jp);
    } else if ("signed_score".equals(fieldName)) {
      instance.title = COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.parse(jp);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jp);
    }
  }

  @Override
  public void serialize(CheckInExchangeData object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.integralExchange != null) {
      jgen.writeFieldName("exchange");
      COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.serialize(object.integralExchange, jgen, true);
    }
    if (object.integralLabel != null) {
      jgen.writeFieldName("now_score");
      COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.serialize(object.integralLabel, jgen, true);
    }
    // The score is written even when it is 0, because a primitive int has no absent state.
    jgen.writeNumberField("score", object.integralValue);
    List<CheckInExchangeData.CheckInExchangeItem> lclocallist = object.list;
    if (lclocallist != null) {
      jgen.writeFieldName("config");
      jgen.writeStartArray();
      for (CheckInExchangeData.CheckInExchangeItem element : lclocallist) {
        // Null entries are skipped, so a list of [a, null] is written as a one-element array and
        // parses back with size 1.
        if (element != null) {
          COM_NICE_LIVE_DATA_ENUMERABLE_CHECKINEXCHANGEDATA_CHECKINEXCHANGEITEM__JSONOBJECTMAPPER.serialize(element, jgen, true);
        }
      }

      jgen.writeEndArray();
    }
    if (object.tip != null) {
      jgen.writeFieldName("score_to_nice");
      COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.serialize(object.tip, jgen, true);
    }
    if (object.title != null) {
      jgen.writeFieldName("signed_score");
      COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.serialize(object.title, jgen, true);
    }
    // The inherited fields are written last, before the closing brace.
    parentObjectMapper.serialize(object, jgen, false);
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
