/*
 * Maps CheckInBonusData.CheckInItem to and from JSON. parse walks one object and gives each key to
 * parseField, which reads the day title and flag directly and hands each bonus_list entry to the
 * shared BonusItem mapper. serialize writes the list, the title and the flag back in that order.
 * Only these three keys are read, so isCheckedToday and isBigMode keep their defaults after
 * parsing and never appear in the output.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class CheckInBonusData$CheckInItem$$JsonObjectMapper extends JsonMapper<CheckInBonusData.CheckInItem> {
  /**
   * One BonusItem mapper is fetched from LoganSquare when the class loads and reused for every
   * element.
   */
  private static final JsonMapper<CheckInBonusData.BonusItem> COM_NICE_LIVE_DATA_ENUMERABLE_CHECKINBONUSDATA_BONUSITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(CheckInBonusData.BonusItem.class);

  @Override
  public CheckInBonusData.CheckInItem parse(JsonParser jsonParser) throws IOException {
    CheckInBonusData.CheckInItem instance = new CheckInBonusData.CheckInItem();
    // Advances only when nothing has been read yet, so this mapper works both on a fresh parser
    // and when called once per array element.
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
      // Skips a nested value under any key that parseField ignores, keeping the loop at the next
      // field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CheckInBonusData.CheckInItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bonus_list".equals(fieldName)) {
      // Example: "bonus_list": null sets bonusList to null, [] gives an empty list, and
      // [{"icon_url":"a"}] gives one BonusItem with only img set.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<CheckInBonusData.BonusItem> items = new java.util.ArrayList<CheckInBonusData.BonusItem>();
        // The loop ends on the array's closing token, because the BonusItem mapper fully consumes
        // each element.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          items.add(COM_NICE_LIVE_DATA_ENUMERABLE_CHECKINBONUSDATA_BONUSITEM__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.bonusList = items;
      } else {
        instance.bonusList = null;
      }
    } else if ("day_title".equals(fieldName)) {
      instance.day = jsonParser.getValueAsString(null);
    } else if ("is_signed".equals(fieldName)) {
      // A missing key leaves isChecked false.
      instance.isChecked = jsonParser.getValueAsBoolean();
    }
  }

  @Override
  public void serialize(CheckInBonusData.CheckInItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<CheckInBonusData.BonusItem> bonusList = object.bonusList;
    if (bonusList != null) {
      jsonGenerator.writeFieldName("bonus_list");
      jsonGenerator.writeStartArray();
      for (CheckInBonusData.BonusItem element : bonusList) {
        // Null entries are skipped, so they do not survive a write followed by a re-read.
        if (element != null) {
          COM_NICE_LIVE_DATA_ENUMERABLE_CHECKINBONUSDATA_BONUSITEM__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.day != null) {
      jsonGenerator.writeStringField("day_title", object.day);
    }
    // Always written, so a key missing on input comes back as "is_signed": false.
    jsonGenerator.writeBooleanField("is_signed", object.isChecked);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
