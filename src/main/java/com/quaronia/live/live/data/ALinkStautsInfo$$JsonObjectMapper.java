package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class ALinkStautsInfo$$JsonObjectMapper extends JsonMapper<ALinkStautsInfo> {
    @Override
    public ALinkStautsInfo parse(JsonParser jsonParser) throws IOException {
        ALinkStautsInfo obj = new ALinkStautsInfo();
        if (jsonParser.l() == null) {
            jsonParser.M();
        }
        // Non-object input returns null rather than an instance.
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
    public void parseField(ALinkStautsInfo obj, String fieldName, JsonParser jsonParser) throws IOException {
        // Only mix_status is read; other names leave the object unchanged, and there is no base
        // mapper to hand them to.
        if ("mix_status".equals(fieldName)) {
            obj.mixStatus = jsonParser.G();
        }
    }

    @Override
    public void serialize(ALinkStautsInfo obj, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }
        // Always written, so an absent status serializes as 0.
        jsonGenerator.C("mix_status", obj.mixStatus);
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
