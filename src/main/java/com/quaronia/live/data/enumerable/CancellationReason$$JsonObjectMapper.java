/*
 * Converts CancellationReason to and from JSON with a streaming Jackson parser and generator.
 * parse walks one JSON object field by field and hands each name and value to parseField, which
 * fills id, isInputType and text. serialize writes the same three values back, and the type flag
 * goes through the shared InputTypeConverter instance in both directions.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.InputTypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class CancellationReason$$JsonObjectMapper extends JsonMapper<CancellationReason> {
    /**
     * One converter instance is shared by parseField and serialize; it turns the "type" value into
     * the boolean isInputType and back again.
     */
    public static final InputTypeConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_INPUTTYPECONVERTER = new InputTypeConverter();

    public CancellationReason parse(JsonParser jsonParser) throws IOException {
        CancellationReason cancellationReason = new CancellationReason();
        // A fresh parser has no current token yet, so it is advanced once to reach the first token
        // of the value.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value that is not an object, such as a JSON null, is skipped whole and yields null
        // rather than an empty reason.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(cancellationReason, fieldName, jsonParser);
            // If parseField left a nested object or array unread, for example under an unknown
            // field name, this skips past it so the next loop step lands on a field name.
            jsonParser.skipChildren();
        }
        return cancellationReason;
    }

    public void parseField(CancellationReason cancellationReason, String fieldName, JsonParser jsonParser) throws IOException {
        // Unknown field names match no branch and are ignored. getValueAsLong gives 0 when the
        // value cannot be read as a number.
        if ("id".equals(fieldName)) {
            cancellationReason.id = jsonParser.getValueAsLong();
        } else if ("type".equals(fieldName)) {
            cancellationReason.isInputType = COM_NICE_COMMON_DATA_JSONCONVERTERS_INPUTTYPECONVERTER.parse(jsonParser).booleanValue();
        } else if ("text".equals(fieldName)) {
            cancellationReason.text = jsonParser.getValueAsString(null);
        }
    }

    public void serialize(CancellationReason cancellationReason, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // id is always written, even when it is 0. text is left out when null, so a null text
        // parses back as null.
        jsonGenerator.writeNumberField("id", cancellationReason.id);
        COM_NICE_COMMON_DATA_JSONCONVERTERS_INPUTTYPECONVERTER.serialize(cancellationReason.isInputType, "type", true, jsonGenerator);
        if (cancellationReason.text != null) {
            jsonGenerator.writeStringField("text", cancellationReason.text);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
