/*
 * Converts LiveFreeGiftCallbackData to and from JSON using three keys, all read and written as
 * strings. The mapper sits in the same package as the class, which lets it assign the
 * package-private fields directly.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LiveFreeGiftCallbackData$$JsonObjectMapper extends JsonMapper<LiveFreeGiftCallbackData> {
  @Override
  public final LiveFreeGiftCallbackData parse(JsonParser jsonParser) throws IOException {
    LiveFreeGiftCallbackData instance = new LiveFreeGiftCallbackData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // JSON null or an array at the top level yields null, not an empty object.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(LiveFreeGiftCallbackData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Values are kept as text even when numeric, so "gift_remain":5 is stored as "5". An object or
    // array value gives null and is then skipped by the caller's skipChildren.
    if ("add_free_gift".equals(fieldName)) {
      instance.addFreeGift = jsonParser.getValueAsString((String) null);
    } else if ("gift_remain".equals(fieldName)) {
      instance.giftRemain = jsonParser.getValueAsString((String) null);
    } else if ("show_share".equals(fieldName)) {
      instance.showShare = jsonParser.getValueAsString((String) null);
    }
  }

  /**
   * Null fields are omitted, so an empty instance with writeStartAndEnd true writes {}.
   */
  @Override
  public final void serialize(LiveFreeGiftCallbackData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.addFreeGift != null) {
      jsonGenerator.writeStringField("add_free_gift", object.addFreeGift);
    }
    if (object.giftRemain != null) {
      jsonGenerator.writeStringField("gift_remain", object.giftRemain);
    }
    if (object.showShare != null) {
      jsonGenerator.writeStringField("show_share", object.showShare);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
