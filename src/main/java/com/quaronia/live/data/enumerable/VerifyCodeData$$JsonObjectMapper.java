/*
 * Reads and writes VerifyCodeData as JSON with LoganSquare, working on a Jackson streaming parser
 * and generator. parse walks the fields of one object and hands each one to parseField. parseField
 * fills token itself and passes every other name to the BaseRespData mapper. serialize writes
 * token, then lets that same parent mapper add its fields inside the same object.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class VerifyCodeData$$JsonObjectMapper extends JsonMapper<VerifyCodeData> {
    /**
     * Shared mapper for the inherited fields, so this class only has to handle token.
     */
    private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);

    @Override
    public VerifyCodeData parse(JsonParser jsonParser) throws IOException {
        VerifyCodeData instance = new VerifyCodeData();
        // A fresh parser has no current token yet, so it is moved once onto the first token.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value that is not an object, such as a JSON null or an array, is skipped whole and
        // gives null rather than an empty instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String currentName = jsonParser.getCurrentName();
            // Moves from the field name onto its value before parseField reads it.
            jsonParser.nextToken();
            parseField(instance, currentName, jsonParser);
            // Skips whatever part of a nested object or array parseField left unread, so the next
            // nextToken lands on the next field name; for scalars it does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(VerifyCodeData verifyCodeData, String fieldName, JsonParser jsonParser) throws IOException {
        if ("token".equals(fieldName)) {
            // getValueAsString(null) leaves token null for a JSON null or a nested value.
            verifyCodeData.token = jsonParser.getValueAsString(null);
            return;
        }
        parentObjectMapper.parseField(verifyCodeData, fieldName, jsonParser);
    }

    @Override
    public void serialize(VerifyCodeData verifyCodeData, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        String token = verifyCodeData.token;
        if (token != null) {
            // A null token is left out instead of being written as JSON null.
            jsonGenerator.writeStringField("token", token);
        }
        // With false, the parent writes its fields into the object that is already open, without
        // braces of its own.
        parentObjectMapper.serialize(verifyCodeData, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
