/*
 * Converts NiceLogWriter.LogPojo to and from JSON with Jackson's streaming parser and generator,
 * mapping the short keys act, attr, log, lt, seid, src, tpid and ts to the record's fields. parse
 * walks the top-level object and passes each value to parseField, which also reads the two nested
 * string maps attr and log. serialize mirrors this and writes null map values explicitly.
 * LoganSquare uses this mapping when LogAgentUtils stores and reloads log lists.
 */
package com.quaronia.common.analytics.utils;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class NiceLogWriter$LogPojo$$JsonObjectMapper extends JsonMapper<NiceLogWriter.LogPojo> {

    @Override
    public NiceLogWriter.LogPojo parse(final JsonParser jsonParser) throws IOException {
        NiceLogWriter.LogPojo instance = new NiceLogWriter.LogPojo();
        // Advances onto the first token when parsing starts from a fresh parser.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A value that is not an object is skipped whole and gives null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // After parseField, skipChildren moves past the value of an unknown field that is an
        // object or array; for attr and log the map loops already stop on END_OBJECT, where
        // skipChildren does nothing.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(final NiceLogWriter.LogPojo instance, final String fieldName, final JsonParser jsonParser) throws IOException {
        if ("act".equals(fieldName)) {
            instance.action = jsonParser.getValueAsString(null);
        } else if ("attr".equals(fieldName)) {
            // Each loop step reads a key and then steps to its value; a JSON null is stored as a
            // null entry so the key survives, and serialize writes it back as null.
            if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                HashMap<String, String> attributesMap = new HashMap<>();
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    String key = jsonParser.getText();
                    jsonParser.nextToken();
                    if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                        attributesMap.put(key, null);
                    } else {
                        attributesMap.put(key, jsonParser.getValueAsString(null));
                    }
                }
                instance.attributes = attributesMap;
            } else {
                // Any value other than an object, JSON null included, leaves attributes null.
                instance.attributes = null;
            }
        } else if ("log".equals(fieldName)) {
            // Reads the log object the same way as attr, filling logDetails.
            if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                HashMap<String, String> logDetailsMap = new HashMap<>();
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    String key = jsonParser.getText();
                    jsonParser.nextToken();
                    if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                        logDetailsMap.put(key, null);
                    } else {
                        logDetailsMap.put(key, jsonParser.getValueAsString(null));
                    }
                }
                instance.logDetails = logDetailsMap;
            } else {
                instance.logDetails = null;
            }
        } else if ("lt".equals(fieldName)) {
            // lt and ts are primitives, so they stay 0 when absent and become 0 when the value
            // cannot be converted.
            instance.logType = jsonParser.getValueAsInt();
        } else if ("seid".equals(fieldName)) {
            instance.sessionId = jsonParser.getValueAsString(null);
        } else if ("src".equals(fieldName)) {
            instance.source = jsonParser.getValueAsString(null);
        } else if ("tpid".equals(fieldName)) {
            instance.thirdPartyId = jsonParser.getValueAsString(null);
        } else if ("ts".equals(fieldName)) {
            instance.timestamp = jsonParser.getValueAsLong();
        }
    }

    @Override
    public void serialize(final NiceLogWriter.LogPojo object, final JsonGenerator jsonGenerator, final boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.action != null) {
            jsonGenerator.writeStringField("act", object.action);
        }

        // Each map is emitted as a nested object only when non-null; an empty map still writes {},
        // which differs from leaving the key out.
        Map<String, String> lslocalattributes = object.attributes;
        if (lslocalattributes != null) {
            jsonGenerator.writeFieldName("attr");
            jsonGenerator.writeStartObject();
            for (Map.Entry<String, String> entry : lslocalattributes.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                
                if (entry.getValue() != null) {
                    jsonGenerator.writeString(entry.getValue());
                } else {
                    jsonGenerator.writeNull();
                }
                
            }
            jsonGenerator.writeEndObject();
        }
            
        Map<String, String> lslocallogDetails = object.logDetails;
        if (lslocallogDetails != null) {
            jsonGenerator.writeFieldName("log");
            jsonGenerator.writeStartObject();
            for (Map.Entry<String, String> entry : lslocallogDetails.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                
                if (entry.getValue() != null) {
                    jsonGenerator.writeString(entry.getValue());
                } else {
                    jsonGenerator.writeNull();
                }
                
            }
            jsonGenerator.writeEndObject();
        }
        
        // lt and ts are always written, as 0 when unset, while the string fields are omitted when
        // null.
        jsonGenerator.writeNumberField("lt", object.logType);

        if (object.sessionId != null) {
            jsonGenerator.writeStringField("seid", object.sessionId);
        }

        if (object.source != null) {
            jsonGenerator.writeStringField("src", object.source);
        }

        if (object.thirdPartyId != null) {
            jsonGenerator.writeStringField("tpid", object.thirdPartyId);
        }

        jsonGenerator.writeNumberField("ts", object.timestamp);

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
