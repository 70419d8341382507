/*
 * Turns SellerProductDetail JSON into objects and back: id and name strings, a product_images list
 * of ProductImage, a spec_detail list of SpecDetail, and the inherited BaseRespData fields. parse
 * walks the top-level object, and parseField dispatches per key. It delegates each list element to
 * its own mapper and every unmatched key to the base mapper. serialize writes its own fields
 * first, then the two arrays, then calls the base mapper with writeStartAndEnd false so that all
 * keys land in one object.
 */
package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class SellerProductDetail$$JsonObjectMapper extends JsonMapper<SellerProductDetail> {
    public static final JsonMapper<BaseRespData> baseRespMapper = LoganSquare.mapperFor(BaseRespData.class);
    /**
     * Element mappers for the two lists, resolved once and reused for both parsing and writing.
     */
    public static final JsonMapper<ProductImage> productImageMapper = LoganSquare.mapperFor(ProductImage.class);
    public static final JsonMapper<SpecDetail> specDetailMapper = LoganSquare.mapperFor(SpecDetail.class);

    @Override
    public SellerProductDetail parse(JsonParser parser) throws IOException {
        SellerProductDetail obj = new SellerProductDetail();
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
            // After a list branch the parser sits on END_ARRAY, so this skip does nothing; it only
            // matters for object or array values that were left unread.
            parser.skipChildren();
        }
        return obj;
    }

    @Override
    public void parseField(SellerProductDetail obj, String fieldName, JsonParser parser) throws IOException {
        if ("id".equals(fieldName)) {
            obj.id = parser.getValueAsString(null);
        }
        else if ("name".equals(fieldName)) {
            obj.name = parser.getValueAsString(null);
        }
        else if ("product_images".equals(fieldName)) {
            // An empty array gives an empty list, while a missing key leaves the field null and a
            // non-array value sets it to null, so those last two cases look the same afterwards.
            if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<ProductImage> list = new ArrayList<>();
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    ProductImage item = productImageMapper.parse(parser);
                    list.add(item);
                }
                obj.productImages = list;
            }
            else {
                obj.productImages = null;
            }
        }
        else if ("spec_detail".equals(fieldName)) {
            if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<SpecDetail> list = new ArrayList<>();
                // The loop advances onto each element's first token, and the element mapper then
                // reads through the matching END_OBJECT. For example, [{"name":"a"},{"name":"b"}]
                // yields two SpecDetail objects in order.
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    SpecDetail item = specDetailMapper.parse(parser);
                    list.add(item);
                }
                obj.specDetails = list;
            }
            else {
                obj.specDetails = null;
            }
        }
        else {
            baseRespMapper.parseField(obj, fieldName, parser);
        }
    }

    @Override
    public void serialize(SellerProductDetail obj, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        if (obj.id != null) {
            generator.writeStringField("id", obj.id);
        }
        if (obj.name != null) {
            generator.writeStringField("name", obj.name);
        }
        List<ProductImage> productImages = obj.productImages;
        if (productImages != null) {
            generator.writeFieldName("product_images");
            generator.writeStartArray();
            for (ProductImage item : productImages) {
                // Null elements are skipped rather than written as JSON null.
                if (item != null) {
                    productImageMapper.serialize(item, generator, true);
                }
            }
            generator.writeEndArray();
        }
        List<SpecDetail> specDetails = obj.specDetails;
        if (specDetails != null) {
            generator.writeFieldName("spec_detail");
            generator.writeStartArray();
            for (SpecDetail item : specDetails) {
                if (item != null) {
                    specDetailMapper.serialize(item, generator, true);
                }
            }
            generator.writeEndArray();
        }
        // Base fields are appended inside the object already opened above, not as a nested object.
        baseRespMapper.serialize(obj, generator, false);
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
