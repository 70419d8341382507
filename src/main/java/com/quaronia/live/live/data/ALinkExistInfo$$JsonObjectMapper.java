/*
 * Reads and writes the JSON form of ALinkExistInfo, whose only own key is the link_audiences
 * array; every other key goes to the BaseRespData mapper. parse walks the object key by key and
 * calls parseField for each value. serialize writes the array first and then lets the base mapper
 * add its fields into the same object.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ALinkExistInfo$$JsonObjectMapper extends JsonMapper<ALinkExistInfo> {
    /**
     * Looked up once when the class loads and shared by parse, parseField and serialize; it
     * handles the keys inherited from BaseRespData.
     */
    public static final JsonMapper<BaseRespData> BASERESPDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseRespData.class);
    public static final JsonMapper<ALinkAudienceItem> COM_NICE_LIVE_LIVE_DATA_ALINKAUDIENCEITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(ALinkAudienceItem.class);

    @Override
    public ALinkExistInfo parse(JsonParser jsonParser) throws IOException {
        ALinkExistInfo obj = new ALinkExistInfo();
        // A fresh parser has no current token yet, so it is advanced once to reach the opening
        // brace.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything but an object, such as a JSON null or an array, yields null; skipChildren first
        // consumes a whole array or object so the caller's parser stays aligned.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(obj, fieldName, jsonParser);
            // If parseField left a nested object or array unread, as with an unknown key, this
            // skips to its end so the next nextToken lands on the following field name.
            jsonParser.skipChildren();
        }
        return obj;
    }

    @Override
    public void parseField(ALinkExistInfo obj, String fieldName, JsonParser jsonParser) throws IOException {
        if ("link_audiences".equals(fieldName)) {
            ArrayList<ALinkAudienceItem> arrayList;
            // Elements are parsed by the item mapper in input order; a value other than an array,
            // such as null, leaves linkAudiences null rather than empty.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                arrayList = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(COM_NICE_LIVE_LIVE_DATA_ALINKAUDIENCEITEM__JSONOBJECTMAPPER.parse(jsonParser));
                }
            } else {
                arrayList = null;
            }
            obj.linkAudiences = arrayList;
            return;
        }
        BASERESPDATA__JSONOBJECTMAPPER.parseField(obj, fieldName, jsonParser);
    }

    @Override
    public void serialize(ALinkExistInfo obj, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<ALinkAudienceItem> list = obj.linkAudiences;
        if (list != null) {
            jsonGenerator.writeFieldName("link_audiences");
            jsonGenerator.writeStartArray();
            for (ALinkAudienceItem item : list) {
                // Null entries are dropped on output, so a list holding nulls is written shorter.
                if (item != null) {
                    COM_NICE_LIVE_LIVE_DATA_ALINKAUDIENCEITEM__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // Passing false makes the base mapper write its fields into this object instead of opening
        // a nested one.
        BASERESPDATA__JSONOBJECTMAPPER.serialize(obj, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
