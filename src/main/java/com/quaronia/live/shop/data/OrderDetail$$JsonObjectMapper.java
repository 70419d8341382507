package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Mapper for OrderDetail. Nested objects are handled by the static mappers below, each looked up
 * once through LoganSquare.
 */
public final class OrderDetail$$JsonObjectMapper extends JsonMapper<OrderDetail> {
    public static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);
    public static final JsonMapper<OrderActivityData> activityMapper = LoganSquare.mapperFor(OrderActivityData.class);
    public static final JsonMapper<Express> expressMapper = LoganSquare.mapperFor(Express.class);
    public static final JsonMapper<OrderProduct> productMapper = LoganSquare.mapperFor(OrderProduct.class);
    public static final JsonMapper<OrderDetail.FootItem> footItemMapper = LoganSquare.mapperFor(OrderDetail.FootItem.class);
    public static final JsonMapper<UserInfo> userInfoMapper = LoganSquare.mapperFor(UserInfo.class);

    @Override
    public OrderDetail parse(JsonParser jsonParser) throws IOException {
        OrderDetail instance = new OrderDetail();
        if (jsonParser.l() == null) {
            jsonParser.M();
        }
        // Only a JSON object yields an instance; any other value returns null. So a null nested
        // field can mean the key was absent or its value was not an object.
        if (jsonParser.l() != JsonToken.START_OBJECT) {
            jsonParser.N();
            return null;
        }
        // Keys may come in any order, and each one is sent by name to parseField.
        while (jsonParser.M() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.g();
            jsonParser.M();
            parseField(instance, fieldName, jsonParser);
            jsonParser.N();
        }
        return instance;
    }

    @Override
    public void parseField(OrderDetail instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Key matching is exact and case-sensitive. Keys not listed here are handed to
        // BaseRespData's parseField rather than dropped.
        if ("activity".equals(fieldName)) {
            instance.activity = activityMapper.parse(jsonParser);
        } else if ("address_txt".equals(fieldName)) {
            instance.addressTxt = jsonParser.K(null);
        } else if ("button_list".equals(fieldName)) {
            // A non-array value, JSON null included, leaves the list null instead of empty. An
            // empty array gives an empty list.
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
            instance.express = expressMapper.parse(jsonParser);
        } else if ("foot".equals(fieldName)) {
            if (jsonParser.l() == JsonToken.START_ARRAY) {
                java.util.ArrayList<OrderDetail.FootItem> collection1 = new ArrayList<OrderDetail.FootItem>();
                while (jsonParser.M() != JsonToken.END_ARRAY) {
                    OrderDetail.FootItem collection1_item;
                    // An element that is not an object parses to null and is still added, so
                    // consumers must null-check entries.
                    collection1_item = footItemMapper.parse(jsonParser);
                    collection1.add(collection1_item);
                }
                instance.foot = collection1;
            } else {
                instance.foot = null;
            }
        } else if ("inside_note".equals(fieldName)) {
            instance.insideNote = jsonParser.K(null);
        } else if ("mobile".equals(fieldName)) {
            instance.mobile = jsonParser.K(null);
        } else if ("num".equals(fieldName)) {
            instance.num = jsonParser.K(null);
        } else if ("order_no".equals(fieldName)) {
            instance.orderNo = jsonParser.K(null);
        } else if ("order_price".equals(fieldName)) {
            instance.orderPrice = jsonParser.K(null);
        } else if ("order_status".equals(fieldName)) {
            instance.orderStatus = jsonParser.K(null);
        } else if ("order_status_cn".equals(fieldName)) {
            instance.orderStatusCn = jsonParser.K(null);
        } else if ("pay_price".equals(fieldName)) {
            instance.payPrice = jsonParser.K(null);
        } else if ("position".equals(fieldName)) {
            instance.position = jsonParser.K(null);
        } else if ("product".equals(fieldName)) {
            instance.product = productMapper.parse(jsonParser);
        } else if ("transport_price".equals(fieldName)) {
            instance.transportPrice = jsonParser.K(null);
        } else if ("user_info".equals(fieldName)) {
            instance.userInfo = userInfoMapper.parse(jsonParser);
        } else {
            // Unmatched keys go to the base mapper, which fills the shared response fields.
            baseRespDataMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(OrderDetail orderDetail, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With writeStartAndEnd false, the fields go into an object the caller has already opened,
        // as the base-class call at the end does.
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }
        // Null fields are left out instead of being written as JSON null, so absent and null read
        // back the same.
        if (orderDetail.activity != null) {
            jsonGenerator.l("activity");
            activityMapper.serialize(orderDetail.activity, jsonGenerator, true);
        }
        if (orderDetail.addressTxt != null) {
            jsonGenerator.M("address_txt", orderDetail.addressTxt);
        }
        java.util.List<String> lslist0 = orderDetail.buttonList;
        if (lslist0 != null) {
            jsonGenerator.l("button_list");
            jsonGenerator.J();
            // Null entries are skipped, so a parsed list that held nulls comes back shorter after
            // a round trip.
            for (String lslistitem0 : lslist0) {
                if (lslistitem0 != null) {
                    jsonGenerator.L(lslistitem0);
                }
            }
            jsonGenerator.f();
        }
        if (orderDetail.consignee != null) {
            jsonGenerator.M("consignee", orderDetail.consignee);
        }
        if (orderDetail.express != null) {
            jsonGenerator.l("express");
            expressMapper.serialize(orderDetail.express, jsonGenerator, true);
        }
        java.util.List<OrderDetail.FootItem> lslist1 = orderDetail.foot;
        if (lslist1 != null) {
            jsonGenerator.l("foot");
            jsonGenerator.J();
            for (OrderDetail.FootItem lslistitem1 : lslist1) {
                if (lslistitem1 != null) {
                    footItemMapper.serialize(lslistitem1, jsonGenerator, true);
                }
            }
            jsonGenerator.f();
        }
        if (orderDetail.insideNote != null) {
            jsonGenerator.M("inside_note", orderDetail.insideNote);
        }
        if (orderDetail.mobile != null) {
            jsonGenerator.M("mobile", orderDetail.mobile);
        }
        if (orderDetail.num != null) {
            jsonGenerator.M("num", orderDetail.num);
        }
        if (orderDetail.orderNo != null) {
            jsonGenerator.M("order_no", orderDetail.orderNo);
        }
        if (orderDetail.orderPrice != null) {
            jsonGenerator.M("order_price", orderDetail.orderPrice);
        }
        if (orderDetail.orderStatus != null) {
            jsonGenerator.M("order_status", orderDetail.orderStatus);
        }
        if (orderDetail.orderStatusCn != null) {
            jsonGenerator.M("order_status_cn", orderDetail.orderStatusCn);
        }
        if (orderDetail.payPrice != null) {
            jsonGenerator.M("pay_price", orderDetail.payPrice);
        }
        if (orderDetail.position != null) {
            jsonGenerator.M("position", orderDetail.position);
        }
        if (orderDetail.product != null) {
            jsonGenerator.l("product");
            productMapper.serialize(orderDetail.product, jsonGenerator, true);
        }
        if (orderDetail.transportPrice != null) {
            jsonGenerator.M("transport_price", orderDetail.transportPrice);
        }
        if (orderDetail.userInfo != null) {
            jsonGenerator.l("user_info");
            userInfoMapper.serialize(orderDetail.userInfo, jsonGenerator, true);
        }
        // Base fields are written last and inside this object, which is why false is passed: the
        // base mapper must not open or close its own object.
        baseRespDataMapper.serialize(orderDetail, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
