/*
 * Converts LiveWishCurrentData to and from JSON with the Jackson streaming parser and generator.
 * parse walks one JSON object and hands each field to parseField, which fills the named fields,
 * builds the two lists through the Contributor and LiveGiftInfo mappers, and passes every other
 * name to the BaseRespData mapper. serialize writes the same names back, then lets the
 * BaseRespData mapper add its fields into the same object.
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

public final class LiveWishCurrentData$$JsonObjectMapper extends JsonMapper<LiveWishCurrentData> {
  /**
   * Mappers for the superclass and the nested element types, looked up once and shared by all
   * calls.
   */
  public static final JsonMapper<BaseRespData> COM_NICE_COMMON_HTTP_MODEL_BASERESPDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseRespData.class);
  public static final JsonMapper<LiveGiftInfo> COM_NICE_LIVE_LIVE_GIFT_DATA_LIVEGIFTINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveGiftInfo.class);
  public static final JsonMapper<LiveWishCurrentData.Contributor> COM_NICE_LIVE_LIVE_WISH_LIVEWISHCURRENTDATA_CONTRIBUTOR__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveWishCurrentData.Contributor.class);

  @Override
  public LiveWishCurrentData parse(JsonParser jsonParser) throws IOException {
    LiveWishCurrentData instance = new LiveWishCurrentData();
    // A fresh parser has no current token yet, so it is moved onto the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, such as a JSON null, is skipped and yields null rather than an
    // instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value before parseField reads it.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of a nested object or array that parseField didn't consume, such as one
      // under an unknown name; after a list has been read the parser sits on its END_ARRAY and
      // this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveWishCurrentData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("anchor_name".equals(fieldName)) {
      instance.anchorName = jsonParser.getValueAsString(null);
    } else if ("tips".equals(fieldName)) {
      instance.tips = jsonParser.getValueAsString(null);
    } else if ("user_wish_send_gift_top".equals(fieldName)) {
      // Any non-array value, a JSON null included, leaves the list null instead of empty; an
      // element that isn't an object is added as null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LiveWishCurrentData.Contributor> contributors = new ArrayList<LiveWishCurrentData.Contributor>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          contributors.add(COM_NICE_LIVE_LIVE_WISH_LIVEWISHCURRENTDATA_CONTRIBUTOR__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.topContributors = contributors;
      } else {
        instance.topContributors = null;
      }
    } else if ("send_gift_people".equals(fieldName)) {
      // A value that can't be read as a number gives 0, and the boolean below likewise falls back
      // to false.
      instance.sendGiftPeople = jsonParser.getValueAsInt();
    } else if ("is_allow_editing".equals(fieldName)) {
      instance.isAllowEditing = jsonParser.getValueAsBoolean();
    } else if ("wish_gift_tasks".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LiveGiftInfo> giftTasks = new ArrayList<LiveGiftInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          giftTasks.add(COM_NICE_LIVE_LIVE_GIFT_DATA_LIVEGIFTINFO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.wishGiftTasks = giftTasks;
      } else {
        instance.wishGiftTasks = null;
      }
    } else if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else {
      // Unknown names go to the BaseRespData parseField, so inherited response fields are filled
      // on the same instance.
      COM_NICE_COMMON_HTTP_MODEL_BASERESPDATA__JSONOBJECTMAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(LiveWishCurrentData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null strings and lists are left out entirely, while the int and the boolean are always
    // written.
    if (object.anchorName != null) {
      jsonGenerator.writeStringField("anchor_name", object.anchorName);
    }

    if (object.tips != null) {
      jsonGenerator.writeStringField("tips", object.tips);
    }

    List<LiveWishCurrentData.Contributor> contributors = object.topContributors;
    if (contributors != null) {
      jsonGenerator.writeFieldName("user_wish_send_gift_top");
      jsonGenerator.writeStartArray();

      // Null elements are skipped, so a list parsed with nulls comes back shorter.
      for (LiveWishCurrentData.Contributor contributor : contributors) {
        if (contributor != null) {
          COM_NICE_LIVE_LIVE_WISH_LIVEWISHCURRENTDATA_CONTRIBUTOR__JSONOBJECTMAPPER.serialize(contributor, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    jsonGenerator.writeNumberField("send_gift_people", object.sendGiftPeople);
    jsonGenerator.writeBooleanField("is_allow_editing", object.isAllowEditing);

    List<LiveGiftInfo> giftTasks = object.wishGiftTasks;
    if (giftTasks != null) {
      jsonGenerator.writeFieldName("wish_gift_tasks");
      jsonGenerator.writeStartArray();

      for (LiveGiftInfo giftInfo : giftTasks) {
        if (giftInfo != null) {
          COM_NICE_LIVE_LIVE_GIFT_DATA_LIVEGIFTINFO__JSONOBJECTMAPPER.serialize(giftInfo, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }

    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }

    // Passing false keeps the superclass mapper from opening a second object, so its fields join
    // this one.
    COM_NICE_COMMON_HTTP_MODEL_BASERESPDATA__JSONOBJECTMAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
