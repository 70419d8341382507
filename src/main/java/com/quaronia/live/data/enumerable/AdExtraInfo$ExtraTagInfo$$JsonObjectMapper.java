/*
 * Reads and writes AdExtraInfo.ExtraTagInfo as a flat JSON object of three strings and one int,
 * using the same field-by-field parse loop as the AdExtraInfo mapper, which calls this one for its
 * tag_info value.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class AdExtraInfo$ExtraTagInfo$$JsonObjectMapper extends JsonMapper<AdExtraInfo.ExtraTagInfo> {
    @Override
    public AdExtraInfo.ExtraTagInfo parse(JsonParser jsonParser) throws IOException {
        AdExtraInfo.ExtraTagInfo instance = new AdExtraInfo.ExtraTagInfo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A value that is not an object, such as a string, makes parse return null, and the
        // calling mapper stores that null as the field.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips any nested object or array under a key so the loop resumes at the next field
            // name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(AdExtraInfo.ExtraTagInfo objectInstance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("name".equals(fieldName)) {
            objectInstance.extraBrandName = jsonParser.getValueAsString(null);
        } else if ("sense".equals(fieldName)) {
            objectInstance.extraBrandSense = jsonParser.getValueAsString(null);
        } else if ("type".equals(fieldName)) {
            objectInstance.extraBrandType = jsonParser.getValueAsString(null);
        } else if ("bid".equals(fieldName)) {
            objectInstance.extraBrandbid = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(AdExtraInfo.ExtraTagInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.extraBrandName != null) {
            jsonGenerator.writeStringField("name", object.extraBrandName);
        }
        if (object.extraBrandSense != null) {
            jsonGenerator.writeStringField("sense", object.extraBrandSense);
        }
        if (object.extraBrandType != null) {
            jsonGenerator.writeStringField("type", object.extraBrandType);
        }
        // bid is written on every call, as 0 when never set, while null strings are left out.
        jsonGenerator.writeNumberField("bid", object.extraBrandbid);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
