package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * Nested and inherited parts are handled by mappers looked up once, when this class loads.
 */
public final class StartPk$$JsonObjectMapper extends JsonMapper<StartPk> {
    public static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);
    public static final JsonMapper<LiveTypeInfo> liveTypeInfoMapper = LoganSquare.mapperFor(LiveTypeInfo.class);

    @Override
    public final StartPk parse(w22 jsonParser) throws IOException {
        StartPk startPk = new StartPk();
        if (jsonParser.l() == null) {
            jsonParser.M();
        }
        // A non-object value yields null, not a StartPk.
        if (jsonParser.l() != l32.START_OBJECT) {
            jsonParser.N();
            return null;
        }
        while (jsonParser.M() != l32.END_OBJECT) {
            String fieldName = jsonParser.g();
            jsonParser.M();
            parseField(startPk, fieldName, jsonParser);
            jsonParser.N();
        }
        return startPk;
    }

    @Override
    public final void parseField(StartPk startPk, String fieldName, w22 jsonParser) throws IOException {
        if ("add_time".equals(fieldName)) {
            startPk.addTime = jsonParser.I();
        } else if ("begin_time".equals(fieldName)) {
            startPk.beginTime = jsonParser.I();
        } else if ("game_type".equals(fieldName)) {
            startPk.gameType = jsonParser.K(null);
        } else if ("link_pk_id".equals(fieldName)) {
            startPk.linkPkId = jsonParser.K(null);
        } else if ("live_type_info".equals(fieldName)) {
            // The nested object is parsed by its own mapper, which reads the whole sub-object.
            startPk.liveTypeInfo = liveTypeInfoMapper.parse(jsonParser);
        } else if ("nowpart".equals(fieldName)) {
            startPk.nowpart = jsonParser.K(null);
        } else if ("part0_remain_time".equals(fieldName)) {
            startPk.part0RemainTime = jsonParser.G();
        } else if ("part1_remain_time".equals(fieldName)) {
            startPk.part1RemainTime = jsonParser.G();
        } else if ("part2_remain_time".equals(fieldName)) {
            startPk.part2RemainTime = jsonParser.G();
        } else if ("pk_status".equals(fieldName)) {
            startPk.pkStatus = jsonParser.K(null);
        } else if ("pk_type".equals(fieldName)) {
            startPk.pkType = jsonParser.K(null);
        } else if ("type".equals(fieldName)) {
            startPk.type = jsonParser.K(null);
        } else if ("use".equals(fieldName)) {
            startPk.use = jsonParser.K(null);
        } else {
            // Keys not matched above go to the BaseRespData mapper. A key listed here therefore
            // wins over a same-named inherited field.
            baseRespDataMapper.parseField(startPk, fieldName, jsonParser);
        }
    }

    @Override
    public final void serialize(StartPk startPk, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }
        jsonGenerator.E("add_time", startPk.addTime);
        jsonGenerator.E("begin_time", startPk.beginTime);
        if (startPk.gameType != null) {
            jsonGenerator.M("game_type", startPk.gameType);
        }
        if (startPk.linkPkId != null) {
            jsonGenerator.M("link_pk_id", startPk.linkPkId);
        }
        if (startPk.liveTypeInfo != null) {
            // The key is written first, then the nested mapper writes its own braces (true).
            jsonGenerator.l("live_type_info");
            liveTypeInfoMapper.serialize(startPk.liveTypeInfo, jsonGenerator, true);
        }
        if (startPk.nowpart != null) {
            jsonGenerator.M("nowpart", startPk.nowpart);
        }
        // The remain times are always written, even when 0.
        jsonGenerator.C("part0_remain_time", startPk.part0RemainTime);
        jsonGenerator.C("part1_remain_time", startPk.part1RemainTime);
        jsonGenerator.C("part2_remain_time", startPk.part2RemainTime);
        if (startPk.pkStatus != null) {
            jsonGenerator.M("pk_status", startPk.pkStatus);
        }
        if (startPk.pkType != null) {
            jsonGenerator.M("pk_type", startPk.pkType);
        }
        if (startPk.type != null) {
            jsonGenerator.M("type", startPk.type);
        }
        if (startPk.use != null) {
            jsonGenerator.M("use", startPk.use);
        }
        // Inherited fields are appended inside the same object, hence false. They are written
        // after this class's fields.
        baseRespDataMapper.serialize(startPk, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
