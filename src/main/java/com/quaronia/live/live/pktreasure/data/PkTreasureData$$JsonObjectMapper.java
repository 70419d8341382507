/*
 * Reads and writes the top-level response as JSON through the LoganSquare mapper API. parse walks
 * the fields of one object and hands each to parseField. parseField fills the lottery flag and the
 * two nested sections through their own mappers, and passes every other name to the BaseRespData
 * mapper, so base response fields land on the same instance. serialize mirrors this, writing its
 * own fields first and then the base fields into the same object.
 */
package com.quaronia.live.live.pktreasure.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class PkTreasureData$$JsonObjectMapper extends JsonMapper<PkTreasureData> {
    /**
     * Mappers are looked up once when the class loads and are shared by every call.
     */
    public static final JsonMapper<BaseRespData> BASERESPDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseRespData.class);
    public static final JsonMapper<PkTreasureData.ResultData> RESULTDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(PkTreasureData.ResultData.class);
    public static final JsonMapper<PkTreasureData.RuleData> RULEDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(PkTreasureData.RuleData.class);

    @Override
    public PkTreasureData parse(JsonParser jsonParser) throws IOException {
        PkTreasureData instance = new PkTreasureData();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A missing or non-object value, such as JSON null or an array, is skipped and yields null
        // instead of an empty instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // After parseField returns, skipChildren jumps over any object or array value that was
            // not consumed, such as an unknown nested field, so the next token is the following
            // field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(PkTreasureData instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("is_lottery".equals(fieldName)) {
            // getBooleanValue accepts only true or false tokens; a value such as 1 or "true" makes
            // it throw.
            instance.isLottery = jsonParser.getBooleanValue();
        } else if ("result_data".equals(fieldName)) {
            instance.resultData = RESULTDATA__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("rule_data".equals(fieldName)) {
            instance.ruleData = RULEDATA__JSONOBJECTMAPPER.parse(jsonParser);
        } else {
            BASERESPDATA__JSONOBJECTMAPPER.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(PkTreasureData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        jsonGenerator.writeBooleanField("is_lottery", object.isLottery);
        if (object.resultData != null) {
            jsonGenerator.writeFieldName("result_data");
            RESULTDATA__JSONOBJECTMAPPER.serialize(object.resultData, jsonGenerator, true);
        }
        if (object.ruleData != null) {
            jsonGenerator.writeFieldName("rule_data");
            RULEDATA__JSONOBJECTMAPPER.serialize(object.ruleData, jsonGenerator, true);
        }
        BASERESPDATA__JSONOBJECTMAPPER.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
