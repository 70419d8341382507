/*
 * Converts Tag.Pojo.SubData, a did number plus a subtype string, to and from JSON for LoganSquare.
 * parse returns null unless the current value is an object. serialize always writes did but writes
 * subtype only when it is non-null.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.quaronia.common.data.enumerable.Tag.Pojo.SubData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class Tag$Pojo$SubData$$JsonObjectMapper extends JsonMapper<SubData> {

    @Override
    public SubData parse(JsonParser jsonParser) throws IOException {
        SubData instance = new SubData();
        // A fresh parser starts with no current token. A nested call from the TagInfo mapper
        // already sits on the value.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Discards any object or array under a key that parseField ignores.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(SubData subData, String fieldName, JsonParser jsonParser) throws IOException {
        if ("did".equals(fieldName)) {
            // JSON null or a non-numeric value coerces to 0, and a missing key also leaves 0.
            subData.did = jsonParser.getValueAsLong();
        }
        else if ("subtype".equals(fieldName)) {
            subData.subtype = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(SubData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        jsonGenerator.writeNumberField("did", object.did);
        String str = object.subtype;
        // A null subtype is omitted. Tag.fromPojo's sub_data branch requires a non-null subtype,
        // so that branch will not fire when this output is read back.
        if (str != null) {
            jsonGenerator.writeStringField("subtype", str);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
