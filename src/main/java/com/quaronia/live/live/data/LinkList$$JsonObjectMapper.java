/*
 * Converts LinkList to and from JSON. parse reads one object key by key through parseField. The
 * "userinfos" value is a JSON array whose elements are each parsed by the AnchorListData mapper,
 * which is looked up once and kept in a static field. serialize writes the two strings when they
 * are non-null, and writes the list as an array only when the list itself is non-null. Input that
 * is not an object gives null.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LinkList$$JsonObjectMapper extends JsonMapper<LinkList> {
    private static final JsonMapper<AnchorListData> COM_NICE_LIVE_LIVE_DATA_ANCHORLISTDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(AnchorListData.class);

    @Override
    public final LinkList parse(JsonParser jsonParser) throws IOException {
        LinkList instance = new LinkList();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
            // After each field, skipChildren passes over object or array values that parseField
            // did not read. After the userinfos array, the parser already sits on END_ARRAY, so it
            // does nothing.
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                jsonParser.nextToken();
                parseField(instance, fieldName, jsonParser);
                jsonParser.skipChildren();
            }
            return instance;
        }
        jsonParser.skipChildren();
        return null;
    }

    @Override
    public final void parseField(LinkList instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("next_key".equals(fieldName)) {
            instance.nextKey = jsonParser.getValueAsString((String) null);
        } else if ("type".equals(fieldName)) {
            instance.type = jsonParser.getValueAsString((String) null);
        } else if ("userinfos".equals(fieldName)) {
            // Only a real array fills the list. Any other value, including JSON null, falls
            // through and sets userInfos to null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<AnchorListData> arrayList = new ArrayList<>();
                // Each nextToken lands on an element's first token. An element that is not an
                // object is skipped by the nested parse and added as null. So [{...}, null] gives
                // a list of size two whose second entry is null.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(COM_NICE_LIVE_LIVE_DATA_ANCHORLISTDATA__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.userInfos = arrayList;
                // Returning here stops the fall-through to the null assignment below.
                return;
            }
            instance.userInfos = null;
        }
    }

    @Override
    public final void serialize(LinkList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.nextKey != null) {
            jsonGenerator.writeStringField("next_key", object.nextKey);
        }
        if (object.type != null) {
            jsonGenerator.writeStringField("type", object.type);
        }
        // A null list leaves out the key, while an empty list writes "userinfos": [].
        List<AnchorListData> lanchorListData = object.userInfos;
        if (lanchorListData != null) {
            jsonGenerator.writeFieldName("userinfos");
            jsonGenerator.writeStartArray();
            for (AnchorListData lanchorListDataElement : lanchorListData) {
                // Null elements are dropped on write, so a list of [a, null, b] is written as a
                // two-element array.
                if (lanchorListDataElement != null) {
                    COM_NICE_LIVE_LIVE_DATA_ANCHORLISTDATA__JSONOBJECTMAPPER.serialize(lanchorListDataElement, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
