package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Reads certify_id and expiration_time and passes every other key to the BaseRespData mapper.
 */
public final class VerifyCertify$$JsonObjectMapper extends JsonMapper<VerifyCertify> {
    private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);

    @Override
    public VerifyCertify parse(JsonParser jsonParser) throws IOException {
        VerifyCertify instance = new VerifyCertify();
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
    public void parseField(VerifyCertify instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("certify_id".equals(fieldName)) {
            instance.certifyId = jsonParser.K(null);
        } else if ("expiration_time".equals(fieldName)) {
            // Read as a long so values beyond the int range are kept.
            instance.expirationTime = jsonParser.I();
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(VerifyCertify object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }
        if (object.certifyId != null) {
            jsonGenerator.M("certify_id", object.certifyId);
        }
        // Always written, so an unset time goes out as 0, whereas a null certifyId is left out.
        jsonGenerator.E("expiration_time", object.expirationTime);
        // Parent fields go into the same object, with writeStartAndEnd false so no extra object is
        // opened.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
