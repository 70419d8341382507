/*
 * Maps ALinkAcceptConfig to and from JSON, adding the live_link_switch flag on top of the
 * BaseRespData fields. parse walks the fields of one object and hands each name and value to
 * parseField. parseField reads the switch itself and passes every other name on to the parent
 * mapper. serialize writes the switch first and then lets the parent mapper add its fields into
 * the same object.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import unnamed.BooleanConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ALinkAcceptConfig$$JsonObjectMapper extends JsonMapper<ALinkAcceptConfig> {
    /**
     * Shared by parseField and serialize, so this class never has to repeat the BaseRespData field
     * names.
     */
    public static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
    /**
     * One converter instance serves both reading and writing of live_link_switch.
     */
    public static final BooleanConverter BOOLEAN_CONVERTER = new BooleanConverter();

    @Override
    public ALinkAcceptConfig parse(JsonParser jsonParser) throws IOException {
        ALinkAcceptConfig instance = new ALinkAcceptConfig();
        // A parser that has not been advanced has no current token, so it is moved once to reach
        // the first token.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Input that is not an object, such as JSON null or an array, is skipped whole and gives
        // null rather than an empty instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips any nested object or array that parseField left unread, so the next nextToken
            // lands on a field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ALinkAcceptConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("live_link_switch".equals(fieldName)) {
            // The converter's Boolean result is unboxed into the primitive field.
            instance.liveLinkSwitch = BOOLEAN_CONVERTER.parse(jsonParser).booleanValue();
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(ALinkAcceptConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        BOOLEAN_CONVERTER.serialize(object.liveLinkSwitch, "live_link_switch", true, jsonGenerator);
        // Passing false makes the parent write its fields inside the object opened above instead
        // of opening a nested one.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
