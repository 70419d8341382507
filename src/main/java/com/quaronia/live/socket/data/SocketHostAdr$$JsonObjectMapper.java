/*
 * Reads and writes SocketHostAdr JSON with the LoganSquare and Jackson streaming API. parse
 * expects an object, walks its fields one at a time and hands each to parseField. parseField fills
 * the "lists" string array itself and delegates every other key to the BaseRespData mapper, so
 * inherited response fields are handled in one place. serialize mirrors this, writing "lists"
 * first and then the base fields inside the same object.
 */
package com.quaronia.live.socket.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class SocketHostAdr$$JsonObjectMapper extends JsonMapper<SocketHostAdr> {
    public static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);

    @Override
    public SocketHostAdr parse(JsonParser jsonParser) throws IOException {
        SocketHostAdr instance = new SocketHostAdr();
        // A fresh parser has no current token yet, so it is advanced once before checking for the
        // opening brace.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            // Non-object input, such as an array or a scalar, is skipped whole and yields null
            // rather than an empty instance.
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // If parseField left the parser on a nested start token it did not consume, this skips
            // to its end, keeping the loop aligned on the next field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(SocketHostAdr instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("lists".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<String> collection1 = new ArrayList<String>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    String item1;


                    // A JSON null element is added as null, so ["a",null] becomes a two-item list
                    // whose second entry is null.
                    item1 = jsonParser.getValueAsString(null);


                    collection1.add(item1);
                }
                instance.setLists(collection1);
            } else {
            // Any non-array value, including JSON null, clears the field.
            instance.setLists(null);
        }
    } else {
            baseRespDataMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(SocketHostAdr object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        List<String> lambdaCollection = object.getLists();
        if (lambdaCollection != null) {
            jsonGenerator.writeFieldName("lists");
            jsonGenerator.writeStartArray();

            for (String lambdaItem : lambdaCollection) {
                // Null entries are dropped on output, so a parsed ["a",null] is written back as
                // ["a"].
                if (lambdaItem != null) {
                    jsonGenerator.writeString(lambdaItem);
                }
            }

            jsonGenerator.writeEndArray();
        }

        // The false flag makes the base mapper write its fields into the object already opened
        // above instead of starting a new one.
        baseRespDataMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
