/*
 * Converts OrderDetail objects to and from JSON with LoganSquare, over a Jackson streaming parser
 * and generator. parse checks that the stream is at an object, then hands each key to parseField.
 * parseField fills the matching field and sends nested objects and foot entries to the shared
 * static mappers. Any key it does not know goes to the BaseRespData mapper, so inherited fields
 * land on the same instance. serialize works the same way in reverse: it writes each non-null
 * field, then lets the BaseRespData mapper add its fields inside the same object.
 */
package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class OrderDetail$$JsonObjectMapper extends JsonMapper<OrderDetail> {
    /**
     * Looked up once when the class loads and shared by every call. The BaseRespData mapper is
     * only used through parseField, and through serialize with writeStartAndEnd false, so it reads
     * and writes the inherited fields of the same OrderDetail rather than a separate object.
     */
    public static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);
    public static final JsonMapper<OrderActivityData> activityMapper = LoganSquare.mapperFor(OrderActivityData.class);
    public static final JsonMapper<Express> expressMapper = LoganSquare.mapperFor(Express.class);
    public static final JsonMapper<OrderProduct> productMapper = LoganSquare.mapperFor(OrderProduct.class);
    public static final JsonMapper<OrderDetail.FootItem> footItemMapper = LoganSquare.mapperFor(OrderDetail.FootItem.class);
    public static final JsonMapper<UserInfo> userInfoMapper = LoganSquare.mapperFor(UserInfo.class);

    /**
     * Returns null instead of an object when the value is not a JSON object. For JSON null the
     * parser is at VALUE_NULL, skipChildren does nothing and null is returned. For an array,
     * skipChildren moves past the whole array, so the caller's stream stays in step.
     */
    @Override
    public OrderDetail parse(JsonParser jsonParser) throws IOException {
        OrderDetail instance = new OrderDetail();
        // A parser that has not been read from yet has no current token, so it is advanced once. A
        // nested call from parseField is already on the value token and is not moved.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass reads a FIELD_NAME, steps onto its value and lets parseField consume it.
        // skipChildren then jumps over any object or array that parseField left unread, such as
        // the value of a key no branch handles. After a nested mapper has parsed an object, the
        // parser is already on its END_OBJECT and skipChildren does nothing.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    /**
     * Keys are matched by exact, case-sensitive comparison. Text fields use
     * getValueAsString(null), which gives null for JSON null, objects and arrays, and the text of
     * other scalars, so a number 12.5 under order_price becomes the string "12.5".
     */
    @Override
    public void parseField(OrderDetail instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("activity".equals(fieldName)) {
            instance.activity = activityMapper.parse(jsonParser);
        } else if ("address_txt".equals(fieldName)) {
            instance.addressTxt = jsonParser.getValueAsString(null);
        } else if ("button_list".equals(fieldName)) {
            // Any value other than an array, including JSON null, sets buttonList to null rather
            // than to an empty list. Null elements are kept as null entries, so ["pay", null]
            // gives a list of two.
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
            instance.express = expressMapper.parse(jsonParser);
        } else if ("foot".equals(fieldName)) {
            // Each element goes through the FootItem mapper, which returns null for an element
            // that is not an object, so such an element becomes a null entry in foot.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                java.util.ArrayList<OrderDetail.FootItem> collection1 = new ArrayList<OrderDetail.FootItem>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    OrderDetail.FootItem collection1_item;
                    collection1_item = footItemMapper.parse(jsonParser);
                    collection1.add(collection1_item);
                }
                instance.foot = collection1;
            } else {
                instance.foot = null;
            }
        } else if ("inside_note".equals(fieldName)) {
            instance.insideNote = jsonParser.getValueAsString(null);
        } else if ("mobile".equals(fieldName)) {
            instance.mobile = jsonParser.getValueAsString(null);
        } else if ("num".equals(fieldName)) {
            instance.num = jsonParser.getValueAsString(null);
        } else if ("order_no".equals(fieldName)) {
            instance.orderNo = jsonParser.getValueAsString(null);
        } else if ("order_price".equals(fieldName)) {
            instance.orderPrice = jsonParser.getValueAsString(null);
        } else if ("order_status".equals(fieldName)) {
            instance.orderStatus = jsonParser.getValueAsString(null);
        } else if ("order_status_cn".equals(fieldName)) {
            instance.orderStatusCn = jsonParser.getValueAsString(null);
        } else if ("pay_price".equals(fieldName)) {
            instance.payPrice = jsonParser.getValueAsString(null);
        } else if ("position".equals(fieldName)) {
            instance.position = jsonParser.getValueAsString(null);
        } else if ("product".equals(fieldName)) {
            instance.product = productMapper.parse(jsonParser);
        } else if ("transport_price".equals(fieldName)) {
            instance.transportPrice = jsonParser.getValueAsString(null);
        } else if ("user_info".equals(fieldName)) {
            instance.userInfo = userInfoMapper.parse(jsonParser);
        } else {
            // Keys not matched above are offered to the BaseRespData mapper, which fills the
            // inherited fields of this same instance.
            baseRespDataMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    /**
     * With writeStartAndEnd false only the fields are written, so a caller that has already opened
     * an object can place them inside it. Null fields and null list entries are left out, so a
     * parsed list ["pay", null] is written back as ["pay"].
     */
    @Override
    public void serialize(OrderDetail orderDetail, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // The key is written here, and the nested mapper then writes the object with its own
        // braces (true).
        if (orderDetail.activity != null) {
            jsonGenerator.writeFieldName("activity");
            activityMapper.serialize(orderDetail.activity, jsonGenerator, true);
        }
        if (orderDetail.addressTxt != null) {
            jsonGenerator.writeStringField("address_txt", orderDetail.addressTxt);
        }
        java.util.List<String> lslist0 = orderDetail.buttonList;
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
        if (orderDetail.consignee != null) {
            jsonGenerator.writeStringField("consignee", orderDetail.consignee);
        }
        if (orderDetail.express != null) {
            jsonGenerator.writeFieldName("express");
            expressMapper.serialize(orderDetail.express, jsonGenerator, true);
        }
        java.util.List<OrderDetail.FootItem> lslist1 = orderDetail.foot;
        if (lslist1 != null) {
            jsonGenerator.writeFieldName("foot");
            jsonGenerator.writeStartArray();
            for (OrderDetail.FootItem lslistitem1 : lslist1) {
                if (lslistitem1 != null) {
                    footItemMapper.serialize(lslistitem1, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (orderDetail.insideNote != null) {
            jsonGenerator.writeStringField("inside_note", orderDetail.insideNote);
        }
        if (orderDetail.mobile != null) {
            jsonGenerator.writeStringField("mobile", orderDetail.mobile);
        }
        if (orderDetail.num != null) {
            jsonGenerator.writeStringField("num", orderDetail.num);
        }
        if (orderDetail.orderNo != null) {
            jsonGenerator.writeStringField("order_no", orderDetail.orderNo);
        }
        if (orderDetail.orderPrice != null) {
            jsonGenerator.writeStringField("order_price", orderDetail.orderPrice);
        }
        if (orderDetail.orderStatus != null) {
            jsonGenerator.writeStringField("order_status", orderDetail.orderStatus);
        }
        if (orderDetail.orderStatusCn != null) {
            jsonGenerator.writeStringField("order_status_cn", orderDetail.orderStatusCn);
        }
        if (orderDetail.payPrice != null) {
            jsonGenerator.writeStringField("pay_price", orderDetail.payPrice);
        }
        if (orderDetail.position != null) {
            jsonGenerator.writeStringField("position", orderDetail.position);
        }
        if (orderDetail.product != null) {
            jsonGenerator.writeFieldName("product");
            productMapper.serialize(orderDetail.product, jsonGenerator, true);
        }
        if (orderDetail.transportPrice != null) {
            jsonGenerator.writeStringField("transport_price", orderDetail.transportPrice);
        }
        if (orderDetail.userInfo != null) {
            jsonGenerator.writeFieldName("user_info");
            userInfoMapper.serialize(orderDetail.userInfo, jsonGenerator, true);
        }
        // Inherited BaseRespData fields come last and go into the same object, which is why false
        // is passed.
        baseRespDataMapper.serialize(orderDetail, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
