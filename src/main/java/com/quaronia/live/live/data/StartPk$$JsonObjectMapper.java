/*
 * Maps StartPk, a BaseRespData response, to and from JSON. parse loops over the keys of one object
 * and hands each value to parseField. parseField fills StartPk's own fields directly and delegates
 * live_type_info to the LiveTypeInfo mapper. It passes every other key to the BaseRespData mapper,
 * so inherited response fields come from the same object. serialize mirrors this: it writes
 * StartPk's keys, nests live_type_info as its own object, and lets the BaseRespData mapper add its
 * keys into the same object.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class StartPk$$JsonObjectMapper extends JsonMapper<StartPk> {
    /**
     * Looked up once when the class loads and shared by every call; used both for keys this class
     * does not name and for writing the inherited fields.
     */
    public static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);
    public static final JsonMapper<LiveTypeInfo> liveTypeInfoMapper = LoganSquare.mapperFor(LiveTypeInfo.class);

    @Override
    public final StartPk parse(JsonParser jsonParser) throws IOException {
        StartPk startPk = new StartPk();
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
            parseField(startPk, fieldName, jsonParser);
            // After liveTypeInfoMapper.parse the parser rests on the nested object's closing
            // brace, where skipChildren does nothing; it only skips values that parseField left
            // unread.
            jsonParser.skipChildren();
        }
        return startPk;
    }

    @Override
    public final void parseField(StartPk startPk, String fieldName, JsonParser jsonParser) throws IOException {
        if ("add_time".equals(fieldName)) {
            startPk.addTime = jsonParser.getValueAsLong();
        } else if ("begin_time".equals(fieldName)) {
            startPk.beginTime = jsonParser.getValueAsLong();
        } else if ("game_type".equals(fieldName)) {
            startPk.gameType = jsonParser.getValueAsString(null);
        } else if ("link_pk_id".equals(fieldName)) {
            startPk.linkPkId = jsonParser.getValueAsString(null);
        } else if ("live_type_info".equals(fieldName)) {
            // Returns null when the value is JSON null or not an object, which leaves liveTypeInfo
            // null.
            startPk.liveTypeInfo = liveTypeInfoMapper.parse(jsonParser);
        } else if ("nowpart".equals(fieldName)) {
            startPk.nowpart = jsonParser.getValueAsString(null);
        } else if ("part0_remain_time".equals(fieldName)) {
            startPk.part0RemainTime = jsonParser.getValueAsInt();
        } else if ("part1_remain_time".equals(fieldName)) {
            startPk.part1RemainTime = jsonParser.getValueAsInt();
        } else if ("part2_remain_time".equals(fieldName)) {
            startPk.part2RemainTime = jsonParser.getValueAsInt();
        } else if ("pk_status".equals(fieldName)) {
            startPk.pkStatus = jsonParser.getValueAsString(null);
        } else if ("pk_type".equals(fieldName)) {
            startPk.pkType = jsonParser.getValueAsString(null);
        } else if ("type".equals(fieldName)) {
            startPk.type = jsonParser.getValueAsString(null);
        } else if ("use".equals(fieldName)) {
            startPk.use = jsonParser.getValueAsString(null);
        } else {
            // Any key not matched above goes to the BaseRespData mapper, so inherited fields are
            // read from this same flat object rather than from a nested one.
            baseRespDataMapper.parseField(startPk, fieldName, jsonParser);
        }
    }

    @Override
    public final void serialize(StartPk startPk, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        jsonGenerator.writeNumberField("add_time", startPk.addTime);
        jsonGenerator.writeNumberField("begin_time", startPk.beginTime);
        if (startPk.gameType != null) {
            jsonGenerator.writeStringField("game_type", startPk.gameType);
        }
        if (startPk.linkPkId != null) {
            jsonGenerator.writeStringField("link_pk_id", startPk.linkPkId);
        }
        if (startPk.liveTypeInfo != null) {
            jsonGenerator.writeFieldName("live_type_info");
            // true makes the nested mapper write its own braces, producing "live_type_info":
            // {...}.
            liveTypeInfoMapper.serialize(startPk.liveTypeInfo, jsonGenerator, true);
        }
        if (startPk.nowpart != null) {
            jsonGenerator.writeStringField("nowpart", startPk.nowpart);
        }
        jsonGenerator.writeNumberField("part0_remain_time", startPk.part0RemainTime);
        jsonGenerator.writeNumberField("part1_remain_time", startPk.part1RemainTime);
        jsonGenerator.writeNumberField("part2_remain_time", startPk.part2RemainTime);
        if (startPk.pkStatus != null) {
            jsonGenerator.writeStringField("pk_status", startPk.pkStatus);
        }
        if (startPk.pkType != null) {
            jsonGenerator.writeStringField("pk_type", startPk.pkType);
        }
        if (startPk.type != null) {
            jsonGenerator.writeStringField("type", startPk.type);
        }
        if (startPk.use != null) {
            jsonGenerator.writeStringField("use", startPk.use);
        }
        // false keeps the inherited fields inside this object's braces instead of opening a second
        // object; since it runs after all own keys, those fields appear last.
        baseRespDataMapper.serialize(startPk, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
