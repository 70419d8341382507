/*
 * Converts ProfitInfo.ProfitInfoDataPojo, the raw income summary, to and from JSON. parseField
 * reads scalar values as text, hands nested objects and lists to the mappers for ExchangeNiceInfo,
 * Item, StarLevel.Pojo and GiftBillItem, and uses two converters for the realname_auth status and
 * the weichat_binded flag. serialize writes the keys in the same order that parseField checks
 * them, leaving out null values and null list entries. The mappers and converters are static and
 * shared by every call.
 */
package com.quaronia.live.coin.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.StarLevel;
import com.quaronia.live.live.data.GiftBillItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ProfitInfo$ProfitInfoDataPojo$$JsonObjectMapper extends JsonMapper<ProfitInfo.ProfitInfoDataPojo> {
  /**
   * Turns the realname_auth string into a RealnameAuthStatus and back, using the table in
   * ProfitInfo.RealnameAuthConverter.
   */
  public static final ProfitInfo.RealnameAuthConverter realnameAuthConverter = new ProfitInfo.RealnameAuthConverter();
  /**
   * Reads and writes weichat_binded through BooleanTypeConverter; parseField unboxes its result
   * into the primitive field.
   */
  public static final BooleanTypeConverter weichatConverter = new BooleanTypeConverter();
  public static final JsonMapper<GiftBillItem> topListMapper = LoganSquare.mapperFor(GiftBillItem.class);
  public static final JsonMapper<ProfitInfo.Item> itemMapper = LoganSquare.mapperFor(ProfitInfo.Item.class);
  public static final JsonMapper<StarLevel.Pojo> starLevelMapper = LoganSquare.mapperFor(StarLevel.Pojo.class);
  public static final JsonMapper<ProfitInfo.ExchangeNiceInfo> conversionMapper = LoganSquare.mapperFor(ProfitInfo.ExchangeNiceInfo.class);

  @Override
  public ProfitInfo.ProfitInfoDataPojo parse(JsonParser jsonParser) throws IOException {
    ProfitInfo.ProfitInfoDataPojo instance = new ProfitInfo.ProfitInfoDataPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value yields null rather than an empty pojo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For a key parseField does not know, such as an unexpected nested object, this skips the
      // whole subtree; a sub-mapper that has already read its value leaves the parser on the
      // closing token, so nothing more is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProfitInfo.ProfitInfoDataPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("realname_auth".equals(fieldName)) {
      // The converter reads the current value as a string; a status string outside its table gives
      // null.
      instance.realnameAuth = realnameAuthConverter.parse(jsonParser);
    } else if ("available_income".equals(fieldName)) {
      instance.availableIncome = jsonParser.getValueAsString(null);
    } else if ("current_available_income".equals(fieldName)) {
      instance.currentAvailableIncome = jsonParser.getValueAsString(null);
    } else if ("conversion".equals(fieldName)) {
      // conversionMapper.parse returns null when "conversion" is not an object, for example a JSON
      // null.
      instance.conversion = conversionMapper.parse(jsonParser);
    } else if ("income_url".equals(fieldName)) {
      instance.incomeUrl = jsonParser.getValueAsString(null);
    } else if ("items".equals(fieldName)) {
      // Only a JSON array builds a list; any other value, including null, sets items to null
      // rather than to an empty list. For example, "items": [] gives an empty list and "items":
      // null gives null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ProfitInfo.Item> collection1 = new ArrayList<ProfitInfo.Item>();
        // Each nextToken moves onto the next element, which itemMapper.parse reads up to its
        // closing brace; a null element is not an object, so it is stored as a null entry in the
        // list.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ProfitInfo.Item mapped1 = itemMapper.parse(jsonParser);
          collection1.add(mapped1);
        }
        instance.items = collection1;
      } else {
        instance.items = null;
      }
    } else if ("coin".equals(fieldName)) {
      instance.coin = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("all_available_income".equals(fieldName)) {
      instance.allAvailableIncome = jsonParser.getValueAsString(null);
    } else if ("all_available_desc".equals(fieldName)) {
      instance.allAvailableDesc = jsonParser.getValueAsString(null);
    } else if ("all_available_title".equals(fieldName)) {
      instance.allAvailableTitle = jsonParser.getValueAsString(null);
    } else if ("read_available_income".equals(fieldName)) {
      instance.readAvailableIncome = jsonParser.getValueAsString(null);
    } else if ("star_coin".equals(fieldName)) {
      instance.starCoin = jsonParser.getValueAsString(null);
    } else if ("star_level".equals(fieldName)) {
      // The raw star level is kept as StarLevel.Pojo here; ProfitInfo.fromDataPojo later turns it
      // into a StarLevel.
      instance.starLevel = starLevelMapper.parse(jsonParser);
    } else if ("top_list".equals(fieldName)) {
      // Same rule as items: a non-array value gives null, and null elements are kept as null
      // entries.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<GiftBillItem> collection1 = new ArrayList<GiftBillItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          GiftBillItem mapped1 = topListMapper.parse(jsonParser);
          collection1.add(mapped1);
        }
        instance.topList = collection1;
      } else {
        instance.topList = null;
      }
    } else if ("total_income".equals(fieldName)) {
      instance.totalIncome = jsonParser.getValueAsString(null);
    } else if ("weichat_binded".equals(fieldName)) {
      // Without a weichat_binded key this line never runs and the field stays false.
      instance.weichatBinded = weichatConverter.parse(jsonParser).booleanValue();
    } else if ("weichat".equals(fieldName)) {
      instance.weichat = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ProfitInfo.ProfitInfoDataPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // realname_auth goes to the converter even when it is null, unlike the string fields below,
    // which are left out when null.
    realnameAuthConverter.serialize(object.realnameAuth, "realname_auth", true, jsonGenerator);

    if (object.availableIncome != null) {
      jsonGenerator.writeStringField("available_income", object.availableIncome);
    }

    if (object.currentAvailableIncome != null) {
      jsonGenerator.writeStringField("current_available_income", object.currentAvailableIncome);
    }

    if (object.conversion != null) {
      // The key is written here and the nested mapper, called with writeStartAndEnd true, supplies
      // the braces.
      jsonGenerator.writeFieldName("conversion");
      conversionMapper.serialize(object.conversion, jsonGenerator, true);
    }

    if (object.incomeUrl != null) {
      jsonGenerator.writeStringField("income_url", object.incomeUrl);
    }

    List<ProfitInfo.Item> items = object.items;
    if (items != null) {
      jsonGenerator.writeFieldName("items");
      jsonGenerator.writeStartArray();
      for (ProfitInfo.Item item1 : items) {
        // Null entries are dropped, so a list of a, null, b is written as two objects and reads
        // back as a list of two.
        if (item1 != null) {
          itemMapper.serialize(item1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.coin != null) {
      jsonGenerator.writeStringField("coin", object.coin);
    }

    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }

    if (object.allAvailableIncome != null) {
      jsonGenerator.writeStringField("all_available_income", object.allAvailableIncome);
    }

    if (object.allAvailableDesc != null) {
      jsonGenerator.writeStringField("all_available_desc", object.allAvailableDesc);
    }

    if (object.allAvailableTitle != null) {
      jsonGenerator.writeStringField("all_available_title", object.allAvailableTitle);
    }

    if (object.readAvailableIncome != null) {
      jsonGenerator.writeStringField("read_available_income", object.readAvailableIncome);
    }

    if (object.starCoin != null) {
      jsonGenerator.writeStringField("star_coin", object.starCoin);
    }

    if (object.starLevel != null) {
      jsonGenerator.writeFieldName("star_level");
      starLevelMapper.serialize(object.starLevel, jsonGenerator, true);
    }

    List<GiftBillItem> topList = object.topList;
    if (topList != null) {
      jsonGenerator.writeFieldName("top_list");
      jsonGenerator.writeStartArray();
      for (GiftBillItem topListItem : topList) {
        if (topListItem != null) {
          topListMapper.serialize(topListItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.totalIncome != null) {
      jsonGenerator.writeStringField("total_income", object.totalIncome);
    }
    // weichatBinded is a primitive, so it is passed to the converter on every call.
    weichatConverter.serialize(object.weichatBinded, "weichat_binded", true, jsonGenerator);

    if (object.weichat != null) {
      jsonGenerator.writeStringField("weichat", object.weichat);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
