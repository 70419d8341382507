package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * There is no base mapper, so keys other than the six matched below leave the instance unchanged.
 */
public final class MedalItemInfoData$MedalInfo$$JsonObjectMapper extends JsonMapper<MedalItemInfoData.MedalInfo> {
    private static final JsonMapper<StringWithLan> COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithLan.class);

    @Override
    public MedalItemInfoData.MedalInfo parse(w22 jsonParser) throws IOException {
        MedalItemInfoData.MedalInfo instance = new MedalItemInfoData.MedalInfo();
        if (jsonParser.l() == null) {
            jsonParser.M();
        }
        // A non-object value gives null, so medalInfo can be null even when medal_info is present.
        if (jsonParser.l() != l32.START_OBJECT) {
            jsonParser.N();
            return null;
        }
        while (jsonParser.M() != l32.END_OBJECT) {
            String fieldName = jsonParser.g();
            jsonParser.M();
            parseField(instance, fieldName, jsonParser);
            jsonParser.N();
        }
        return instance;
    }

    @Override
    public void parseField(MedalItemInfoData.MedalInfo instance, String fieldName, w22 jsonParser) throws IOException {
        // A key missing from the JSON leaves its field null.
        if ("classify".equals(fieldName)) {
            instance.classify = jsonParser.K(null);
        } else if ("desc".equals(fieldName)) {
            instance.desc = COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("icon".equals(fieldName)) {
            instance.icon = jsonParser.K(null);
        } else if ("icon_no_get".equals(fieldName)) {
            instance.iconNoGet = jsonParser.K(null);
        } else if ("id".equals(fieldName)) {
            instance.id = jsonParser.K(null);
        } else if ("name".equals(fieldName)) {
            instance.name = jsonParser.K(null);
        }
    }

    @Override
    public void serialize(MedalItemInfoData.MedalInfo object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }
        // Every field is optional on output: null fields are omitted, not written as JSON null. An
        // absent key therefore stays absent after parse and serialize.
        if (object.classify != null) {
            jsonGenerator.M("classify", object.classify);
        }
        // desc goes through the StringWithLan mapper with its own braces, true, because it is a
        // nested object.
        if (object.desc != null) {
            jsonGenerator.l("desc");
            COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.serialize(object.desc, jsonGenerator, true);
        }
        if (object.icon != null) {
            jsonGenerator.M("icon", object.icon);
        }
        if (object.iconNoGet != null) {
            jsonGenerator.M("icon_no_get", object.iconNoGet);
        }
        if (object.id != null) {
            jsonGenerator.M("id", object.id);
        }
        if (object.name != null) {
            jsonGenerator.M("name", object.name);
        }
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
