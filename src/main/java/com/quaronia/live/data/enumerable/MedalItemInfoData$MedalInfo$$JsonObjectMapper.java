/*
 * Reads and writes the nested medal description object held by MedalItemInfoData. parse confirms
 * the value is an object, then feeds each field's value to parseField, which stores string fields
 * directly and hands desc to the StringWithLan mapper. serialize writes back only the fields that
 * are non-null. No parent mapper is involved, so the six named keys make up the whole JSON shape
 * this mapper handles.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class MedalItemInfoData$MedalInfo$$JsonObjectMapper extends JsonMapper<MedalItemInfoData.MedalInfo> {
    private static final JsonMapper<StringWithLan> COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithLan.class);

    @Override
    public MedalItemInfoData.MedalInfo parse(JsonParser jsonParser) throws IOException {
        MedalItemInfoData.MedalInfo instance = new MedalItemInfoData.MedalInfo();
        // Only a parser that has not started is advanced; when MedalItemInfoData's mapper calls
        // in, the parser is already on the value.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any non-object value, JSON null included, gives a null MedalInfo, which the enclosing
        // mapper stores as it is.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // parseField has no fallback branch, so an unknown key whose value is an object or
            // array is skipped entirely here; unknown scalars need no skipping.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(MedalItemInfoData.MedalInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("classify".equals(fieldName)) {
            // getValueAsString(null) returns null for a JSON null or a non-scalar value, leaving
            // the field null, while numbers and booleans come back as text.
            instance.classify = jsonParser.getValueAsString(null);
        } else if ("desc".equals(fieldName)) {
            instance.desc = COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("icon".equals(fieldName)) {
            instance.icon = jsonParser.getValueAsString(null);
        } else if ("icon_no_get".equals(fieldName)) {
            instance.iconNoGet = jsonParser.getValueAsString(null);
        } else if ("id".equals(fieldName)) {
            instance.id = jsonParser.getValueAsString(null);
        } else if ("name".equals(fieldName)) {
            instance.name = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(MedalItemInfoData.MedalInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Each string is written only when it is non-null, so a parsed object with missing keys
        // serializes back without them.
        if (object.classify != null) {
            jsonGenerator.writeStringField("classify", object.classify);
        }
        if (object.desc != null) {
            jsonGenerator.writeFieldName("desc");
            // Passing true makes the StringWithLan mapper open and close its own object under the
            // desc key.
            COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.serialize(object.desc, jsonGenerator, true);
        }
        if (object.icon != null) {
            jsonGenerator.writeStringField("icon", object.icon);
        }
        if (object.iconNoGet != null) {
            jsonGenerator.writeStringField("icon_no_get", object.iconNoGet);
        }
        if (object.id != null) {
            jsonGenerator.writeStringField("id", object.id);
        }
        if (object.name != null) {
            jsonGenerator.writeStringField("name", object.name);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
