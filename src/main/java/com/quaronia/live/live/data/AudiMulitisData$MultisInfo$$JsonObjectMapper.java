package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class AudiMulitisData$MultisInfo$$JsonObjectMapper extends JsonMapper<AudiMulitisData.MultisInfo> {
    @Override
    public final AudiMulitisData.MultisInfo parse(JsonParser jsonParser) throws IOException {
        AudiMulitisData.MultisInfo instance = new AudiMulitisData.MultisInfo();
        if (jsonParser.d() == null) {
            jsonParser.a();
        }
        if (jsonParser.d() == JsonToken.START_OBJECT) {
            while (jsonParser.a() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.e();
                jsonParser.a();
                parseField(instance, fieldName, jsonParser);
                jsonParser.b();
            }
            return instance;
        }
        jsonParser.b();
        return null;
    }

    @Override
    public final void parseField(AudiMulitisData.MultisInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        // A key repeated in the input is assigned twice, so the last value wins.
        if ("add_time".equals(fieldName)) {
            instance.addTime = jsonParser.a((String) null);
        } else if ("begin_time".equals(fieldName)) {
            // begin_time is the only numeric field here. Every other value, the other times
            // included, is kept as a string.
            instance.beginTime = jsonParser.n();
        } else if ("channel".equals(fieldName)) {
            instance.channel = jsonParser.a((String) null);
        } else if ("end_time".equals(fieldName)) {
            instance.endTime = jsonParser.a((String) null);
        } else if ("id".equals(fieldName)) {
            instance.id = jsonParser.a((String) null);
        } else if ("multis_status".equals(fieldName)) {
            instance.multisStatus = jsonParser.a((String) null);
        } else if ("uid_a".equals(fieldName)) {
            instance.uidA = jsonParser.a((String) null);
        } else if ("uid_b".equals(fieldName)) {
            instance.uidB = jsonParser.a((String) null);
        } else if ("uida_lid".equals(fieldName)) {
            instance.uidaLid = jsonParser.a((String) null);
        } else if ("uidb_lid".equals(fieldName)) {
            instance.uidbLid = jsonParser.a((String) null);
        }
    }

    @Override
    public final void serialize(AudiMulitisData.MultisInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.c();
        }
        if (object.addTime != null) {
            jsonGenerator.a("add_time", object.addTime);
        }
        jsonGenerator.a("begin_time", object.beginTime);
        if (object.channel != null) {
            jsonGenerator.a("channel", object.channel);
        }
        if (object.endTime != null) {
            jsonGenerator.a("end_time", object.endTime);
        }
        if (object.id != null) {
            jsonGenerator.a("id", object.id);
        }
        if (object.multisStatus != null) {
            jsonGenerator.a("multis_status", object.multisStatus);
        }
        if (object.uidA != null) {
            jsonGenerator.a("uid_a", object.uidA);
        }
        if (object.uidB != null) {
            jsonGenerator.a("uid_b", object.uidB);
        }
        if (object.uidaLid != null) {
            jsonGenerator.a("uida_lid", object.uidaLid);
        }
        if (object.uidbLid != null) {
            jsonGenerator.a("uidb_lid", object.uidbLid);
        }
        if (writeStartAndEnd) {
            jsonGenerator.d();
        }
    }
}
