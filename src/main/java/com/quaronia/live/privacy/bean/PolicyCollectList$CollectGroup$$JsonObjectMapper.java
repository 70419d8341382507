/*
 * Maps one CollectGroup, made of a title and an array of CollectItem objects, to and from JSON.
 * parse walks the fields, and parseField builds the items list by calling the shared CollectItem
 * mapper once per array element, keeping them in array order. serialize writes the items array
 * before the title and leaves out null fields and null elements. Keys other than items and title
 * are ignored on parse.
 */
package com.quaronia.live.privacy.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class PolicyCollectList$CollectGroup$$JsonObjectMapper extends JsonMapper<PolicyCollectList.CollectGroup> {
    /**
     * The CollectItem mapper is looked up once and used for every element in every group.
     */
    public static final JsonMapper<PolicyCollectList.CollectItem> collectItemMapper = LoganSquare.mapperFor(PolicyCollectList.CollectItem.class);

    @Override
    public PolicyCollectList.CollectGroup parse(JsonParser jsonParser) throws IOException {
        PolicyCollectList.CollectGroup instance = new PolicyCollectList.CollectGroup();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A group value that is not an object yields null, and the outer list parse still adds
        // that null as an element.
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
    public void parseField(PolicyCollectList.CollectGroup instance, String fieldName, JsonParser JsonParser) throws IOException {
        // An items array of, say, three objects gives a three-element list; a non-array value such
        // as JSON null sets collectItems to null instead of an empty list.
        if ("items".equals(fieldName)) {
            if (JsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<PolicyCollectList.CollectItem> collection = new ArrayList<PolicyCollectList.CollectItem>();
                // Elements that are not objects are parsed to null and kept, so the list length
                // always matches the array length.
                while (JsonParser.nextToken() != JsonToken.END_ARRAY) {
                    PolicyCollectList.CollectItem item = collectItemMapper.parse(JsonParser);
                    collection.add(item);
                }
                instance.collectItems = collection;
            } else {
                instance.collectItems = null;
            }
            return;
        } else if ("title".equals(fieldName)) {
            instance.title = JsonParser.getValueAsString(null);
            return;
        }
    }

    @Override
    public void serialize(PolicyCollectList.CollectGroup instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (instance.collectItems != null) {
            jsonGenerator.writeFieldName("items");
            jsonGenerator.writeStartArray();
            // Null items are skipped, so a list that was parsed with null elements is written back
            // shorter.
            for (PolicyCollectList.CollectItem instance2 : instance.collectItems) {
                if (instance2 != null) {
                    collectItemMapper.serialize(instance2, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (instance.title != null) {
            jsonGenerator.writeStringField("title", instance.title);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
