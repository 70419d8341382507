package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * Maps only the token key itself. Every other key goes to the BaseRespData mapper, so inherited
 * fields are parsed into the same instance.
 */
public final class VerifyCodeData$$JsonObjectMapper extends JsonMapper<VerifyCodeData> {
    private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);

    @Override
    public VerifyCodeData parse(w22 jsonParser) throws IOException {
        VerifyCodeData instance = new VerifyCodeData();
        if (jsonParser.l() == null) {
            jsonParser.M();
        }
        // Input that fails the START_OBJECT check yields null rather than an empty instance.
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
    public void parseField(VerifyCodeData verifyCodeData, String fieldName, w22 jsonParser) throws IOException {
        if ("token".equals(fieldName)) {
            verifyCodeData.token = jsonParser.K(null);
            return;
        }
        parentObjectMapper.parseField(verifyCodeData, fieldName, jsonParser);
    }

    @Override
    public void serialize(VerifyCodeData verifyCodeData, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }
        String token = verifyCodeData.token;
        // A null token leaves the key out instead of writing JSON null.
        if (token != null) {
            jsonGenerator.M("token", token);
        }
        // Parent fields go inside this same object, hence false for the parent's own start and
        // end.
        parentObjectMapper.serialize(verifyCodeData, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
