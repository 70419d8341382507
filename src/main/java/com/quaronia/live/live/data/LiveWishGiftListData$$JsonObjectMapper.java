/*
 * Converts LiveWishGiftListData to and from JSON, where the one key declared here, wish_gift_list,
 * holds an array of LiveGiftInfo objects. parse reads one object key by key through parseField.
 * parseField builds the list with the LiveGiftInfo mapper and sends every other key to the
 * BaseRespData mapper. serialize writes the list, then has the base mapper add its own fields into
 * the same object.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class LiveWishGiftListData$$JsonObjectMapper extends JsonMapper<LiveWishGiftListData> {
  /**
   * Shared, static mappers fetched from LoganSquare when the class loads. One handles the
   * inherited fields and one handles each list element.
   */
  public static final JsonMapper<com.quaronia.common.http.model.BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(com.quaronia.common.http.model.BaseRespData.class);
  public static final JsonMapper<com.quaronia.live.live.gift.data.LiveGiftInfo> liveGiftInfoMapper = LoganSquare.mapperFor(com.quaronia.live.live.gift.data.LiveGiftInfo.class);

  @Override
  public LiveWishGiftListData parse(JsonParser jsonParser) throws IOException {
    com.quaronia.live.live.data.LiveWishGiftListData instance = new com.quaronia.live.live.data.LiveWishGiftListData();
    // Moves a new parser onto its first token. A parser already positioned, as it is when this is
    // a nested value, is not moved.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object is skipped and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads the key name, moves onto its value and lets parseField consume it.
    // skipChildren then passes over any object or array that parseField did not read, so the loop
    // stays aligned on keys.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveWishGiftListData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("wish_gift_list".equals(fieldName)) {
      // A JSON array gives a new ArrayList, possibly empty. A null or scalar value sets the field
      // to null instead.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<com.quaronia.live.live.gift.data.LiveGiftInfo> collection1 = new java.util.ArrayList<com.quaronia.live.live.gift.data.LiveGiftInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // parse returns null for elements that are not objects, and those nulls are stored in
          // the list.
          com.quaronia.live.live.gift.data.LiveGiftInfo mapped1 = liveGiftInfoMapper.parse(jsonParser);
          collection1.add(mapped1);
        }
        instance.wishGiftList = collection1;
      } else {
        instance.wishGiftList = null;
      }
    } else {
      // Keys other than wish_gift_list are read by the base mapper, so inherited fields are filled
      // from the same object.
      baseRespDataMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(LiveWishGiftListData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<com.quaronia.live.live.gift.data.LiveGiftInfo> lslist = object.wishGiftList;
    // A null list is not written at all, and null elements are skipped, so the array written can
    // be shorter than the list.
    if (lslist != null) {
      jsonGenerator.writeFieldName("wish_gift_list");
      jsonGenerator.writeStartArray();
      for (com.quaronia.live.live.gift.data.LiveGiftInfo lslistElement : lslist) {
        if (lslistElement != null) {
          liveGiftInfoMapper.serialize(lslistElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false tells the base mapper not to open or close its own object.
    baseRespDataMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
