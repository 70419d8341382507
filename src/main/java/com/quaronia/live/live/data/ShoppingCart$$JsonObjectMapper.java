/*
 * Converts a ShoppingCart to and from a JSON object with the keys lid, open and type. parse walks
 * the object key by key and hands each value to parseField, which sets the matching property
 * through a setter and ignores any other key. serialize writes the same three keys back, leaving
 * out type when it is null.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class ShoppingCart$$JsonObjectMapper extends JsonMapper<ShoppingCart> {
    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final ShoppingCart parse(JsonParser jsonParser) throws IOException {
        // Created before the token check, but returned only when the input really starts an
        // object; for JSON null or an array the method returns null instead.
        ShoppingCart shoppingCart = new ShoppingCart();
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
            parseField(shoppingCart, fieldName, jsonParser);
            // If parseField left a nested object or array unread, for example an unknown key
            // holding {...}, this skips to its closing token so the next loop turn lands on a
            // field name; for scalar values it does nothing.
            jsonParser.skipChildren();
        }
        return shoppingCart;
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final void parseField(ShoppingCart shoppingCart, String fieldName, JsonParser jsonParser) throws IOException {
        if ("lid".equals(fieldName)) {
            shoppingCart.setLid(jsonParser.getValueAsLong());
        } else if ("open".equals(fieldName)) {
            shoppingCart.setOpen(jsonParser.getValueAsInt());
        } else if ("type".equals(fieldName)) {
            shoppingCart.setType(jsonParser.getValueAsString(null));
        }
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final void serialize(ShoppingCart shoppingCart, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        jsonGenerator.writeNumberField("lid", shoppingCart.getLid());
        jsonGenerator.writeNumberField("open", shoppingCart.getOpen());
        if (shoppingCart.getType() != null) {
            jsonGenerator.writeStringField("type", shoppingCart.getType());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
