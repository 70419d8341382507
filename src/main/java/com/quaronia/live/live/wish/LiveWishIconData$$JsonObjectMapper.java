/*
 * Maps LiveWishIconData to and from JSON: the "wish_gift_task" array through the LiveGiftInfo
 * mapper, and the "is_finish" and "is_close" flags. There is no superclass mapper here, so
 * parseField silently ignores unknown names. serialize always writes both flags, as false when
 * unset, and writes the list only when it isn't null.
 */
package com.quaronia.live.live.wish;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.live.gift.data.LiveGiftInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LiveWishIconData$$JsonObjectMapper extends JsonMapper<LiveWishIconData> {
  public static final JsonMapper<LiveGiftInfo> COM_NICE_LIVE_LIVE_GIFT_DATA_LIVEGIFTINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveGiftInfo.class);

  @Override
  public LiveWishIconData parse(JsonParser jsonParser) throws IOException {
    LiveWishIconData instance = new LiveWishIconData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for anything that isn't a JSON object.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips over any unread nested value, such as an object under an unknown name, before the
      // next field.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveWishIconData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("wish_gift_task".equals(fieldName)) {
      // A non-array value leaves the list null; a non-object element is kept as null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<LiveGiftInfo> giftTask = new ArrayList<LiveGiftInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          giftTask.add(COM_NICE_LIVE_LIVE_GIFT_DATA_LIVEGIFTINFO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.wishGiftTask = giftTask;
      } else {
        instance.wishGiftTask = null;
      }
    } else if ("is_finish".equals(fieldName)) {
      instance.isFinish = jsonParser.getValueAsBoolean();
    } else if ("is_close".equals(fieldName)) {
      instance.isClose = jsonParser.getValueAsBoolean();
    }
  }

  @Override
  public void serialize(LiveWishIconData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<LiveGiftInfo> giftTask = object.wishGiftTask;
    if (giftTask != null) {
      jsonGenerator.writeFieldName("wish_gift_task");
      jsonGenerator.writeStartArray();

      for (LiveGiftInfo giftInfo : giftTask) {
        // Null list entries are skipped when writing.
        if (giftInfo != null) {
          COM_NICE_LIVE_LIVE_GIFT_DATA_LIVEGIFTINFO__JSONOBJECTMAPPER.serialize(giftInfo, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    jsonGenerator.writeBooleanField("is_finish", object.isFinish);
    jsonGenerator.writeBooleanField("is_close", object.isClose);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
