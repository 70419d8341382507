/*
 * Maps VerifyCertify to and from JSON. certify_id and expiration_time are handled here, and every
 * other key is delegated to the BaseRespData mapper, both when parsing and when writing the
 * inherited fields after the class's own.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class VerifyCertify$$JsonObjectMapper extends JsonMapper<VerifyCertify> {
    private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);

    @Override
    public VerifyCertify parse(JsonParser jsonParser) throws IOException {
        VerifyCertify instance = new VerifyCertify();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A token other than the start of an object, for example JSON null, yields a null result.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(VerifyCertify instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("certify_id".equals(fieldName)) {
            // A JSON null leaves certifyId null, because null is passed as the default.
            instance.certifyId = jsonParser.getValueAsString(null);
        } else if ("expiration_time".equals(fieldName)) {
            // getValueAsLong returns 0 for a JSON null or for text that is not a number.
            instance.expirationTime = jsonParser.getValueAsLong();
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(VerifyCertify object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.certifyId != null) {
            jsonGenerator.writeStringField("certify_id", object.certifyId);
        }
        // expiration_time is always written, as 0 when unset, while a null certify_id is left out.
        jsonGenerator.writeNumberField("expiration_time", object.expirationTime);
        // false keeps the parent's fields inside this object rather than in a nested one.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
