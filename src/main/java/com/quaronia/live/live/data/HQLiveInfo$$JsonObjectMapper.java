/*
 * Converts HQLiveInfo to and from JSON. parse reads one object and hands each value to parseField.
 * parseField stores strings and numbers directly, routes "invited" through a BooleanConverter, and
 * routes "user_info" through the User.Pojo mapper. serialize writes the fields back. The
 * primitives count_down, qa_id, question_seq_id and resurrection_card are always written, and the
 * converter writes invited. Strings and user_info are written only when non-null. The converter
 * and the nested mapper are static and shared by all calls.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.User;

import java.io.IOException;

import unnamed.BooleanConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class HQLiveInfo$$JsonObjectMapper extends JsonMapper<HQLiveInfo> {
    /**
     * A single converter instance is used for "invited" in both directions.
     */
    protected static final BooleanConverter COM_NICE_LIVE_UNNAMED_BOOLEANCONVERTER = new BooleanConverter();
    private static final JsonMapper<User.Pojo> COM_NICE_LIVE_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.Pojo.class);

    @Override
    public final HQLiveInfo parse(JsonParser jsonParser) throws IOException {
        HQLiveInfo instance = new HQLiveInfo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
            // Each pass reads a key, steps onto its value and dispatches it. skipChildren then
            // passes over any object or array value that parseField left unread.
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                jsonParser.nextToken();
                parseField(instance, fieldName, jsonParser);
                jsonParser.skipChildren();
            }
            return instance;
        }
        // Input that is not an object, such as JSON null, gives null rather than an HQLiveInfo
        // with default values.
        jsonParser.skipChildren();
        return null;
    }

    @Override
    public final void parseField(HQLiveInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("award".equals(fieldName)) {
            instance.award = jsonParser.getValueAsString((String) null);
        } else if ("count_down".equals(fieldName)) {
            // getValueAsInt returns 0 for JSON null or text that is not a number, so a missing or
            // invalid count_down reads as 0.
            instance.countDown = jsonParser.getValueAsInt();
        } else if ("qa_id".equals(fieldName)) {
            instance.qaId = jsonParser.getValueAsLong();
        } else if ("question_seq_id".equals(fieldName)) {
            instance.questionSeqId = jsonParser.getValueAsInt();
        } else if ("invited".equals(fieldName)) {
            // The converter returns a Boolean, which is unboxed into the primitive field.
            instance.invited = COM_NICE_LIVE_UNNAMED_BOOLEANCONVERTER.parse(jsonParser).booleanValue();
        } else if ("rank_list_url".equals(fieldName)) {
            instance.rankListUrl = jsonParser.getValueAsString((String) null);
        } else if ("remain_income".equals(fieldName)) {
            instance.remainIncome = jsonParser.getValueAsString((String) null);
        } else if ("resurrection_card".equals(fieldName)) {
            instance.resurrectionCard = jsonParser.getValueAsInt();
        } else if ("rule_url".equals(fieldName)) {
            instance.ruleUrl = jsonParser.getValueAsString((String) null);
        } else if ("start_date".equals(fieldName)) {
            instance.startDate = jsonParser.getValueAsString((String) null);
        } else if ("start_time".equals(fieldName)) {
            instance.startTime = jsonParser.getValueAsString((String) null);
        } else if ("user_info".equals(fieldName)) {
            // Returns null when the value is not an object, leaving userInfo null.
            instance.userInfo = COM_NICE_LIVE_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.parse(jsonParser);
        }
    }

    @Override
    public final void serialize(HQLiveInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.award != null) {
            jsonGenerator.writeStringField("award", object.award);
        }
        // These primitives have no null check. Fields absent from the input come back out as 0.
        jsonGenerator.writeNumberField("count_down", object.countDown);
        jsonGenerator.writeNumberField("qa_id", object.qaId);
        jsonGenerator.writeNumberField("question_seq_id", object.questionSeqId);
        // Unlike the other fields, the converter is given the key name and true, so it writes the
        // "invited" field name itself.
        COM_NICE_LIVE_UNNAMED_BOOLEANCONVERTER.serialize(Boolean.valueOf(object.invited), "invited", true, jsonGenerator);
        if (object.rankListUrl != null) {
            jsonGenerator.writeStringField("rank_list_url", object.rankListUrl);
        }
        if (object.remainIncome != null) {
            jsonGenerator.writeStringField("remain_income", object.remainIncome);
        }
        jsonGenerator.writeNumberField("resurrection_card", object.resurrectionCard);
        if (object.ruleUrl != null) {
            jsonGenerator.writeStringField("rule_url", object.ruleUrl);
        }
        if (object.startDate != null) {
            jsonGenerator.writeStringField("start_date", object.startDate);
        }
        if (object.startTime != null) {
            jsonGenerator.writeStringField("start_time", object.startTime);
        }
        // The nested user is written as its own object, with braces, after the "user_info" key.
        if (object.userInfo != null) {
            jsonGenerator.writeFieldName("user_info");
            COM_NICE_LIVE_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.serialize(object.userInfo, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
