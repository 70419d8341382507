/*
 * Converts StoreManagementEntrance to and from JSON. parse loops over the object's fields and
 * parseField stores three string values directly, while status_desc is handed to the shared
 * StringWithLan mapper as a nested object. serialize mirrors this, writing each field only when it
 * is non-null.
 */
package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.StringWithLan;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class StoreManagementEntrance$$JsonObjectMapper extends JsonMapper<StoreManagementEntrance> {
    /**
     * Shared mapper for the nested status description, looked up once and reused.
     */
    public static final JsonMapper<StringWithLan> statusDescMapper = LoganSquare.mapperFor(StringWithLan.class);

    @Override
    public StoreManagementEntrance parse(JsonParser jsonParser) throws IOException {
        StoreManagementEntrance instance = new StoreManagementEntrance();
        // Advance a fresh parser onto its first token before checking for an object.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value yields null rather than an empty entrance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // One pass per field: read name, step to the value, store it, then skip anything nested
        // that was left unread.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(StoreManagementEntrance instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Keys other than the four below fall through and are ignored.
        if ("agreement".equals(fieldName)) {
            instance.agreement = jsonParser.getValueAsString(null);
        } else if ("status".equals(fieldName)) {
            instance.status = jsonParser.getValueAsString(null);
        } else if ("status_desc".equals(fieldName)) {
            // If status_desc is not an object, for example a plain string or JSON null, the nested
            // parse returns null and statusDesc stays null.
            instance.statusDesc = statusDescMapper.parse(jsonParser);
        } else if ("title".equals(fieldName)) {
            instance.title = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(StoreManagementEntrance object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.agreement != null) {
            jsonGenerator.writeStringField("agreement", object.agreement);
        }
        if (object.status != null) {
            jsonGenerator.writeStringField("status", object.status);
        }
        if (object.statusDesc != null) {
            // The key must be written before the nested object; true makes the nested mapper emit
            // its own braces.
            jsonGenerator.writeFieldName("status_desc");
            statusDescMapper.serialize(object.statusDesc, jsonGenerator, true);
        }
        if (object.title != null) {
            jsonGenerator.writeStringField("title", object.title);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
