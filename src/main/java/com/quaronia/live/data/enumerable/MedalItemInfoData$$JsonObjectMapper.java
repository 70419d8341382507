package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class MedalItemInfoData$$JsonObjectMapper extends JsonMapper<MedalItemInfoData> {
    /**
     * The base-class mapper takes every key this class does not match and writes the inherited
     * fields after this class's own.
     */
    private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
    private static final JsonMapper<StringWithLan> COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithLan.class);
    private static final JsonMapper<MedalItemInfoData.MedalInfo> COM_NICE_LIVE_DATA_ENUMERABLE_MEDALITEMINFODATA_MEDALINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(MedalItemInfoData.MedalInfo.class);

    @Override
    public MedalItemInfoData parse(w22 jsonParser) throws IOException {
        MedalItemInfoData instance = new MedalItemInfoData();
        if (jsonParser.l() == null) {
            jsonParser.M();
        }
        // Anything other than an object start, such as a JSON null value, makes parse return null
        // rather than an empty instance.
        if (jsonParser.l() != l32.START_OBJECT) {
            jsonParser.N();
            return null;
        }
        // One pass per key until the closing brace; each key's value is handed to parseField.
        while (jsonParser.M() != l32.END_OBJECT) {
            String fieldName = jsonParser.g();
            jsonParser.M();
            parseField(instance, fieldName, jsonParser);
            jsonParser.N();
        }
        return instance;
    }

    @Override
    public void parseField(MedalItemInfoData instance, String fieldName, w22 jsonParser) throws IOException {
        // A key missing from the JSON leaves its field at the Java default: false, 0 or null.
        if ("have".equals(fieldName)) {
            instance.have = jsonParser.B();
        } else if ("medal_info".equals(fieldName)) {
            instance.medalInfo = COM_NICE_LIVE_DATA_ENUMERABLE_MEDALITEMINFODATA_MEDALINFO__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("medal_num".equals(fieldName)) {
            instance.medalNum = jsonParser.G();
        } else if ("rules".equals(fieldName)) {
            instance.rule = COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("subtitle".equals(fieldName)) {
            instance.subTitle = COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("using".equals(fieldName)) {
            instance.using = jsonParser.B();
        } else {
            // Unmatched keys go to the base mapper rather than being dropped here.
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(MedalItemInfoData object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // writeStartAndEnd is false when the caller has already opened the object, which is how
        // the base mapper below writes into this same object.
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }
        // Primitives are always written, even when false or 0. Object fields are written only when
        // non-null, so a null rule or subTitle omits the key.
        jsonGenerator.e("have", object.have);
        if (object.medalInfo != null) {
            jsonGenerator.l("medal_info");
            COM_NICE_LIVE_DATA_ENUMERABLE_MEDALITEMINFODATA_MEDALINFO__JSONOBJECTMAPPER.serialize(object.medalInfo, jsonGenerator, true);
        }
        jsonGenerator.C("medal_num", object.medalNum);
        if (object.rule != null) {
            jsonGenerator.l("rules");
            COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.serialize(object.rule, jsonGenerator, true);
        }
        if (object.subTitle != null) {
            jsonGenerator.l("subtitle");
            COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.serialize(object.subTitle, jsonGenerator, true);
        }
        jsonGenerator.e("using", object.using);
        // Inherited fields go last and inside this object, hence false.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
