package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class YoungConfigData$$JsonObjectMapper extends JsonMapper<YoungConfigData> {
    private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
    private static final JsonMapper<StringWithLan> COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithLan.class);

    @Override
    public YoungConfigData parse(w22 jsonParser) throws IOException {
        YoungConfigData instance = new YoungConfigData();
        if (jsonParser.l() == null) {
            jsonParser.M();
        }
        if (jsonParser.l() != l32.START_OBJECT) {
            jsonParser.N();
            return null;
        }
        while (jsonParser.M() != l32.END_OBJECT) {
            String currentName = jsonParser.g();
            jsonParser.M();
            parseField(instance, currentName, jsonParser);
            jsonParser.N();
        }
        return instance;
    }

    @Override
    public void parseField(YoungConfigData youngConfigData, String fieldName, w22 jsonParser) throws IOException {
        if ("describe".equals(fieldName)) {
            // A describe value that is not an array clears the field to null. An empty array gives
            // an empty list, so the two cases stay distinct.
            if (jsonParser.l() == l32.START_ARRAY) {
                ArrayList<StringWithLan> arrayList = new ArrayList<>();
                while (jsonParser.M() != l32.END_ARRAY) {
                    arrayList.add(COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.parse(jsonParser));
                }
                youngConfigData.describe = arrayList;
                return;
            }
            youngConfigData.describe = null;
            return;
        }
        parentObjectMapper.parseField(youngConfigData, fieldName, jsonParser);
    }

    @Override
    public void serialize(YoungConfigData youngConfigData, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }
        List<StringWithLan> list = youngConfigData.describe;
        // A null list omits the key entirely. Null elements are skipped, so a list of a, null, b
        // is written as a two-element array.
        if (list != null) {
            jsonGenerator.l("describe");
            jsonGenerator.J();
            Iterator<StringWithLan> it = list.iterator();
            while (it.hasNext()) {
                StringWithLan stringWithLan = it.next();
                if (stringWithLan != null) {
                    // Each element writes its own braces, hence true.
                    COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.serialize(stringWithLan, jsonGenerator, true);
                }
            }
            jsonGenerator.f();
        }
        // Parent fields are written into this same object after describe, hence false.
        parentObjectMapper.serialize(youngConfigData, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
