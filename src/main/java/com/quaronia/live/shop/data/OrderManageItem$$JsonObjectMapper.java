/*
 * Converts OrderManageItem to and from JSON. parse checks for an object and passes each key to
 * parseField. parseField reads add_time as a long, button_list as a list of strings, and express,
 * product and user_info through their shared mappers; every remaining key is read as text. There
 * is no base mapper here, so keys it does not know are dropped. serialize writes add_time on every
 * call and every other field only when it is not null.
 */
package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class OrderManageItem$$JsonObjectMapper extends JsonMapper<OrderManageItem> {
    /**
     * Each mapper is looked up once when the class loads and reused for every item in a list.
     */
    public static final JsonMapper<Express> expressMapper = LoganSquare.mapperFor(Express.class);
    public static final JsonMapper<OrderProduct> productMapper = LoganSquare.mapperFor(OrderProduct.class);
    public static final JsonMapper<UserInfo> userInfoMapper = LoganSquare.mapperFor(UserInfo.class);

    /**
     * Returns null when the value is not a JSON object. skipChildren skips an array value whole,
     * so the list loop in the OrderManageData mapper stays in step.
     */
    @Override
    public OrderManageItem parse(JsonParser jsonParser) throws IOException {
        OrderManageItem instance = new OrderManageItem();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // skipChildren after parseField moves past the object or array value of any key parseField
        // ignored, so the next pass starts on a field name.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(OrderManageItem instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("add_time".equals(fieldName)) {
            // getValueAsLong reads a number as a long and parses a numeric string such as "42".
            // JSON null or text that is not a number gives 0.
            instance.addTime = jsonParser.getValueAsLong();
        } else if ("address_txt".equals(fieldName)) {
            instance.addressTxt = jsonParser.getValueAsString(null);
        } else if ("button_list".equals(fieldName)) {
            // Anything but an array sets buttonList to null; a JSON null element is kept as a null
            // entry.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                java.util.ArrayList<String> collection0 = new ArrayList<String>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    String collection0_item;
                    collection0_item = jsonParser.getValueAsString(null);
                    collection0.add(collection0_item);
                }
                instance.buttonList = collection0;
            } else {
                instance.buttonList = null;
            }
        } else if ("consignee".equals(fieldName)) {
            instance.consignee = jsonParser.getValueAsString(null);
        } else if ("express".equals(fieldName)) {
            // Nested objects go through the shared mappers, which return null for a value that is
            // not an object, such as JSON null.
            instance.express = expressMapper.parse(jsonParser);
        } else if ("inside_note".equals(fieldName)) {
            instance.insideNote = jsonParser.getValueAsString(null);
        } else if ("num".equals(fieldName)) {
            instance.num = jsonParser.getValueAsString(null);
        } else if ("order_no".equals(fieldName)) {
            instance.orderNo = jsonParser.getValueAsString(null);
        } else if ("order_price".equals(fieldName)) {
            instance.orderPrice = jsonParser.getValueAsString(null);
        } else if ("product".equals(fieldName)) {
            instance.product = productMapper.parse(jsonParser);
        } else if ("order_status".equals(fieldName)) {
            instance.orderStatus = jsonParser.getValueAsString(null);
        } else if ("order_status_cn".equals(fieldName)) {
            instance.orderStatusCn = jsonParser.getValueAsString(null);
        } else if ("pay_price".equals(fieldName)) {
            instance.payPrice = jsonParser.getValueAsString(null);
        } else if ("transport_price".equals(fieldName)) {
            instance.transportPrice = jsonParser.getValueAsString(null);
        } else if ("user_info".equals(fieldName)) {
            // There is no else branch: unknown keys leave the instance unchanged, and parse then
            // skips their nested values.
            instance.userInfo = userInfoMapper.parse(jsonParser);
        }
    }

    /**
     * add_time is a primitive, so it is always written, as 0 when none was parsed. Null strings,
     * objects and lists are left out, as are null entries in button_list, so ["a", null] is
     * written back as ["a"].
     */
    @Override
    public void serialize(OrderManageItem orderManageItem, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        jsonGenerator.writeNumberField("add_time", orderManageItem.addTime);
        if (orderManageItem.addressTxt != null) {
            jsonGenerator.writeStringField("address_txt", orderManageItem.addressTxt);
        }
        java.util.List<String> lslist0 = orderManageItem.buttonList;
        if (lslist0 != null) {
            jsonGenerator.writeFieldName("button_list");
            jsonGenerator.writeStartArray();
            for (String lslistitem0 : lslist0) {
                if (lslistitem0 != null) {
                    jsonGenerator.writeString(lslistitem0);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (orderManageItem.consignee != null) {
            jsonGenerator.writeStringField("consignee", orderManageItem.consignee);
        }
        // The key is written here, and the nested mapper then writes the object with its own
        // braces (true).
        if (orderManageItem.express != null) {
            jsonGenerator.writeFieldName("express");
            expressMapper.serialize(orderManageItem.express, jsonGenerator, true);
        }
        if (orderManageItem.insideNote != null) {
            jsonGenerator.writeStringField("inside_note", orderManageItem.insideNote);
        }
        if (orderManageItem.num != null) {
            jsonGenerator.writeStringField("num", orderManageItem.num);
        }
        if (orderManageItem.orderNo != null) {
            jsonGenerator.writeStringField("order_no", orderManageItem.orderNo);
        }
        if (orderManageItem.orderPrice != null) {
            jsonGenerator.writeStringField("order_price", orderManageItem.orderPrice);
        }
        if (orderManageItem.product != null) {
            jsonGenerator.writeFieldName("product");
            productMapper.serialize(orderManageItem.product, jsonGenerator, true);
        }
        if (orderManageItem.orderStatus != null) {
            jsonGenerator.writeStringField("order_status", orderManageItem.orderStatus);
        }
        if (orderManageItem.orderStatusCn != null) {
            jsonGenerator.writeStringField("order_status_cn", orderManageItem.orderStatusCn);
        }
        if (orderManageItem.payPrice != null) {
            jsonGenerator.writeStringField("pay_price", orderManageItem.payPrice);
        }
        if (orderManageItem.transportPrice != null) {
            jsonGenerator.writeStringField("transport_price", orderManageItem.transportPrice);
        }
        if (orderManageItem.userInfo != null) {
            jsonGenerator.writeFieldName("user_info");
            userInfoMapper.serialize(orderManageItem.userInfo, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
