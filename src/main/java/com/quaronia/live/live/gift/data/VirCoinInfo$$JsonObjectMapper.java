/*
 * Turns a JSON object into a VirCoinInfo and back, matching each snake_case key to one public
 * field. Parsing walks the object key by key through parseField, and keys it does not know are
 * ignored and their values skipped. Serializing writes string fields only when they are non-null,
 * but always writes "id" and "popup", the latter through the shared BooleanTypeConverter.
 */
package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class VirCoinInfo$$JsonObjectMapper extends JsonMapper<VirCoinInfo> {
  /**
   * One converter instance serves both parse and serialize for the "popup" flag.
   */
  public static final BooleanTypeConverter POPUP_COM_NICE_LIVE_GIFT_UTILS_BOOLEANTYPECONVERTER = new BooleanTypeConverter();

  @Override
  public VirCoinInfo parse(JsonParser jsonParser) throws IOException {
    VirCoinInfo instance = new VirCoinInfo();
    if (jsonParser.getCurrentToken() == null) {
      // A parser that has not been started yet is moved to its first token.
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Anything other than an object start, such as JSON null, is skipped and yields null instead
      // of an instance.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps past any nested value the field handler did not consume, keeping the loop aligned on
      // keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VirCoinInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("activity_id".equals(fieldName)) {
      instance.activityId = jsonParser.getValueAsString(null);
    }
    else if ("coin".equals(fieldName)) {
      instance.coin = jsonParser.getValueAsString(null);
    }
    else if ("usericon_background_url".equals(fieldName)) {
      instance.userIconBackgroundUrl = jsonParser.getValueAsString(null);
    }
    else if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    }
    else if ("id".equals(fieldName)) {
      // Jackson returns 0 here when the value cannot be read as a number, for example a
      // non-numeric string.
      instance.id = jsonParser.getValueAsLong();
    }
    else if ("liveicon_background_url".equals(fieldName)) {
      instance.liveIconBackgroundUrl = jsonParser.getValueAsString(null);
    }
    else if ("pic_url".equals(fieldName)) {
      instance.picUrl = jsonParser.getValueAsString(null);
    }
    else if ("money".equals(fieldName)) {
      instance.money = jsonParser.getValueAsString(null);
    }
    else if ("popup".equals(fieldName)) {
      // The converter's result is unboxed, so a null result for this value throws.
      instance.popup = POPUP_COM_NICE_LIVE_GIFT_UTILS_BOOLEANTYPECONVERTER.parse(jsonParser).booleanValue();
    }
    else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(VirCoinInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.activityId != null) {
      jsonGenerator.writeStringField("activity_id", object.activityId);
    }
    if (object.coin != null) {
      jsonGenerator.writeStringField("coin", object.coin);
    }
    if (object.userIconBackgroundUrl != null) {
      jsonGenerator.writeStringField("usericon_background_url", object.userIconBackgroundUrl);
    }
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    // A primitive long has no null state, so "id" is written every time, as 0 when it was never
    // set.
    jsonGenerator.writeNumberField("id", object.id);
    if (object.liveIconBackgroundUrl != null) {
      jsonGenerator.writeStringField("liveicon_background_url", object.liveIconBackgroundUrl);
    }
    if (object.picUrl != null) {
      jsonGenerator.writeStringField("pic_url", object.picUrl);
    }
    if (object.money != null) {
      jsonGenerator.writeStringField("money", object.money);
    }
    // The true argument has the converter write the field name along with the value.
    POPUP_COM_NICE_LIVE_GIFT_UTILS_BOOLEANTYPECONVERTER.serialize(object.popup, "popup", true, jsonGenerator);
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
