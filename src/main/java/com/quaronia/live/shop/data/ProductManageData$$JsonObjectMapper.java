/*
 * Maps ProductManageData to and from JSON: a product list, a next_key string, a show_add_product
 * flag and a table list. parseField builds each list by calling the element mapper once per array
 * slot. It reads the flag through the shared BooleanTypeConverter and sends any other key to the
 * BaseRespData mapper. serialize follows the same order, writing each list element by element and
 * then appending the inherited fields inside the same object.
 */
package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ProductManageData$$JsonObjectMapper extends JsonMapper<ProductManageData> {
    public static final JsonMapper<BaseRespData> baseRespMapper = LoganSquare.mapperFor(BaseRespData.class);
    /**
     * A single converter instance serves both reading and writing show_add_product.
     */
    public static final BooleanTypeConverter booleanConverter = new BooleanTypeConverter();
    public static final JsonMapper<ProductManageItem> productItemMapper = LoganSquare.mapperFor(ProductManageItem.class);
    public static final JsonMapper<ProductManageTable> tableMapper = LoganSquare.mapperFor(ProductManageTable.class);

    @Override
    public ProductManageData parse(JsonParser parser) throws IOException {
        ProductManageData obj = new ProductManageData();
        if (parser.getCurrentToken() == null) {
            parser.nextToken();
        }
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            final String fieldName = parser.getCurrentName();
            parser.nextToken();
            parseField(obj, fieldName, parser);
            parser.skipChildren();
        }
        return obj;
    }

    @Override
    public void parseField(ProductManageData obj, String fieldName, JsonParser parser) throws IOException {
        if ("product".equals(fieldName)) {
            // A non-array value such as null or an object sets the list to null; parse then skips
            // an object value.
            if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<ProductManageItem> list = new ArrayList<>();
                // Each step moves onto an element's first token, and the item mapper consumes it
                // up to its END_OBJECT. A JSON null element becomes a null entry, so [{...},null]
                // gives a two-item list.
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    ProductManageItem item = productItemMapper.parse(parser);
                    list.add(item);
                }
                obj.products = list;
            }
            else {
                obj.products = null;
            }
        }
        else if ("next_key".equals(fieldName)) {
            obj.nextKey = parser.getValueAsString(null);
        }
        else if ("show_add_product".equals(fieldName)) {
            // The converter's Boolean result is unboxed into the primitive field; when the key is
            // absent the field keeps its default false.
            obj.showAddProduct = booleanConverter.parse(parser).booleanValue();
        }
        else if ("table".equals(fieldName)) {
            if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<ProductManageTable> list = new ArrayList<>();
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    ProductManageTable item = tableMapper.parse(parser);
                    list.add(item);
                }
                obj.tables = list;
            }
            else {
                obj.tables = null;
            }
        }
        else {
            baseRespMapper.parseField(obj, fieldName, parser);
        }
    }

    @Override
    public void serialize(ProductManageData obj, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        List<ProductManageItem> products = obj.products;
        if (products != null) {
            generator.writeFieldName("product");
            generator.writeStartArray();
            for (ProductManageItem item : products) {
                // Null entries are dropped, so a list of three items with one null writes an array
                // of two.
                if (item != null) {
                    productItemMapper.serialize(item, generator, true);
                }
            }
            generator.writeEndArray();
        }
        if (obj.nextKey != null) {
            generator.writeStringField("next_key", obj.nextKey);
        }
        // Unlike the nullable fields, the flag is handed to the converter on every call, false
        // included, because a primitive has no absent state.
        booleanConverter.serialize(obj.showAddProduct, "show_add_product", true, generator);
        List<ProductManageTable> tables = obj.tables;
        if (tables != null) {
            generator.writeFieldName("table");
            generator.writeStartArray();
            for (ProductManageTable table : tables) {
                if (table != null) {
                    tableMapper.serialize(table, generator, true);
                }
            }
            generator.writeEndArray();
        }
        // Inherited fields come last and share this object, because only this method writes the
        // start and end markers.
        baseRespMapper.serialize(obj, generator, false);
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
