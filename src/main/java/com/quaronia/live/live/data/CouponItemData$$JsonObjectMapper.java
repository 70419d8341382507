/*
 * Converts CouponItemData objects to and from JSON. Unlike the response mappers, it accesses the
 * model only through its setters and getters, and it has no parent mapper, so unknown keys are
 * ignored. parse walks one object and hands each key to parseField. serialize always writes the
 * five int fields and writes each of the nine string fields only when it is non-null.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class CouponItemData$$JsonObjectMapper extends JsonMapper<CouponItemData> {
  @Override
  public CouponItemData parse(JsonParser jsonParser) throws IOException {
    // The instance is created before the token check, but it is thrown away if the value turns out
    // not to be an object.
    CouponItemData instance = new CouponItemData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as JSON null inside an array of coupons, returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array under a key this mapper ignores, keeping the loop on field
      // names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CouponItemData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Int fields use getValueAsInt, which stores 0 for null or unparseable values, so
    // "amount_achieved": null sets 0.
    if ("amount_achieved".equals(fieldName)) {
      instance.setAmountAchieved(jsonParser.getValueAsInt());
    } else if ("amount_achieved_yuan".equals(fieldName)) {
      // The _yuan keys are read as plain strings, separately from their int counterparts; nothing
      // here derives one from the other.
      instance.setAmountAchievedYuan(jsonParser.getValueAsString(null));
    } else if ("amount_discount".equals(fieldName)) {
      instance.setAmountDiscount(jsonParser.getValueAsInt());
    } else if ("amount_discount_yuan".equals(fieldName)) {
      instance.setAmountDiscountYuan(jsonParser.getValueAsString(null));
    } else if ("desc".equals(fieldName)) {
      instance.setDesc(jsonParser.getValueAsString(null));
    } else if ("have".equals(fieldName)) {
      // have is read as a string, so a numeric or boolean JSON value is stored as its text form.
      instance.setHave(jsonParser.getValueAsString(null));
    } else if ("id".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsInt());
    } else if ("rule".equals(fieldName)) {
      instance.setRule(jsonParser.getValueAsString(null));
    } else if ("status".equals(fieldName)) {
      instance.setStatus(jsonParser.getValueAsInt());
    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString(null));
    } else if ("type".equals(fieldName)) {
      instance.setType(jsonParser.getValueAsInt());
    } else if ("use_date".equals(fieldName)) {
      instance.setUseDate(jsonParser.getValueAsString(null));
    } else if ("use_end_date".equals(fieldName)) {
      instance.setUseEndDate(jsonParser.getValueAsString(null));
    } else if ("use_start_date".equals(fieldName)) {
      // There is no final else, so unrecognised keys fall through and leave the instance
      // unchanged.
      instance.setUseStartDate(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(CouponItemData object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The int fields are written unconditionally. A freshly constructed instance therefore
    // serialises as {"amount_achieved":0,"amount_discount":0,"id":0,"status":0,"type":0}.
    jsonGenerator.writeNumberField("amount_achieved", object.getAmountAchieved());
    // String fields are written only when non-null, so a null string leaves its key out instead of
    // writing JSON null.
    if (object.getAmountAchievedYuan() != null) {
      jsonGenerator.writeStringField("amount_achieved_yuan", object.getAmountAchievedYuan());
    }
    jsonGenerator.writeNumberField("amount_discount", object.getAmountDiscount());
    if (object.getAmountDiscountYuan() != null) {
      jsonGenerator.writeStringField("amount_discount_yuan", object.getAmountDiscountYuan());
    }
    if (object.getDesc() != null) {
      jsonGenerator.writeStringField("desc", object.getDesc());
    }
    if (object.getHave() != null) {
      jsonGenerator.writeStringField("have", object.getHave());
    }
    jsonGenerator.writeNumberField("id", object.getId());
    if (object.getRule() != null) {
      jsonGenerator.writeStringField("rule", object.getRule());
    }
    jsonGenerator.writeNumberField("status", object.getStatus());
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }
    jsonGenerator.writeNumberField("type", object.getType());
    // The three date strings are copied as given; no parsing or formatting takes place.
    if (object.getUseDate() != null) {
      jsonGenerator.writeStringField("use_date", object.getUseDate());
    }
    if (object.getUseEndDate() != null) {
      jsonGenerator.writeStringField("use_end_date", object.getUseEndDate());
    }
    if (object.getUseStartDate() != null) {
      jsonGenerator.writeStringField("use_start_date", object.getUseStartDate());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
