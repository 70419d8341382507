package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * All three values are kept as strings exactly as read. No numeric or boolean conversion happens
 * here, not even for gift_remain.
 */
public final class LiveFreeGiftCallbackData$$JsonObjectMapper extends JsonMapper<LiveFreeGiftCallbackData> {
  @Override
  public final LiveFreeGiftCallbackData parse(JsonParser jsonParser) throws IOException {
    LiveFreeGiftCallbackData instance = new LiveFreeGiftCallbackData();
    if (jsonParser.d() == null) {
      jsonParser.a();
    }
    // Input that is not an object returns null rather than an empty instance.
    if (jsonParser.d() != JsonToken.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    while (jsonParser.a() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.e();
      jsonParser.a();
      parseField(instance, fieldName, jsonParser);
      jsonParser.b();
    }
    return instance;
  }

  @Override
  public final void parseField(LiveFreeGiftCallbackData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("add_free_gift".equals(fieldName)) {
      instance.addFreeGift = jsonParser.a((String) null);
    } else if ("gift_remain".equals(fieldName)) {
      instance.giftRemain = jsonParser.a((String) null);
    } else if ("show_share".equals(fieldName)) {
      instance.showShare = jsonParser.a((String) null);
    }
  }

  @Override
  public final void serialize(LiveFreeGiftCallbackData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    // A null field leaves its key out, so absent and null values serialize the same way.
    if (object.addFreeGift != null) {
      jsonGenerator.a("add_free_gift", object.addFreeGift);
    }
    if (object.giftRemain != null) {
      jsonGenerator.a("gift_remain", object.giftRemain);
    }
    if (object.showShare != null) {
      jsonGenerator.a("show_share", object.showShare);
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
