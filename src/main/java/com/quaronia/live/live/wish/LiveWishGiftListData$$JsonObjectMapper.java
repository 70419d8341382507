/*
 * Maps LiveWishGiftListData to and from JSON: its only own field is the "wish_gift_list" array,
 * whose elements go through the LiveGiftInfo mapper, and every other field name is handled by the
 * BaseRespData mapper on the same instance. serialize writes the list when present, and then the
 * superclass fields without a second set of braces.
 */
package com.quaronia.live.live.wish;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.live.live.gift.data.LiveGiftInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LiveWishGiftListData$$JsonObjectMapper extends JsonMapper<LiveWishGiftListData> {
  public static final JsonMapper<BaseRespData> COM_NICE_COMMON_HTTP_MODEL_BASERESPDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseRespData.class);
  public static final JsonMapper<LiveGiftInfo> COM_NICE_LIVE_LIVE_GIFT_DATA_LIVEGIFTINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveGiftInfo.class);

  @Override
  public LiveWishGiftListData parse(JsonParser jsonParser) throws IOException {
    LiveWishGiftListData instance = new LiveWishGiftListData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, JSON null included, gives null instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value parseField left unread, so an unknown object or array doesn't
      // derail the field loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveWishGiftListData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("wish_gift_list".equals(fieldName)) {
      // A non-array value leaves the list null; an element that isn't an object is stored as null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<LiveGiftInfo> giftList = new ArrayList<LiveGiftInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          giftList.add(COM_NICE_LIVE_LIVE_GIFT_DATA_LIVEGIFTINFO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.wishGiftList = giftList;
      } else {
        instance.wishGiftList = null;
      }
    } else {
      COM_NICE_COMMON_HTTP_MODEL_BASERESPDATA__JSONOBJECTMAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(LiveWishGiftListData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<LiveGiftInfo> giftList = object.wishGiftList;
    if (giftList != null) {
      jsonGenerator.writeFieldName("wish_gift_list");
      jsonGenerator.writeStartArray();

      for (LiveGiftInfo giftInfo : giftList) {
        // Null entries are dropped on output.
        if (giftInfo != null) {
          COM_NICE_LIVE_LIVE_GIFT_DATA_LIVEGIFTINFO__JSONOBJECTMAPPER.serialize(giftInfo, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    COM_NICE_COMMON_HTTP_MODEL_BASERESPDATA__JSONOBJECTMAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
