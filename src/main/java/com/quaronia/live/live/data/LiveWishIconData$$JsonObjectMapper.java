/*
 * Converts LiveWishIconData to and from JSON: a list of LiveGiftInfo under wish_gift_task, plus
 * the flags is_finish and is_close. parse walks one object key by key through parseField, which
 * hands each list element to the shared LiveGiftInfo mapper. LiveWishIconData does not extend
 * BaseRespData, so parseField has no fallback branch and unknown keys are dropped. serialize
 * writes the list, then both flags.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class LiveWishIconData$$JsonObjectMapper extends JsonMapper<LiveWishIconData> {
  /**
   * Fetched once from LoganSquare when the class loads and used for every element of
   * wish_gift_task.
   */
  public static final JsonMapper<com.quaronia.live.live.gift.data.LiveGiftInfo> liveGiftInfoMapper = LoganSquare.mapperFor(com.quaronia.live.live.gift.data.LiveGiftInfo.class);

  @Override
  public LiveWishIconData parse(JsonParser jsonParser) throws IOException {
    com.quaronia.live.live.data.LiveWishIconData instance = new com.quaronia.live.live.data.LiveWishIconData();
    // Only a parser without a current token is advanced. A nested call, already on START_OBJECT,
    // is left in place.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, JSON null included, is skipped and the method returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the unread body of any object or array value, including those under ignored keys, so
      // the next nextToken lands on a key or on END_OBJECT.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveWishIconData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("wish_gift_task".equals(fieldName)) {
      // Builds a list only from a real array. Any other value clears the field to null, so [] and
      // null stay distinct.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<com.quaronia.live.live.gift.data.LiveGiftInfo> collection1 = new java.util.ArrayList<com.quaronia.live.live.gift.data.LiveGiftInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          com.quaronia.live.live.gift.data.LiveGiftInfo mapped1 = liveGiftInfoMapper.parse(jsonParser);
          collection1.add(mapped1);
        }
        instance.wishGiftTask = collection1;
      } else {
        instance.wishGiftTask = null;
      }
    } else if ("is_finish".equals(fieldName)) {
      // getValueAsBoolean reads a non-zero number as true. A missing key leaves the field at
      // false.
      instance.finished = jsonParser.getValueAsBoolean();
    } else if ("is_close".equals(fieldName)) {
      instance.closed = jsonParser.getValueAsBoolean();
    }
  }

  @Override
  public void serialize(LiveWishIconData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<com.quaronia.live.live.gift.data.LiveGiftInfo> lslist = object.wishGiftTask;
    // A null list is omitted, and null elements are not written, so the output array can be
    // shorter than the list.
    if (lslist != null) {
      jsonGenerator.writeFieldName("wish_gift_task");
      jsonGenerator.writeStartArray();
      for (com.quaronia.live.live.gift.data.LiveGiftInfo lslistElement : lslist) {
        if (lslistElement != null) {
          liveGiftInfoMapper.serialize(lslistElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Both flags are written on every call, even when false.
    jsonGenerator.writeBooleanField("is_finish", object.finished);
    jsonGenerator.writeBooleanField("is_close", object.closed);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
