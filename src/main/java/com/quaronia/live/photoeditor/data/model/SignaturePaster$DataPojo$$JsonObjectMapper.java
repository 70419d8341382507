/*
 * LoganSquare mapper for SignaturePaster.DataPojo, the response wrapper with a nested data object
 * plus status and version strings. parse reads the object key by key, delegating data to the
 * SignaturePasterPojo mapper held in a static field; serialize writes the same keys, nesting data
 * through that mapper.
 */
package com.quaronia.live.photoeditor.data.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class SignaturePaster$DataPojo$$JsonObjectMapper extends JsonMapper<SignaturePaster.DataPojo> {
    public static final JsonMapper<SignaturePaster.SignaturePasterPojo> SIGNATUREPASTER_SIGNATUREPASTERPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SignaturePaster.SignaturePasterPojo.class);

    @Override
    public SignaturePaster.DataPojo parse(JsonParser jsonParser) throws IOException {
        SignaturePaster.DataPojo dataPojo = new SignaturePaster.DataPojo();
        // Advances to the first token when nothing has been read yet.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object input returns null without building a result.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(dataPojo, fieldName, jsonParser);
            // Skips any object or array an unknown key carries, so parsing continues at the next
            // key.
            jsonParser.skipChildren();
        }
        return dataPojo;
    }

    @Override
    public void parseField(SignaturePaster.DataPojo dataPojo, String fieldName, JsonParser jsonParser) throws IOException {
        if ("data".equals(fieldName)) {
            // The nested mapper starts on the data value's START_OBJECT; a JSON null there makes
            // its parse return null, so data ends up null.
            dataPojo.data = SIGNATUREPASTER_SIGNATUREPASTERPOJO__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("status".equals(fieldName)) {
            dataPojo.status = jsonParser.getValueAsString(null);
        } else if ("version".equals(fieldName)) {
            dataPojo.version = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(SignaturePaster.DataPojo dataPojo, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // When data is null no data key is written; otherwise the key comes first and the nested
        // mapper opens and closes its own object because of the true argument.
        if (dataPojo.data != null) {
            jsonGenerator.writeFieldName("data");
            SIGNATUREPASTER_SIGNATUREPASTERPOJO__JSONOBJECTMAPPER.serialize(dataPojo.data, jsonGenerator, true);
        }
        if (dataPojo.status != null) {
            jsonGenerator.writeStringField("status", dataPojo.status);
        }
        if (dataPojo.version != null) {
            jsonGenerator.writeStringField("version", dataPojo.version);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
