package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.User;

import java.io.IOException;

import unnamed.BooleanConverter;
import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * The BooleanConverter and the User.Pojo mapper are static, created once and shared by every parse
 * and serialize call.
 */
public final class HQLiveInfo$$JsonObjectMapper extends JsonMapper<HQLiveInfo> {
    protected static final BooleanConverter COM_NICE_LIVE_UNNAMED_BOOLEANCONVERTER = new BooleanConverter();
    private static final JsonMapper<User.Pojo> COM_NICE_LIVE_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.Pojo.class);

    @Override
    public final HQLiveInfo parse(JsonParser jsonParser) throws IOException {
        HQLiveInfo instance = new HQLiveInfo();
        if (jsonParser.d() == null) {
            jsonParser.a();
        }
        if (jsonParser.d() == JsonToken.START_OBJECT) {
            while (jsonParser.a() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.e();
                jsonParser.a();
                parseField(instance, fieldName, jsonParser);
                jsonParser.b();
            }
            return instance;
        }
        jsonParser.b();
        return null;
    }

    @Override
    public final void parseField(HQLiveInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("award".equals(fieldName)) {
            instance.award = jsonParser.a((String) null);
        } else if ("count_down".equals(fieldName)) {
            instance.countDown = jsonParser.m();
        } else if ("qa_id".equals(fieldName)) {
            instance.qaId = jsonParser.n();
        } else if ("question_seq_id".equals(fieldName)) {
            instance.questionSeqId = jsonParser.m();
        } else if ("invited".equals(fieldName)) {
            // invited goes through BooleanConverter, so the accepted input form is whatever that
            // converter parses. Its Boolean result is unboxed into the primitive field.
            instance.invited = ((Boolean) COM_NICE_LIVE_UNNAMED_BOOLEANCONVERTER.parse(jsonParser)).booleanValue();
        } else if ("rank_list_url".equals(fieldName)) {
            instance.rankListUrl = jsonParser.a((String) null);
        } else if ("remain_income".equals(fieldName)) {
            instance.remainIncome = jsonParser.a((String) null);
        } else if ("resurrection_card".equals(fieldName)) {
            instance.resurrectionCard = jsonParser.m();
        } else if ("rule_url".equals(fieldName)) {
            instance.ruleUrl = jsonParser.a((String) null);
        } else if ("start_date".equals(fieldName)) {
            instance.startDate = jsonParser.a((String) null);
        } else if ("start_time".equals(fieldName)) {
            instance.startTime = jsonParser.a((String) null);
        } else if ("user_info".equals(fieldName)) {
            instance.userInfo = COM_NICE_LIVE_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.parse(jsonParser);
        }
    }

    @Override
    public final void serialize(HQLiveInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.c();
        }
        if (object.award != null) {
            jsonGenerator.a("award", object.award);
        }
        jsonGenerator.a("count_down", object.countDown);
        jsonGenerator.a("qa_id", object.qaId);
        jsonGenerator.a("question_seq_id", object.questionSeqId);
        // Unlike the other fields, the converter writes the invited key itself. The true argument
        // asks it to emit the field name.
        COM_NICE_LIVE_UNNAMED_BOOLEANCONVERTER.serialize(Boolean.valueOf(object.invited), "invited", true, jsonGenerator);
        if (object.rankListUrl != null) {
            jsonGenerator.a("rank_list_url", object.rankListUrl);
        }
        if (object.remainIncome != null) {
            jsonGenerator.a("remain_income", object.remainIncome);
        }
        jsonGenerator.a("resurrection_card", object.resurrectionCard);
        if (object.ruleUrl != null) {
            jsonGenerator.a("rule_url", object.ruleUrl);
        }
        if (object.startDate != null) {
            jsonGenerator.a("start_date", object.startDate);
        }
        if (object.startTime != null) {
            jsonGenerator.a("start_time", object.startTime);
        }
        if (object.userInfo != null) {
            jsonGenerator.a("user_info");
            COM_NICE_LIVE_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.serialize(object.userInfo, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.d();
        }
    }
}
