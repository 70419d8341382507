package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class ALinkRefuseItem$$JsonObjectMapper extends JsonMapper<ALinkRefuseItem> {
    @Override
    public ALinkRefuseItem parse(JsonParser jsonParser) throws IOException {
        ALinkRefuseItem obj = new ALinkRefuseItem();
        if (jsonParser.l() == null) {
            jsonParser.M();
        }
        // Non-object input returns null.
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
    public void parseField(ALinkRefuseItem obj, String fieldName, JsonParser jsonParser) throws IOException {
        // Only audiences_id is read; any other name leaves the object unchanged.
        if ("audiences_id".equals(fieldName)) {
            obj.audiencesId = jsonParser.I();
        }
    }

    @Override
    public void serialize(ALinkRefuseItem obj, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }
        // Always written, so a missing id comes back as 0 after a round trip.
        jsonGenerator.E("audiences_id", obj.audiencesId);
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
