/*
 * Converts OrderManageData to and from JSON. The list key fills items with OrderManageItem
 * objects, tab fills tabs with OrderManageTable objects, and next_key is kept as text. Any other
 * key goes to the BaseRespData mapper, so inherited fields land on the same instance. serialize
 * writes the three fields when they are not null, then the inherited ones into the same object.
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

public final class OrderManageData$$JsonObjectMapper extends JsonMapper<OrderManageData> {
    /**
     * Fetched once when the class loads and shared across calls.
     */
    public static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);
    public static final JsonMapper<OrderManageItem> orderManageItemMapper = LoganSquare.mapperFor(OrderManageItem.class);
    public static final JsonMapper<OrderManageTable> orderManageTableMapper = LoganSquare.mapperFor(OrderManageTable.class);

    /**
     * Returns null unless the value is a JSON object. After each key, skipChildren moves past any
     * object or array that parseField did not read.
     */
    @Override
    public OrderManageData parse(JsonParser jsonParser) throws IOException {
        OrderManageData instance = new OrderManageData();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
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
    public void parseField(OrderManageData instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("list".equals(fieldName)) {
            // A non-array value such as null sets items to null, and an empty array gives an empty
            // list. Each element is parsed by the OrderManageItem mapper, so an element that is
            // not an object is added as a null entry.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                java.util.ArrayList<OrderManageItem> collection0 = new ArrayList<OrderManageItem>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    OrderManageItem collection0_item;
                    collection0_item = orderManageItemMapper.parse(jsonParser);
                    collection0.add(collection0_item);
                }
                instance.items = collection0;
            } else {
                instance.items = null;
            }
        } else if ("next_key".equals(fieldName)) {
            instance.nextKey = jsonParser.getValueAsString(null);
        } else if ("tab".equals(fieldName)) {
            // Handled the same way as list: [] gives an empty tabs list and null gives null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                java.util.ArrayList<OrderManageTable> collection1 = new ArrayList<OrderManageTable>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    OrderManageTable collection1_item;
                    collection1_item = orderManageTableMapper.parse(jsonParser);
                    collection1.add(collection1_item);
                }
                instance.tabs = collection1;
            } else {
                instance.tabs = null;
            }
        } else {
            // Keys other than list, next_key and tab are handed to the BaseRespData mapper along
            // with this same instance.
            baseRespDataMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    /**
     * Null entries are skipped, so a list parsed from [{...}, null] is written back with one
     * element. Base fields follow with writeStartAndEnd false, so they share this object.
     */
    @Override
    public void serialize(OrderManageData orderManageData, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        java.util.List<OrderManageItem> lslist0 = orderManageData.items;
        if (lslist0 != null) {
            jsonGenerator.writeFieldName("list");
            jsonGenerator.writeStartArray();
            for (OrderManageItem lslistitem0 : lslist0) {
                if (lslistitem0 != null) {
                    orderManageItemMapper.serialize(lslistitem0, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (orderManageData.nextKey != null) {
            jsonGenerator.writeStringField("next_key", orderManageData.nextKey);
        }
        java.util.List<OrderManageTable> lslist1 = orderManageData.tabs;
        if (lslist1 != null) {
            jsonGenerator.writeFieldName("tab");
            jsonGenerator.writeStartArray();
            for (OrderManageTable lslistitem1 : lslist1) {
                if (lslistitem1 != null) {
                    orderManageTableMapper.serialize(lslistitem1, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        baseRespDataMapper.serialize(orderManageData, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
