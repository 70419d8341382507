/*
 * Maps MedalPavilionData to and from JSON: a user_info object, a rules text object and a
 * medal_list array, plus whatever BaseRespData fields the parent mapper handles. parse walks the
 * object's fields and routes each value through parseField. parseField reads the array element by
 * element with the MedalItemInfoData mapper and sends unmatched names to the parent. serialize
 * works the same way in reverse, writing the list, rules and user before the parent's fields, all
 * inside one JSON object.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class MedalPavilionData$$JsonObjectMapper extends JsonMapper<MedalPavilionData> {
    private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
    private static final JsonMapper<User.Pojo> COM_NICE_LIVE_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.Pojo.class);
    private static final JsonMapper<StringWithLan> COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithLan.class);
    /**
     * Every list entry goes through MedalItemInfoData's mapper, so each entry also carries the
     * parent fields that mapper handles.
     */
    private static final JsonMapper<MedalItemInfoData> COM_NICE_LIVE_DATA_ENUMERABLE_MEDALITEMINFODATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(MedalItemInfoData.class);

    @Override
    public MedalPavilionData parse(JsonParser jsonParser) throws IOException {
        MedalPavilionData instance = new MedalPavilionData();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value such as JSON null returns null; an array at the top level is first
        // skipped past.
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
    public void parseField(MedalPavilionData instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("medal_list".equals(fieldName)) {
            // Only a JSON array builds a list; a null, a scalar or an object sets medalList to
            // null, and an object value is then skipped by parse's skipChildren.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<MedalItemInfoData> collection1 = new ArrayList<MedalItemInfoData>();
                // Each nextToken lands on an element's first token, which the element mapper
                // expects because it only advances a null token; an empty array gives an empty
                // list, not null.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // A null or non-object element parses to null and is still added, so [{...},
                    // null] yields a list of size 2.
                    MedalItemInfoData item1 = COM_NICE_LIVE_DATA_ENUMERABLE_MEDALITEMINFODATA__JSONOBJECTMAPPER.parse(jsonParser);
                    collection1.add(item1);
                }
                // The list is assigned only after the whole array is read, replacing any earlier
                // value.
                instance.medalList = collection1;
            } else {
                instance.medalList = null;
            }
        } else if ("rules".equals(fieldName)) {
            instance.rule = COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("user_info".equals(fieldName)) {
            // The JSON key user_info maps to the field user, and serialize uses the same key.
            instance.user = COM_NICE_LIVE_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.parse(jsonParser);
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(MedalPavilionData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<MedalItemInfoData> lclist1 = object.medalList;
        if (lclist1 != null) {
            jsonGenerator.writeFieldName("medal_list");
            jsonGenerator.writeStartArray();
            for (MedalItemInfoData element1 : lclist1) {
                // Null elements are dropped on write, so the size-2 list from [{...}, null]
                // serializes as a one-element array.
                if (element1 != null) {
                    COM_NICE_LIVE_DATA_ENUMERABLE_MEDALITEMINFODATA__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.rule != null) {
            jsonGenerator.writeFieldName("rules");
            COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.serialize(object.rule, jsonGenerator, true);
        }
        if (object.user != null) {
            jsonGenerator.writeFieldName("user_info");
            COM_NICE_LIVE_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.serialize(object.user, jsonGenerator, true);
        }
        // The parent's fields are written without their own start and end, so they sit inside this
        // object after the medal fields.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
