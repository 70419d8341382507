/*
 * Reads and writes the JSON form of ProfileData with the Jackson streaming parser and generator.
 * parse positions the parser on an object, then hands each key to parseField. parseField fills the
 * six profile fields and passes every other key to the mapper for BaseRespData. serialize writes
 * the non-null profile fields and then lets the parent mapper add its own fields inside the same
 * object. Nested values are handled by the static per-type mappers, which LoganSquare looks up
 * once when the class loads.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.live.shop.data.MyOrderEntrance;
import com.quaronia.live.shop.data.StoreManagementEntrance;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ProfileData$$JsonObjectMapper extends JsonMapper<ProfileData> {
  /**
   * Handles every key this class does not know, in both directions, so the fields inherited from
   * BaseRespData are read and written without being repeated here.
   */
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<User.Pojo> USER_POJO_MAPPER = LoganSquare.mapperFor(User.Pojo.class);
  private static final JsonMapper<StringWithLan> STRING_WITH_LAN_MAPPER = LoganSquare.mapperFor(StringWithLan.class);
  private static final JsonMapper<MyOrderEntrance> MY_ORDER_ENTRANCE_MAPPER = LoganSquare.mapperFor(MyOrderEntrance.class);
  private static final JsonMapper<BonusItem> BONUS_ITEM_MAPPER = LoganSquare.mapperFor(BonusItem.class);
  private static final JsonMapper<ProfileBannerItem> PROFILE_BANNER_ITEM_MAPPER = LoganSquare.mapperFor(ProfileBannerItem.class);
  private static final JsonMapper<StoreManagementEntrance> STORE_MANAGEMENT_ENTRANCE_MAPPER = LoganSquare.mapperFor(StoreManagementEntrance.class);

  @Override
  public ProfileData parse(JsonParser jsonParser) throws IOException {
    ProfileData instance = new ProfileData();
    // A fresh parser has no current token yet. It is advanced once so that a parser that has not
    // started and one already resting on the object's START_OBJECT are treated the same way.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null, a scalar or an array, makes the result
    // null. skipChildren steps over an array's contents so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a key, moves onto its value, and lets parseField consume it.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This call only acts when the parser still rests on a START token. That happens when
      // parseField left a nested value untouched, for example an unknown key the parent also
      // ignores. Values that were parsed already end on END_OBJECT or END_ARRAY, so the call does
      // nothing for them.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProfileData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bonus_list".equals(fieldName)) {
      // Only a real array gives a list; a JSON null or any other token sets the field to null. An
      // empty array [] gives an empty list, not null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<BonusItem> collection = new ArrayList<BonusItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The element mapper returns null for any element that is not an object, so the list can
          // hold null entries.
          BonusItem item = BONUS_ITEM_MAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.bonusList = collection;
      } else {
        instance.bonusList = null;
      }
    } else if ("cards".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ProfileBannerItem> collection = new ArrayList<ProfileBannerItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ProfileBannerItem item = PROFILE_BANNER_ITEM_MAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.cards = collection;
      } else {
        instance.cards = null;
      }
    } else if ("data_completion_progress".equals(fieldName)) {
      instance.dataCompletionProgress = STRING_WITH_LAN_MAPPER.parse(jsonParser);
    } else if ("my_order".equals(fieldName)) {
      instance.orderEntrance = MY_ORDER_ENTRANCE_MAPPER.parse(jsonParser);
    } else if ("store_management".equals(fieldName)) {
      instance.storeManagement = STORE_MANAGEMENT_ENTRANCE_MAPPER.parse(jsonParser);
    } else if ("user".equals(fieldName)) {
      instance.userPojo = USER_POJO_MAPPER.parse(jsonParser);
    } else {
      // Any key not matched above falls through to here, including the inherited response fields.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ProfileData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<BonusItem> lslocalbonusList = object.bonusList;
    // A null list is left out of the output entirely. Null elements inside a list are skipped, so
    // a list of [item, null] is written as a one-element array.
    if (lslocalbonusList != null) {
      jsonGenerator.writeFieldName("bonus_list");
      jsonGenerator.writeStartArray();

      for (BonusItem lslocalBonusItem : lslocalbonusList) {
        if (lslocalBonusItem != null) {
          BONUS_ITEM_MAPPER.serialize(lslocalBonusItem, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    List<ProfileBannerItem> lslocalcards = object.cards;
    if (lslocalcards != null) {
      jsonGenerator.writeFieldName("cards");
      jsonGenerator.writeStartArray();

      for (ProfileBannerItem lslocalProfileBannerItem : lslocalcards) {
        if (lslocalProfileBannerItem != null) {
          PROFILE_BANNER_ITEM_MAPPER.serialize(lslocalProfileBannerItem, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.dataCompletionProgress != null) {
      jsonGenerator.writeFieldName("data_completion_progress");
      STRING_WITH_LAN_MAPPER.serialize(object.dataCompletionProgress, jsonGenerator, true);
    }

    if (object.orderEntrance != null) {
      jsonGenerator.writeFieldName("my_order");
      MY_ORDER_ENTRANCE_MAPPER.serialize(object.orderEntrance, jsonGenerator, true);
    }

    if (object.storeManagement != null) {
      jsonGenerator.writeFieldName("store_management");
      STORE_MANAGEMENT_ENTRANCE_MAPPER.serialize(object.storeManagement, jsonGenerator, true);
    }

    if (object.userPojo != null) {
      jsonGenerator.writeFieldName("user");
      USER_POJO_MAPPER.serialize(object.userPojo, jsonGenerator, true);
    }

    // Passing false makes the parent write only its fields, with no braces of its own, so they
    // join this object before the closing brace.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
