/*
 * Reads and writes SpecDetail as a flat JSON object of string values. parse checks for an opening
 * brace, then loops over the fields and passes each to parseField, which sets the matching field;
 * serialize writes back only the non-null fields under the same keys. imageFile has no key and
 * takes no part in either direction.
 */
package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class SpecDetail$$JsonObjectMapper extends JsonMapper<SpecDetail> {
    @Override
    public SpecDetail parse(JsonParser jsonParser) throws IOException {
        SpecDetail instance = new SpecDetail();
        // A fresh parser has no current token, so it is advanced once before the object check.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A value that is not an object, such as JSON null, is skipped and gives null instead of
        // an empty SpecDetail.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Loop runs once per field until the closing brace; skipChildren after parseField discards
        // any nested object or array left unread.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(SpecDetail instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("image".equals(fieldName)) {
            instance.image = jsonParser.getValueAsString(null);
        } else if ("product_spec_detail_id".equals(fieldName)) {
            instance.productSpecDetailId = jsonParser.getValueAsString(null);
        } else if ("product_spec_id1".equals(fieldName)) {
            // The key carries a trailing "1" while the field name does not; reading and writing
            // both use this same key.
            instance.productSpecId = jsonParser.getValueAsString(null);
        } else if ("product_spec_name".equals(fieldName)) {
            instance.productSpecName = jsonParser.getValueAsString(null);
        } else if ("quantity".equals(fieldName)) {
            // Quantity and price are kept as text: a JSON number 12 becomes "12", while JSON null
            // leaves the field null.
            instance.quantity = jsonParser.getValueAsString(null);
        } else if ("selling_price".equals(fieldName)) {
            instance.sellingPrice = jsonParser.getValueAsString(null);
        } else if ("image_url".equals(fieldName)) {
            instance.imageUrl = jsonParser.getValueAsString(null);
        }
    }

    /**
     * With writeStartAndEnd false only the fields are written, so a caller can embed them in an
     * object it has already opened.
     */
    @Override
    public void serialize(SpecDetail object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Each field is written only when non-null, so a null field is absent from the output
        // rather than written as JSON null.
        if (object.image != null) {
            jsonGenerator.writeStringField("image", object.image);
        }
        if (object.productSpecDetailId != null) {
            jsonGenerator.writeStringField("product_spec_detail_id", object.productSpecDetailId);
        }
        if (object.productSpecId != null) {
            jsonGenerator.writeStringField("product_spec_id1", object.productSpecId);
        }
        if (object.productSpecName != null) {
            jsonGenerator.writeStringField("product_spec_name", object.productSpecName);
        }
        if (object.quantity != null) {
            jsonGenerator.writeStringField("quantity", object.quantity);
        }
        if (object.sellingPrice != null) {
            jsonGenerator.writeStringField("selling_price", object.sellingPrice);
        }
        if (object.imageUrl != null) {
            jsonGenerator.writeStringField("image_url", object.imageUrl);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
