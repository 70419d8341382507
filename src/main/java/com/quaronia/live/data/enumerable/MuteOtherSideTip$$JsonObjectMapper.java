package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class MuteOtherSideTip$$JsonObjectMapper extends JsonMapper<MuteOtherSideTip> {

    @Override
    public MuteOtherSideTip parse(w22 jsonParser) throws IOException {
        MuteOtherSideTip instance = new MuteOtherSideTip();
        if (jsonParser.l() == null) {
            jsonParser.M();
        }
        // A non-object value, such as JSON null, gives null instead of a tip.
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
    public void parseField(MuteOtherSideTip instance, String fieldName, w22 jsonParser) throws IOException {
        // Only mute_type is read. Other keys leave the instance untouched.
        if ("mute_type".equals(fieldName)) {
            instance.muteType = jsonParser.G();
        }
    }

    @Override
    public void serialize(MuteOtherSideTip object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }
        // Always written, even when 0, so an unset tip serializes as mute_type 0 rather than
        // omitting the key.
        jsonGenerator.C("mute_type", object.muteType);
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
