/*
 * Converts VipDetail to and from JSON with a streaming Jackson parser and generator. parse walks
 * one object and hands each key to parseField, which fills the matching field. The nested rights
 * array and tips object go to the VipPrivilege and StringWithLan mappers held in the static
 * fields. serialize writes the fields back under the same keys and leaves out null strings and
 * lists.
 */
package com.quaronia.live.user.vip.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.StringWithLan;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class VipDetail$$JsonObjectMapper extends JsonMapper<VipDetail> {
	/**
	 * Looked up once when the class loads and shared by every parse and serialize call.
	 */
	public static final JsonMapper<VipPrivilege> COM_NICE_LIVE_USER_VIP_DATA_VIPPRIVILEGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(VipPrivilege.class);
	public static final JsonMapper<StringWithLan> COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithLan.class);

  @Override
  public VipDetail parse(JsonParser jsonParser) throws IOException {
    VipDetail instance = new VipDetail();
    // A fresh parser has no current token, so it is advanced once. A parser already standing on an
    // object start is used as it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as a JSON null or a number, is skipped with its
    // children and yields null rather than an empty VipDetail.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, steps to its value and lets parseField consume it.
    // skipChildren then jumps over any object or array value that parseField ignored, so unknown
    // nested fields don't throw the loop off; for scalar values it does nothing.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VipDetail instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys fall through every branch and are left to skipChildren in parse. Strings
    // default to null. Ints and booleans are coerced by Jackson: a give_coin of "5" as a string
    // sets 5, and a value that can't be converted sets 0 or false.
    if ("distinguished_rights_num".equals(fieldName)) {
      instance.distinguishedRightsNum = jsonParser.getValueAsString(null);
    } else if ("image".equals(fieldName)) {
      instance.image = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("user_unlock".equals(fieldName)) {
      instance.userUnlock = jsonParser.getValueAsBoolean();
    } else if ("is_renewals".equals(fieldName)) {
      instance.isRenewals = jsonParser.getValueAsBoolean();
    } else if ("is_show".equals(fieldName)) {
      instance.isShow = jsonParser.getValueAsBoolean();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("give_coin".equals(fieldName)) {
      instance.giveCoin = jsonParser.getValueAsInt();
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.getValueAsString(null);
    } else if ("preferential_tip".equals(fieldName)) {
      instance.preferentialTip = jsonParser.getValueAsString(null);
    } else if ("rights".equals(fieldName)) {
      // A non-array value such as null sets rights to null, not to an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<VipPrivilege> collection = new ArrayList<VipPrivilege>();
        // A non-object element comes back null from the VipPrivilege mapper and is still added to
        // the list.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          VipPrivilege item = COM_NICE_LIVE_USER_VIP_DATA_VIPPRIVILEGE__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.rights = collection;
      } else {
        instance.rights = null;
      }
    } else if ("tips".equals(fieldName)) {
      instance.tips = COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("rights_day".equals(fieldName)) {
      instance.rightsDay = jsonParser.getValueAsInt();
    } else if ("renewals_give_coin".equals(fieldName)) {
      instance.renewalsGiveCoin = jsonParser.getValueAsInt();
    } else if ("renewals_price".equals(fieldName)) {
      instance.renewalsPrice = jsonParser.getValueAsString(null);
    } else if ("rights_all_num".equals(fieldName)) {
      instance.rightsAllNum = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(VipDetail object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.distinguishedRightsNum != null) {
      jsonGenerator.writeStringField("distinguished_rights_num", object.distinguishedRightsNum);
    }
    if (object.image != null) {
      jsonGenerator.writeStringField("image", object.image);
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    // Primitive fields are always written, so a default VipDetail still emits user_unlock false
    // and give_coin 0, while null strings, rights and tips are omitted.
    jsonGenerator.writeBooleanField("user_unlock", object.userUnlock);
    jsonGenerator.writeBooleanField("is_renewals", object.isRenewals);
    jsonGenerator.writeBooleanField("is_show", object.isShow);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    jsonGenerator.writeNumberField("give_coin", object.giveCoin);
    if (object.price != null) {
      jsonGenerator.writeStringField("price", object.price);
    }
    if (object.preferentialTip != null) {
      jsonGenerator.writeStringField("preferential_tip", object.preferentialTip);
    }
    List<VipPrivilege> lslistVal = object.rights;
    if (lslistVal != null) {
      jsonGenerator.writeFieldName("rights");
      jsonGenerator.writeStartArray();

      for (VipPrivilege _item : lslistVal) {
        // Null entries are dropped, so [a, null, b] is written as a two-element array and parses
        // back as two items.
        if (_item != null) {
          COM_NICE_LIVE_USER_VIP_DATA_VIPPRIVILEGE__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    if (object.tips != null) {
      jsonGenerator.writeFieldName("tips");
      COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.serialize(object.tips, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("rights_day", object.rightsDay);
    jsonGenerator.writeNumberField("renewals_give_coin", object.renewalsGiveCoin);
    if (object.renewalsPrice != null) {
      jsonGenerator.writeStringField("renewals_price", object.renewalsPrice);
    }
    if (object.rightsAllNum != null) {
      jsonGenerator.writeStringField("rights_all_num", object.rightsAllNum);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
