/*
 * Reads and writes a ProductManageItem as one JSON object. parse walks the object's keys and hands
 * each value to parseField, which fills the matching field, and serialize writes the same keys
 * back. Every field except status_cn is stored as a string; status_cn is passed to the
 * StringWithLan mapper.
 */
package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.StringWithLan;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

/**
 * Maps ProductManageItem; unknown keys are ignored.
 */
public final class ProductManageItem$$JsonObjectMapper extends JsonMapper<ProductManageItem> {
    /**
     * Looked up once when the class loads and reused for every status_cn value, both when reading
     * and when writing.
     */
    public static final JsonMapper<StringWithLan> stringWithLanMapper = LoganSquare.mapperFor(StringWithLan.class);

    @Override
    public ProductManageItem parse(JsonParser parser) throws IOException {
        ProductManageItem obj = new ProductManageItem();
        // A parser that has not been advanced yet has no current token, so this steps onto the
        // first one.
        if (parser.getCurrentToken() == null) {
            parser.nextToken();
        }
        // Anything other than an object, such as a JSON null or an array, yields null;
        // skipChildren steps past an array's contents so the caller's parser stays in step.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            final String fieldName = parser.getCurrentName();
            parser.nextToken();
            parseField(obj, fieldName, parser);
            // parseField reads values only for known keys. For an unknown key whose value is an
            // object or array, this skips the whole value; for a scalar it does nothing.
            parser.skipChildren();
        }
        return obj;
    }

    @Override
    public void parseField(ProductManageItem obj, String fieldName, JsonParser parser) throws IOException {
        if ("id".equals(fieldName)) {
            obj.id = parser.getValueAsString(null);
        }
        else if ("pic".equals(fieldName)) {
            obj.imageUrl = parser.getValueAsString(null);
        }
        else if ("name".equals(fieldName)) {
            obj.name = parser.getValueAsString(null);
        }
        else if ("price".equals(fieldName)) {
            // getValueAsString turns a number into its text, so "price": 12.5 becomes "12.5",
            // while a JSON null or an object gives null.
            obj.price = parser.getValueAsString(null);
        }
        else if ("stock".equals(fieldName)) {
            obj.stock = parser.getValueAsString(null);
        }
        else if ("sold".equals(fieldName)) {
            obj.sold = parser.getValueAsString(null);
        }
        else if ("status".equals(fieldName)) {
            obj.statusCode = parser.getValueAsString(null);
        }
        else if ("status_cn".equals(fieldName)) {
            obj.statusText = stringWithLanMapper.parse(parser);
        }
    }

    @Override
    public void serialize(ProductManageItem obj, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        // With writeStartAndEnd false, the fields go into an object the caller has already opened.
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        // Null fields are left out rather than written as JSON null, and the same holds for every
        // field below.
        if (obj.id != null) {
            generator.writeStringField("id", obj.id);
        }
        if (obj.imageUrl != null) {
            generator.writeStringField("pic", obj.imageUrl);
        }
        if (obj.name != null) {
            generator.writeStringField("name", obj.name);
        }
        if (obj.price != null) {
            generator.writeStringField("price", obj.price);
        }
        if (obj.stock != null) {
            generator.writeStringField("stock", obj.stock);
        }
        if (obj.sold != null) {
            generator.writeStringField("sold", obj.sold);
        }
        if (obj.statusCode != null) {
            generator.writeStringField("status", obj.statusCode);
        }
        if (obj.statusText != null) {
            generator.writeFieldName("status_cn");
            stringWithLanMapper.serialize(obj.statusText, generator, true);
        }
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
