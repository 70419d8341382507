package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Mapper for OrderManageItem. Unlike the OrderDetail mapper it has no base mapper, so unknown keys
 * are ignored.
 */
public final class OrderManageItem$$JsonObjectMapper extends JsonMapper<OrderManageItem> {
    public static final JsonMapper<Express> expressMapper = LoganSquare.mapperFor(Express.class);
    public static final JsonMapper<OrderProduct> productMapper = LoganSquare.mapperFor(OrderProduct.class);
    public static final JsonMapper<UserInfo> userInfoMapper = LoganSquare.mapperFor(UserInfo.class);

    @Override
    public OrderManageItem parse(JsonParser jsonParser) throws IOException {
        OrderManageItem instance = new OrderManageItem();
        if (jsonParser.l() == null) {
            jsonParser.M();
        }
        // Any non-object value produces null, and OrderManageData then stores that null in its
        // items list.
        if (jsonParser.l() != JsonToken.START_OBJECT) {
            jsonParser.N();
            return null;
        }
        while (jsonParser.M() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.g();
            jsonParser.M();
            parseField(instance, fieldName, jsonParser);
            jsonParser.N();
        }
        return instance;
    }

    @Override
    public void parseField(OrderManageItem instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("add_time".equals(fieldName)) {
            // Read into a long, and the field stays 0 when the key is absent.
            instance.addTime = jsonParser.I();
        } else if ("address_txt".equals(fieldName)) {
            instance.addressTxt = jsonParser.K(null);
        } else if ("button_list".equals(fieldName)) {
            // Only a JSON array yields a list. Anything else, null included, sets buttonList to
            // null, and null entries inside the array are kept.
            if (jsonParser.l() == JsonToken.START_ARRAY) {
                java.util.ArrayList<String> collection0 = new ArrayList<String>();
                while (jsonParser.M() != JsonToken.END_ARRAY) {
                    String collection0_item;
                    collection0_item = jsonParser.K(null);
                    collection0.add(collection0_item);
                }
                instance.buttonList = collection0;
            } else {
                instance.buttonList = null;
            }
        } else if ("consignee".equals(fieldName)) {
            instance.consignee = jsonParser.K(null);
        } else if ("express".equals(fieldName)) {
            // Nested objects use the static mappers, each of which returns null for non-object
            // values.
            instance.express = expressMapper.parse(jsonParser);
        } else if ("inside_note".equals(fieldName)) {
            instance.insideNote = jsonParser.K(null);
        } else if ("num".equals(fieldName)) {
            instance.num = jsonParser.K(null);
        } else if ("order_no".equals(fieldName)) {
            instance.orderNo = jsonParser.K(null);
        } else if ("order_price".equals(fieldName)) {
            instance.orderPrice = jsonParser.K(null);
        } else if ("product".equals(fieldName)) {
            instance.product = productMapper.parse(jsonParser);
        } else if ("order_status".equals(fieldName)) {
            instance.orderStatus = jsonParser.K(null);
        } else if ("order_status_cn".equals(fieldName)) {
            instance.orderStatusCn = jsonParser.K(null);
        } else if ("pay_price".equals(fieldName)) {
            instance.payPrice = jsonParser.K(null);
        } else if ("transport_price".equals(fieldName)) {
            instance.transportPrice = jsonParser.K(null);
        } else if ("user_info".equals(fieldName)) {
            // There is no else branch, so unmatched keys are not stored anywhere.
            instance.userInfo = userInfoMapper.parse(jsonParser);
        }
    }

    @Override
    public void serialize(OrderManageItem orderManageItem, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }
        // Written with no null check, so a missing add_time reads back as 0 and is written out as
        // 0.
        jsonGenerator.E("add_time", orderManageItem.addTime);
        if (orderManageItem.addressTxt != null) {
            jsonGenerator.M("address_txt", orderManageItem.addressTxt);
        }
        // An empty list is still written, as an empty array; only a null list is omitted.
        java.util.List<String> lslist0 = orderManageItem.buttonList;
        if (lslist0 != null) {
            jsonGenerator.l("button_list");
            jsonGenerator.J();
            // Null strings are dropped from the output array.
            for (String lslistitem0 : lslist0) {
                if (lslistitem0 != null) {
                    jsonGenerator.L(lslistitem0);
                }
            }
            jsonGenerator.f();
        }
        if (orderManageItem.consignee != null) {
            jsonGenerator.M("consignee", orderManageItem.consignee);
        }
        if (orderManageItem.express != null) {
            jsonGenerator.l("express");
            expressMapper.serialize(orderManageItem.express, jsonGenerator, true);
        }
        if (orderManageItem.insideNote != null) {
            jsonGenerator.M("inside_note", orderManageItem.insideNote);
        }
        if (orderManageItem.num != null) {
            jsonGenerator.M("num", orderManageItem.num);
        }
        if (orderManageItem.orderNo != null) {
            jsonGenerator.M("order_no", orderManageItem.orderNo);
        }
        if (orderManageItem.orderPrice != null) {
            jsonGenerator.M("order_price", orderManageItem.orderPrice);
        }
        if (orderManageItem.product != null) {
            jsonGenerator.l("product");
            productMapper.serialize(orderManageItem.product, jsonGenerator, true);
        }
        if (orderManageItem.orderStatus != null) {
            jsonGenerator.M("order_status", orderManageItem.orderStatus);
        }
        if (orderManageItem.orderStatusCn != null) {
            jsonGenerator.M("order_status_cn", orderManageItem.orderStatusCn);
        }
        if (orderManageItem.payPrice != null) {
            jsonGenerator.M("pay_price", orderManageItem.payPrice);
        }
        if (orderManageItem.transportPrice != null) {
            jsonGenerator.M("transport_price", orderManageItem.transportPrice);
        }
        if (orderManageItem.userInfo != null) {
            jsonGenerator.l("user_info");
            userInfoMapper.serialize(orderManageItem.userInfo, jsonGenerator, true);
        }
        // The object is closed only if this call opened it.
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
