/*
 * Converts ProductEditData to and from JSON using a streaming Jackson parser and generator. parse
 * walks one object key by key and hands each value to parseField. parseField fills product_id and
 * status itself and passes every other key to the shared BaseRespData mapper, so inherited fields
 * are read in the same pass. serialize writes the two strings, skipping nulls, then lets the base
 * mapper add its fields inside the same object.
 */
package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ProductEditData$$JsonObjectMapper extends JsonMapper<ProductEditData> {
    /**
     * Superclass mapper, looked up once in the static initializer and used by both parseField and
     * serialize for the inherited fields.
     */
    public static final JsonMapper<BaseRespData> baseRespMapper = LoganSquare.mapperFor(BaseRespData.class);

    @Override
    public ProductEditData parse(JsonParser parser) throws IOException {
        ProductEditData obj = new ProductEditData();
        // A fresh parser has no current token yet, so it must step onto the first token before the
        // type check below.
        if (parser.getCurrentToken() == null) {
            parser.nextToken();
        }
        // Any value other than an object, such as JSON null or an array, yields null; skipChildren
        // passes over an array so the parser ends just after it.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            final String fieldName = parser.getCurrentName();
            parser.nextToken();
            parseField(obj, fieldName, parser);
            // If parseField left the parser on an unread object or array, this skips it, so the
            // next nextToken lands on a key or on END_OBJECT.
            parser.skipChildren();
        }
        return obj;
    }

    @Override
    public void parseField(ProductEditData obj, String fieldName, JsonParser parser) throws IOException {
        if ("product_id".equals(fieldName)) {
            obj.productId = parser.getValueAsString(null);
        }
        else if ("status".equals(fieldName)) {
            obj.status = parser.getValueAsString(null);
        }
        else {
            baseRespMapper.parseField(obj, fieldName, parser);
        }
    }

    @Override
    public void serialize(ProductEditData obj, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        if (obj.productId != null) {
            generator.writeStringField("product_id", obj.productId);
        }
        if (obj.status != null) {
            generator.writeStringField("status", obj.status);
        }
        // Passing false keeps the base fields inside this object instead of opening a nested one.
        baseRespMapper.serialize(obj, generator, false);
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
