/*
 * Converts VipPayData to and from JSON. account_coin and is_renewal are set directly,
 * product_sales is built through the VipSaleItem mapper, and every other key goes to the
 * BaseRespData mapper. serialize writes this class's own fields first and then lets the base
 * mapper add its fields to the same object.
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

public final class VipPayData$$JsonObjectMapper extends JsonMapper<VipPayData> {
	public static final JsonMapper<VipPayData.VipSaleItem> COM_NICE_LIVE_USER_VIP_DATA_VIPPAYDATA_VIPSALEITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(VipPayData.VipSaleItem.class);
	public static final JsonMapper<BaseRespData> COM_NICE_COMMON_HTTP_MODEL_BASERESPDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public VipPayData parse(JsonParser jsonParser) throws IOException {
    VipPayData instance = new VipPayData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped and gives null, not an empty VipPayData.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Nested values under keys that were not consumed are skipped whole, so the loop stays on
      // field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VipPayData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("account_coin".equals(fieldName)) {
      // A value that can't be read as a number, such as "abc", gives 0, and an absent key leaves
      // the default 0.
      instance.accountCoin = jsonParser.getValueAsInt();
    } else if ("is_renewal".equals(fieldName)) {
      instance.isRenewal = jsonParser.getValueAsBoolean();
    } else if ("product_sales".equals(fieldName)) {
      // A non-array value such as null sets productSales to null, not to an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<VipPayData.VipSaleItem> collection = new ArrayList<VipPayData.VipSaleItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          VipPayData.VipSaleItem item = COM_NICE_LIVE_USER_VIP_DATA_VIPPAYDATA_VIPSALEITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.productSales = collection;
      } else {
        instance.productSales = null;
      }
    }
    else {
      COM_NICE_COMMON_HTTP_MODEL_BASERESPDATA__JSONOBJECTMAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(VipPayData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // account_coin and is_renewal are always written, even at their defaults of 0 and false.
    jsonGenerator.writeNumberField("account_coin", object.accountCoin);
    jsonGenerator.writeBooleanField("is_renewal", object.isRenewal);
    List<VipPayData.VipSaleItem> lslistVal = object.productSales;
    if (lslistVal != null) {
      jsonGenerator.writeFieldName("product_sales");
      jsonGenerator.writeStartArray();

      for (VipPayData.VipSaleItem _item : lslistVal) {
        // Null entries are left out of the written array.
        if (_item != null) {
          COM_NICE_LIVE_USER_VIP_DATA_VIPPAYDATA_VIPSALEITEM__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    // The base fields follow in the same object because writeStartAndEnd is false.
    COM_NICE_COMMON_HTTP_MODEL_BASERESPDATA__JSONOBJECTMAPPER.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
