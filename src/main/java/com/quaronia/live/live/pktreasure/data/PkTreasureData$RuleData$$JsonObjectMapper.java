/*
 * Converts the rule section between JSON and its model. It holds a title and a description as
 * StringWithLan values, a plain "difference" string, and two further sections, the grand prize and
 * the prize list, each handed to its own mapper. The top-level response mapper calls this one for
 * "rule_data". serialize writes the fields back in the order grand prize, difference, prizes,
 * description, title, leaving out nulls.
 */
package com.quaronia.live.live.pktreasure.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.StringWithLan;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class PkTreasureData$RuleData$$JsonObjectMapper extends JsonMapper<PkTreasureData.RuleData> {
    /**
     * Each nested mapper is resolved once here, so parsing a rule object reaches the prize item
     * mapper through the grand prize and prize list mappers rather than directly.
     */
    public static final JsonMapper<PkTreasureData.GrandPrize> GRANDPRIZE__JSONOBJECTMAPPER = LoganSquare.mapperFor(PkTreasureData.GrandPrize.class);
    public static final JsonMapper<PkTreasureData.PrizesData> PRIZESDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(PkTreasureData.PrizesData.class);
    public static final JsonMapper<StringWithLan> STRINGWITHLAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithLan.class);

    @Override
    public PkTreasureData.RuleData parse(JsonParser jsonParser) throws IOException {
        PkTreasureData.RuleData instance = new PkTreasureData.RuleData();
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
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(PkTreasureData.RuleData instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Keys are matched by name in any order; a key that appears twice keeps the later value,
        // even when that value parses to null.
        if ("grand_prize".equals(fieldName)) {
            instance.grandPrize = GRANDPRIZE__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("difference".equals(fieldName)) {
            // The difference is kept as text: a number such as 3 arrives as "3", and JSON null or
            // an object gives null.
            instance.difference = jsonParser.getValueAsString(null);
        } else if ("prizes".equals(fieldName)) {
            instance.prizes = PRIZESDATA__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("desc".equals(fieldName)) {
            instance.desc = STRINGWITHLAN__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("title".equals(fieldName)) {
            instance.title = STRINGWITHLAN__JSONOBJECTMAPPER.parse(jsonParser);
        }
    }

    @Override
    public void serialize(PkTreasureData.RuleData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.grandPrize != null) {
            jsonGenerator.writeFieldName("grand_prize");
            GRANDPRIZE__JSONOBJECTMAPPER.serialize(object.grandPrize, jsonGenerator, true);
        }
        if (object.difference != null) {
            // writeStringField writes the text unchanged, so "3" read from a number goes back out
            // as the string "3", not as a number.
            jsonGenerator.writeStringField("difference", object.difference);
        }
        if (object.prizes != null) {
            jsonGenerator.writeFieldName("prizes");
            PRIZESDATA__JSONOBJECTMAPPER.serialize(object.prizes, jsonGenerator, true);
        }
        if (object.desc != null) {
            jsonGenerator.writeFieldName("desc");
            STRINGWITHLAN__JSONOBJECTMAPPER.serialize(object.desc, jsonGenerator, true);
        }
        if (object.title != null) {
            jsonGenerator.writeFieldName("title");
            STRINGWITHLAN__JSONOBJECTMAPPER.serialize(object.title, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
