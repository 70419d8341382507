/*
 * Converts VipHomeData to and from JSON. The "list" key maps to details through the VipDetail
 * mapper. Every other key, both when reading and when writing, goes to the BaseRespData mapper, so
 * the inherited response fields share the same JSON object.
 */
package com.quaronia.live.user.vip.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class VipHomeData$$JsonObjectMapper extends JsonMapper<VipHomeData> {
	public static final JsonMapper<BaseRespData> COM_NICE_COMMON_HTTP_MODEL_BASERESPDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseRespData.class);
	public static final JsonMapper<VipDetail> COM_NICE_LIVE_USER_VIP_DATA_VIPDETAIL__JSONOBJECTMAPPER = LoganSquare.mapperFor(VipDetail.class);

  @Override
  public VipHomeData parse(JsonParser jsonParser) throws IOException {
    VipHomeData instance = new VipHomeData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped and gives null, and skipChildren after each field passes over
    // any nested value that parseField left unread.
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
  public void parseField(VipHomeData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<VipDetail> collection = new ArrayList<VipDetail>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Elements that are not objects come back null from the VipDetail mapper and are still
          // added.
          VipDetail item = COM_NICE_LIVE_USER_VIP_DATA_VIPDETAIL__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.details = collection;
      } else {
        // A non-array value such as null leaves details null, not empty.
        instance.details = null;
      }
    }
    else {
      // Every key other than "list" is handed to the base mapper, which decides what to do with
      // it.
      COM_NICE_COMMON_HTTP_MODEL_BASERESPDATA__JSONOBJECTMAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(VipHomeData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<VipDetail> lslistVal = object.details;
    if (lslistVal != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();

      for (VipDetail _item : lslistVal) {
        if (_item != null) {
          COM_NICE_LIVE_USER_VIP_DATA_VIPDETAIL__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    // Passing false makes the base mapper write its fields into this already-open object, after
    // the list, instead of nesting a new one.
    COM_NICE_COMMON_HTTP_MODEL_BASERESPDATA__JSONOBJECTMAPPER.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
