package com.quaronia.live.photoeditor.data.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Maps the envelope around SignaturePasterPojo: data, status and version.
 */
public final class SignaturePaster$DataPojo$$JsonObjectMapper extends JsonMapper<SignaturePaster.DataPojo> {
    public static final JsonMapper<SignaturePaster.SignaturePasterPojo> SIGNATUREPASTER_SIGNATUREPASTERPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SignaturePaster.SignaturePasterPojo.class);

    @Override
    public SignaturePaster.DataPojo parse(JsonParser jsonParser) throws IOException {
        SignaturePaster.DataPojo dataPojo = new SignaturePaster.DataPojo();
        if (jsonParser.g() == null) {
            jsonParser.j0();
        }
        // A value that is not a JSON object yields null instead of a DataPojo.
        if (jsonParser.g() != JsonToken.START_OBJECT) {
            jsonParser.k0();
            return null;
        }
        while (jsonParser.j0() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.f();
            jsonParser.j0();
            parseField(dataPojo, fieldName, jsonParser);
            jsonParser.k0();
        }
        return dataPojo;
    }

    @Override
    public void parseField(SignaturePaster.DataPojo dataPojo, String fieldName, JsonParser jsonParser) throws IOException {
        if ("data".equals(fieldName)) {
            // A non-object value under data gives null data, because the nested mapper returns
            // null for it.
            dataPojo.data = SIGNATUREPASTER_SIGNATUREPASTERPOJO__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("status".equals(fieldName)) {
            dataPojo.status = jsonParser.h0(null);
        } else if ("version".equals(fieldName)) {
            dataPojo.version = jsonParser.h0(null);
        }
    }

    @Override
    public void serialize(SignaturePaster.DataPojo dataPojo, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.e0();
        }
        // Each field is written only when non-null. Passing true makes the nested mapper open and
        // close its own object after the key.
        if (dataPojo.data != null) {
            jsonGenerator.l("data");
            SIGNATUREPASTER_SIGNATUREPASTERPOJO__JSONOBJECTMAPPER.serialize(dataPojo.data, jsonGenerator, true);
        }
        if (dataPojo.status != null) {
            jsonGenerator.g0("status", dataPojo.status);
        }
        if (dataPojo.version != null) {
            jsonGenerator.g0("version", dataPojo.version);
        }
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
