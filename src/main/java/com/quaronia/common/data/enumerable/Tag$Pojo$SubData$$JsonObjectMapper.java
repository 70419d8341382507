package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.quaronia.common.data.enumerable.Tag.Pojo.SubData;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Maps tag_info.sub_data, which fromPojo applies after every other source.
 */
public final class Tag$Pojo$SubData$$JsonObjectMapper extends JsonMapper<SubData> {

    @Override
    public SubData parse(JsonParser jsonParser) throws IOException {
        SubData instance = new SubData();
        if (jsonParser.l() == null) {
            jsonParser.M();
        }
        if (jsonParser.l() != JsonToken.START_OBJECT) {
            jsonParser.N();
            return null;
        }
        while (jsonParser.M() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.g();
            jsonParser.M();
            parseField(instance, fieldName, jsonParser);
            jsonParser.N();
        }
        return instance;
    }

    @Override
    public void parseField(SubData subData, String fieldName, JsonParser jsonParser) throws IOException {
        if ("did".equals(fieldName)) {
            subData.did = jsonParser.I();
        }
        else if ("subtype".equals(fieldName)) {
            subData.subtype = jsonParser.K(null);
        }
    }

    @Override
    public void serialize(SubData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }
        // did is always written, as 0 when unset.
        jsonGenerator.E("did", object.did);
        String str = object.subtype;
        // subtype is omitted when null. In that case fromPojo ignores sub_data entirely, including
        // did.
        if (str != null) {
            jsonGenerator.M("subtype", str);
        }
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
