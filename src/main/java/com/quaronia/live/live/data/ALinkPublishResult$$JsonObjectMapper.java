package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Every field goes to the BaseRespData mapper; this class adds nothing.
 */
public final class ALinkPublishResult$$JsonObjectMapper extends JsonMapper<ALinkPublishResult> {
    public static final JsonMapper<BaseRespData> BASERESPDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseRespData.class);

    @Override
    public ALinkPublishResult parse(JsonParser jsonParser) throws IOException {
        ALinkPublishResult obj = new ALinkPublishResult();
        if (jsonParser.l() == null) {
            jsonParser.M();
        }
        // Non-object input returns null, not an empty result.
        if (jsonParser.l() != JsonToken.START_OBJECT) {
            jsonParser.N();
            return null;
        }
        while (jsonParser.M() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.g();
            jsonParser.M();
            parseField(obj, fieldName, jsonParser);
            jsonParser.N();
        }
        return obj;
    }

    @Override
    public void parseField(ALinkPublishResult obj, String fieldName, JsonParser jsonParser) throws IOException {
        BASERESPDATA__JSONOBJECTMAPPER.parseField(obj, fieldName, jsonParser);
    }

    @Override
    public void serialize(ALinkPublishResult obj, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }
        // Passing false stops the base mapper from opening or closing the object; this method does
        // that itself when writeStartAndEnd is true.
        BASERESPDATA__JSONOBJECTMAPPER.serialize(obj, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
