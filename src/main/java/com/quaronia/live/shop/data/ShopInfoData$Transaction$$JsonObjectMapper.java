/*
 * Maps ShopInfoData.Transaction, which holds an indicator_desc string and a monthly_summary_list
 * of name/value entries. parse steps through the object, and parseField either copies the string
 * or builds the list by running the MonthlySummary mapper once per array element. Unknown keys are
 * dropped. serialize writes the string if set and the list if non-null, passing each element
 * through the same element mapper.
 */
package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ShopInfoData$Transaction$$JsonObjectMapper extends JsonMapper<ShopInfoData.Transaction> {
    public static final JsonMapper<ShopInfoData.MonthlySummary> monthlySummaryMapper = LoganSquare.mapperFor(ShopInfoData.MonthlySummary.class);

    @Override
    public ShopInfoData.Transaction parse(JsonParser parser) throws IOException {
        ShopInfoData.Transaction obj = new ShopInfoData.Transaction();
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
    public void parseField(ShopInfoData.Transaction obj, String fieldName, JsonParser parser) throws IOException {
        if ("indicator_desc".equals(fieldName)) {
            obj.indicatorDesc = parser.getValueAsString(null);
        }
        else if ("monthly_summary_list".equals(fieldName)) {
            // Only a JSON array fills the list; null, a string or an object sets it to null, and
            // [] gives an empty list.
            if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<ShopInfoData.MonthlySummary> list = new ArrayList<>();
                // Each nextToken lands on an element's first token, so
                // [{"name":"a","value":"1"},null] becomes one MonthlySummary followed by a null
                // entry.
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    ShopInfoData.MonthlySummary item = monthlySummaryMapper.parse(parser);
                    list.add(item);
                }
                obj.monthlySummaryList = list;
            }
            else {
                obj.monthlySummaryList = null;
            }
        }
    }

    @Override
    public void serialize(ShopInfoData.Transaction obj, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        if (obj.indicatorDesc != null) {
            generator.writeStringField("indicator_desc", obj.indicatorDesc);
        }
        List<ShopInfoData.MonthlySummary> monthlySummaryList = obj.monthlySummaryList;
        if (monthlySummaryList != null) {
            generator.writeFieldName("monthly_summary_list");
            generator.writeStartArray();
            for (ShopInfoData.MonthlySummary item : monthlySummaryList) {
                // A null entry like the one in the example above is dropped here, so
                // re-serializing that list writes a one-element array.
                if (item != null) {
                    monthlySummaryMapper.serialize(item, generator, true);
                }
            }
            generator.writeEndArray();
        }
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
