/*
 * Converts LiveWishCurrentData to and from JSON using LoganSquare on top of the Jackson streaming
 * parser and generator. parse walks one JSON object key by key and hands each value to parseField.
 * parseField fills the matching field, sends list elements to the Contributor and LiveGiftInfo
 * mappers, and passes every other key to the BaseRespData mapper so inherited fields are filled
 * too. serialize writes this class's fields first, then lets the BaseRespData mapper add its
 * fields inside the same JSON object.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class LiveWishCurrentData$$JsonObjectMapper extends JsonMapper<LiveWishCurrentData> {
  /**
   * Looked up once, when the class loads, from LoganSquare's registry and shared by every call.
   * The BaseRespData mapper handles the keys this class does not declare.
   */
  public static final JsonMapper<com.quaronia.common.http.model.BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(com.quaronia.common.http.model.BaseRespData.class);
  public static final JsonMapper<com.quaronia.live.live.data.LiveWishCurrentData.Contributor> contributorMapper = LoganSquare.mapperFor(com.quaronia.live.live.data.LiveWishCurrentData.Contributor.class);
  public static final JsonMapper<com.quaronia.live.live.gift.data.LiveGiftInfo> liveGiftInfoMapper = LoganSquare.mapperFor(com.quaronia.live.live.gift.data.LiveGiftInfo.class);

  @Override
  public LiveWishCurrentData parse(JsonParser jsonParser) throws IOException {
    com.quaronia.live.live.data.LiveWishCurrentData instance = new com.quaronia.live.live.data.LiveWishCurrentData();
    // A parser that has just been created has no current token yet, so it is advanced once. A
    // parser already sitting on a value, such as an array element, is left in place.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as JSON null or a number, is skipped in full and gives
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token. nextToken then moves onto its value so that
    // parseField reads the value and not the key.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If a value was left unconsumed, such as an object under a key nothing handles,
      // skipChildren jumps to its matching end so the next nextToken lands on the next key. On
      // scalars and on the END_ARRAY left by list parsing it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveWishCurrentData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("anchor_name".equals(fieldName)) {
      // getValueAsString(null) returns null for JSON null and for object or array values, so a
      // missing key and a null value look the same.
      instance.anchorName = jsonParser.getValueAsString(null);
    } else if ("tips".equals(fieldName)) {
      instance.tips = jsonParser.getValueAsString(null);
    } else if ("user_wish_send_gift_top".equals(fieldName)) {
      // Only a real JSON array builds a list. A JSON null or any other type sets the field to
      // null, while [] gives an empty list, so callers must check for both.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<com.quaronia.live.live.data.LiveWishCurrentData.Contributor> collection1 = new java.util.ArrayList<com.quaronia.live.live.data.LiveWishCurrentData.Contributor>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // An element that is not an object comes back null from parse and is still added, so the
          // list can hold null entries.
          com.quaronia.live.live.data.LiveWishCurrentData.Contributor mapped1 = contributorMapper.parse(jsonParser);
          collection1.add(mapped1);
        }
        instance.userWishSendGiftTop = collection1;
      } else {
        instance.userWishSendGiftTop = null;
      }
    } else if ("send_gift_people".equals(fieldName)) {
      // getValueAsInt coerces the value: the string "12" reads as 12, and JSON null reads as 0.
      instance.sendGiftPeople = jsonParser.getValueAsInt();
    } else if ("is_allow_editing".equals(fieldName)) {
      // getValueAsBoolean reads a non-zero number such as 1 as true, and JSON null as false.
      instance.allowEditing = jsonParser.getValueAsBoolean();
    } else if ("wish_gift_tasks".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<com.quaronia.live.live.gift.data.LiveGiftInfo> collection1 = new java.util.ArrayList<com.quaronia.live.live.gift.data.LiveGiftInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          com.quaronia.live.live.gift.data.LiveGiftInfo mapped1 = liveGiftInfoMapper.parse(jsonParser);
          collection1.add(mapped1);
        }
        instance.wishGiftTasks = collection1;
      } else {
        instance.wishGiftTasks = null;
      }
    } else if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else {
      baseRespDataMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(LiveWishCurrentData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.anchorName != null) {
      jsonGenerator.writeStringField("anchor_name", object.anchorName);
    }
    if (object.tips != null) {
      jsonGenerator.writeStringField("tips", object.tips);
    }
    // A null list is left out entirely, and null elements inside a list are dropped. For example
    // [a, null, b] is written as a two-element array, so parsing it back loses the null slot.
    java.util.List<com.quaronia.live.live.data.LiveWishCurrentData.Contributor> lslist = object.userWishSendGiftTop;
    if (lslist != null) {
      jsonGenerator.writeFieldName("user_wish_send_gift_top");
      jsonGenerator.writeStartArray();
      for (com.quaronia.live.live.data.LiveWishCurrentData.Contributor lslistElement : lslist) {
        if (lslistElement != null) {
          contributorMapper.serialize(lslistElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Primitive fields are written on every call, even at 0 or false. The strings and lists above
    // are written only when non-null.
    jsonGenerator.writeNumberField("send_gift_people", object.sendGiftPeople);
    jsonGenerator.writeBooleanField("is_allow_editing", object.allowEditing);
    java.util.List<com.quaronia.live.live.gift.data.LiveGiftInfo> lslist1 = object.wishGiftTasks;
    if (lslist1 != null) {
      jsonGenerator.writeFieldName("wish_gift_tasks");
      jsonGenerator.writeStartArray();
      for (com.quaronia.live.live.gift.data.LiveGiftInfo lslist1Element : lslist1) {
        if (lslist1Element != null) {
          liveGiftInfoMapper.serialize(lslist1Element, jsonGenerator, true);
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
    // Passing false makes the base mapper write its fields into the object already opened here,
    // instead of nesting a second object.
    baseRespDataMapper.serialize(object, jsonGenerator, false);
    // The object is closed only if this call opened it, which lets a caller pass false and keep
    // appending fields.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
