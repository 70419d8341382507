/*
 * Reads and writes ProductImage as a flat JSON object of two optional strings, image and
 * image_url. parse loops over the object's keys and lets parseField copy the two known ones.
 * Unknown keys fall through every branch, and the loop skips their values, since this type has no
 * base mapper. serialize writes only non-null fields, so a round trip of {"image":"a"} gives back
 * the same single key.
 */
package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ProductImage$$JsonObjectMapper extends JsonMapper<ProductImage> {
    @Override
    public ProductImage parse(JsonParser parser) throws IOException {
        ProductImage obj = new ProductImage();
        if (parser.getCurrentToken() == null) {
            parser.nextToken();
        }
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            // This null is also what a list parser adds for an array slot that holds JSON null.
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
    public void parseField(ProductImage obj, String fieldName, JsonParser parser) throws IOException {
        if ("image".equals(fieldName)) {
            obj.image = parser.getValueAsString(null);
        }
        else if ("image_url".equals(fieldName)) {
            obj.imageUrl = parser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(ProductImage obj, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        if (obj.image != null) {
            generator.writeStringField("image", obj.image);
        }
        if (obj.imageUrl != null) {
            generator.writeStringField("image_url", obj.imageUrl);
        }
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
