/*
 * Converts ProductManageTable entries, each holding a title, a status and an integer count,
 * between JSON and objects. parse calls parseField for each key of the object, and parseField does
 * the per-key work. Unknown keys are ignored because there is no base mapper here. On output the
 * count is always present, while the two strings appear only when set.
 */
package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ProductManageTable$$JsonObjectMapper extends JsonMapper<ProductManageTable> {
    @Override
    public ProductManageTable parse(JsonParser parser) throws IOException {
        ProductManageTable obj = new ProductManageTable();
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
    public void parseField(ProductManageTable obj, String fieldName, JsonParser parser) throws IOException {
        if ("count".equals(fieldName)) {
            // getValueAsInt also parses numeric text, so "count":"12" gives 12, while null or
            // non-numeric text gives 0.
            obj.count = parser.getValueAsInt();
        }
        else if ("status".equals(fieldName)) {
            obj.status = parser.getValueAsString(null);
        }
        else if ("title".equals(fieldName)) {
            obj.title = parser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(ProductManageTable obj, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        // Written even when the key was missing on input, so parsing {} and serializing again
        // produces {"count":0}.
        generator.writeNumberField("count", obj.count);
        if (obj.status != null) {
            generator.writeStringField("status", obj.status);
        }
        if (obj.title != null) {
            generator.writeStringField("title", obj.title);
        }
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
