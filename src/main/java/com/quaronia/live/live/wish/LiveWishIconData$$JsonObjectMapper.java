package com.quaronia.live.live.wish;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.live.gift.data.LiveGiftInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class LiveWishIconData$$JsonObjectMapper extends JsonMapper<LiveWishIconData> {
  public static final JsonMapper<LiveGiftInfo> COM_NICE_LIVE_LIVE_GIFT_DATA_LIVEGIFTINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveGiftInfo.class);

  @Override
  public LiveWishIconData parse(JsonParser jsonParser) throws IOException {
    LiveWishIconData instance = new LiveWishIconData();
    if (jsonParser.g() == null) {
      jsonParser.j0();
    }
    // A non-object value yields null rather than an instance with default values.
    if (jsonParser.g() != JsonToken.START_OBJECT) {
      jsonParser.k0();
      return null;
    }
    while (jsonParser.j0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.f();
      jsonParser.j0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.k0();
    }
    return instance;
  }

  @Override
  public void parseField(LiveWishIconData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("wish_gift_task".equals(fieldName)) {
      // A null or non-array value makes the list null, not empty.
      if (jsonParser.g() == JsonToken.START_ARRAY) {
        List<LiveGiftInfo> giftTask = new ArrayList<LiveGiftInfo>();
        while (jsonParser.j0() != JsonToken.END_ARRAY) {
          giftTask.add(COM_NICE_LIVE_LIVE_GIFT_DATA_LIVEGIFTINFO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.wishGiftTask = giftTask;
      } else {
        instance.wishGiftTask = null;
      }
    } else if ("is_finish".equals(fieldName)) {
      instance.isFinish = jsonParser.X();
    } else if ("is_close".equals(fieldName)) {
      // Keys other than these three are dropped without error.
      instance.isClose = jsonParser.X();
    }
  }

  @Override
  public void serialize(LiveWishIconData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.e0();
    }

    List<LiveGiftInfo> giftTask = object.wishGiftTask;
    if (giftTask != null) {
      jsonGenerator.l("wish_gift_task");
      jsonGenerator.d0();

      for (LiveGiftInfo giftInfo : giftTask) {
        // Null entries are skipped, so the written array may be shorter than the list.
        if (giftInfo != null) {
          COM_NICE_LIVE_LIVE_GIFT_DATA_LIVEGIFTINFO__JSONOBJECTMAPPER.serialize(giftInfo, jsonGenerator, true);
        }
      }

      jsonGenerator.f();
    }

    // Both flags are always written; if absent from the input they come back as false.
    jsonGenerator.writeBooleanField("is_finish", object.isFinish);
    jsonGenerator.writeBooleanField("is_close", object.isClose);
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
