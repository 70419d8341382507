/*
 * Maps ALinkApplyResult to and from JSON. It handles the connection type, the verify URL and a
 * nested wait_audiences object, and passes all other keys on to the BaseRespData mapper. The
 * nested object goes through the ALinkAudienceWaitingAnchorData mapper in both directions, so its
 * format is set by that mapper.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ALinkApplyResult$$JsonObjectMapper extends JsonMapper<ALinkApplyResult> {
    public static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
    /**
     * Shared by parse and serialize for the nested wait_audiences object.
     */
    public static final JsonMapper<ALinkAudienceWaitingAnchorData> waitingAnchorDataMapper = LoganSquare.mapperFor(ALinkAudienceWaitingAnchorData.class);

    @Override
    public ALinkApplyResult parse(JsonParser jsonParser) throws IOException {
        ALinkApplyResult instance = new ALinkApplyResult();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            // A top-level value that is not an object gives null.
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
    public void parseField(ALinkApplyResult instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("conn_type".equals(fieldName)) {
            instance.connType = jsonParser.getValueAsString(null);
        } else if ("verify_url".equals(fieldName)) {
            instance.verifyUrl = jsonParser.getValueAsString(null);
        } else if ("wait_audiences".equals(fieldName)) {
            // The nested mapper consumes the whole object and stops on its END_OBJECT, so the
            // skipChildren that follows in parse does nothing. A wait_audiences value that is not
            // an object makes the nested parse return null.
            instance.waitAudiences = waitingAnchorDataMapper.parse(jsonParser);
        } else {
            // Any key not matched above, known or not, goes to the parent mapper.
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(ALinkApplyResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.connType != null) {
            jsonGenerator.writeStringField("conn_type", object.connType);
        }
        if (object.verifyUrl != null) {
            jsonGenerator.writeStringField("verify_url", object.verifyUrl);
        }
        if (object.waitAudiences != null) {
            // The key is written here, and the nested mapper is called with true so that it opens
            // and closes its own braces for the value.
            jsonGenerator.writeFieldName("wait_audiences");
            waitingAnchorDataMapper.serialize(object.waitAudiences, jsonGenerator, true);
        }
        // The parent's fields are added last, inside the same object.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
