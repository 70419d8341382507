/*
 * Parse loops over one JSON object and lets parseField fill the six own string fields. Any other
 * key is handed to the shared BaseRespData mapper, so the inherited response fields are read in
 * the same pass. Serialize writes the non-null own fields first and then has the base mapper
 * append its fields inside the same object.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

/**
 * Mapper for PkInviteResult. Every field is a string; keys it does not know go to the
 * BaseRespData mapper.
 */
public final class PkInviteResult$$JsonObjectMapper extends JsonMapper<PkInviteResult> {
    /**
     * Looked up once when this class loads and shared by every call; it only ever sees keys that
     * none of parseField's branches matched.
     */
    public static final JsonMapper<BaseRespData> baseRespMapper = LoganSquare.mapperFor(BaseRespData.class);

    @Override
    public PkInviteResult parse(JsonParser jsonParser) throws IOException {
        PkInviteResult pkInviteResult = new PkInviteResult();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A JSON null or any other non-object value returns null instead of an empty result.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(pkInviteResult, fieldName, jsonParser);
            // This runs after delegated keys too, so a nested value the base mapper leaves unread
            // is still skipped and the loop resumes at the next key.
            jsonParser.skipChildren();
        }
        return pkInviteResult;
    }

    @Override
    public void parseField(PkInviteResult object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("link_id".equals(fieldName)) {
            object.linkId = jsonParser.getValueAsString(null);
        } else if ("invite_id".equals(fieldName)) {
            object.inviteId = jsonParser.getValueAsString(null);
        } else if ("pk_id".equals(fieldName)) {
            object.pkId = jsonParser.getValueAsString(null);
        } else if ("pk_type".equals(fieldName)) {
            object.pkType = jsonParser.getValueAsString(null);
        } else if ("msg".equals(fieldName)) {
            object.msg = jsonParser.getValueAsString(null);
        } else if ("channel_pk_id".equals(fieldName)) {
            object.channelPkId = jsonParser.getValueAsString(null);
        } else {
            // Each unmatched key lands here, and what happens to one that BaseRespData does not
            // know is decided by that mapper.
            baseRespMapper.parseField(object, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(PkInviteResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Own fields that are null are left out of the output.
        if (object.linkId != null) {
            jsonGenerator.writeStringField("link_id", object.linkId);
        }
        if (object.inviteId != null) {
            jsonGenerator.writeStringField("invite_id", object.inviteId);
        }
        if (object.pkId != null) {
            jsonGenerator.writeStringField("pk_id", object.pkId);
        }
        if (object.pkType != null) {
            jsonGenerator.writeStringField("pk_type", object.pkType);
        }
        if (object.msg != null) {
            jsonGenerator.writeStringField("msg", object.msg);
        }
        if (object.channelPkId != null) {
            jsonGenerator.writeStringField("channel_pk_id", object.channelPkId);
        }
        // Passing false stops the base mapper from opening a second object, so its fields follow
        // the six own keys inside this object's braces.
        baseRespMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
