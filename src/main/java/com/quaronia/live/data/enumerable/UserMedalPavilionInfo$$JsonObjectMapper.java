/*
 * Maps UserMedalPavilionInfo to and from JSON, where the only key handled is medal_list, an array
 * of MedalItemInfoData.MedalInfo objects that are parsed and written by that class's own mapper.
 * parse walks the object's keys and passes each one to parseField. Keys other than medal_list are
 * ignored and their values skipped.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class UserMedalPavilionInfo$$JsonObjectMapper extends JsonMapper<UserMedalPavilionInfo> {
    private static final JsonMapper<MedalItemInfoData.MedalInfo> COM_NICE_LIVE_DATA_ENUMERABLE_MEDALITEMINFODATA_MEDALINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(MedalItemInfoData.MedalInfo.class);

    @Override
    public UserMedalPavilionInfo parse(JsonParser jsonParser) throws IOException {
        UserMedalPavilionInfo instance = new UserMedalPavilionInfo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Input that is not a JSON object, such as null or an array, produces a null result
        // instead of an empty instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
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
    public void parseField(UserMedalPavilionInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        // There is no parent mapper here, so unknown keys fall through without effect and the
        // skipChildren call in parse steps over their values.
        if ("medal_list".equals(fieldName)) {
            // A non-array value, including JSON null, clears the list to null; an empty array
            // gives an empty list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<MedalItemInfoData.MedalInfo> arrayList = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(COM_NICE_LIVE_DATA_ENUMERABLE_MEDALITEMINFODATA_MEDALINFO__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.medalInfoList = arrayList;
                return;
            }
            instance.medalInfoList = null;
        }
    }

    @Override
    public void serialize(UserMedalPavilionInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<MedalItemInfoData.MedalInfo> lista = object.medalInfoList;
        if (lista != null) {
            jsonGenerator.writeFieldName("medal_list");
            jsonGenerator.writeStartArray();
            // Null entries are left out of the written array, while a null list leaves out the
            // medal_list key entirely.
            for (MedalItemInfoData.MedalInfo medalinfo : lista) {
                if (medalinfo != null) {
                    COM_NICE_LIVE_DATA_ENUMERABLE_MEDALITEMINFODATA_MEDALINFO__JSONOBJECTMAPPER.serialize(medalinfo, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
