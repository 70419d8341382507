/*
 * Reads and writes PkCheckInvite JSON. parse loops over the object's keys, and parseField sends
 * check_result to the AgreePk mapper, agree to a shared BooleanTypeConverter, and every other key
 * to the BaseRespData mapper on the same object. serialize writes check_result only when set,
 * always passes agree to the converter, then appends the base fields inside the same object.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class PkCheckInvite$$JsonObjectMapper extends JsonMapper<PkCheckInvite> {
    public static final JsonMapper<BaseRespData> baseRespMapper;
    public static final BooleanTypeConverter boolConverter;
    public static final JsonMapper<AgreePk> agreePkMapper;

    static {
        baseRespMapper = LoganSquare.mapperFor(BaseRespData.class);
        boolConverter = new BooleanTypeConverter();
        agreePkMapper = LoganSquare.mapperFor(AgreePk.class);
    }

    @Override
    public PkCheckInvite parse(JsonParser jsonParser) throws IOException {
        PkCheckInvite pkCheckInvite = new PkCheckInvite();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value yields null instead of an empty PkCheckInvite.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(pkCheckInvite, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return pkCheckInvite;
    }

    @Override
    public void parseField(PkCheckInvite object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("check_result".equals(fieldName)) {
            // Fields are assigned directly because PkCheckInvite declares public fields without
            // setters.
            object.checkResult = agreePkMapper.parse(jsonParser);
        } else if ("agree".equals(fieldName)) {
            object.agree = boolConverter.parse(jsonParser);
        } else {
            baseRespMapper.parseField(object, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(PkCheckInvite object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.checkResult != null) {
            jsonGenerator.writeFieldName("check_result");
            agreePkMapper.serialize(object.checkResult, jsonGenerator, true);
        }
        // agree is a primitive boolean, so unlike checkResult it has no null check. It is handed
        // to the converter on every call, with true asking the converter to write the key as well.
        boolConverter.serialize(object.agree, "agree", true, jsonGenerator);
        // false keeps the base fields inside the braces this method opened.
        baseRespMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
