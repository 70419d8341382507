/*
 * Reads and writes ShopInfoData.MonthlySummary, a name/value pair of strings used for each element
 * of a transaction's monthly_summary_list. parse returns null for anything other than an object,
 * which is how null slots in that list arise. Both keys are optional; absent or JSON null values
 * stay null and are left out again on output.
 */
package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ShopInfoData$MonthlySummary$$JsonObjectMapper extends JsonMapper<ShopInfoData.MonthlySummary> {
    @Override
    public ShopInfoData.MonthlySummary parse(JsonParser parser) throws IOException {
        ShopInfoData.MonthlySummary obj = new ShopInfoData.MonthlySummary();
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
            // Neither key holds a nested value, but a nested object under any key is skipped here
            // so the loop stays on this object's keys.
            parser.skipChildren();
        }
        return obj;
    }

    @Override
    public void parseField(ShopInfoData.MonthlySummary obj, String fieldName, JsonParser parser) throws IOException {
        if ("name".equals(fieldName)) {
            obj.name = parser.getValueAsString(null);
        }
        else if ("value".equals(fieldName)) {
            // getValueAsString also accepts numbers, so "value":12 is stored as the text 12.
            obj.value = parser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(ShopInfoData.MonthlySummary obj, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        if (obj.name != null) {
            generator.writeStringField("name", obj.name);
        }
        if (obj.value != null) {
            generator.writeStringField("value", obj.value);
        }
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
