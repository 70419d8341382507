package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * LoganSquare mapper for TopicListData. Only "list" is read; any other key is ignored.
 */
public final class TopicListData$$JsonObjectMapper extends JsonMapper<TopicListData> {
    /**
     * Resolved once at class load and reused for every element.
     */
    private static final JsonMapper<TopicItemData> topicItemMapper = LoganSquare.mapperFor(TopicItemData.class);

    @Override
    public final TopicListData parse(JsonParser jsonParser) throws IOException {
        TopicListData instance = new TopicListData();
        if (jsonParser.d() == null) {
            jsonParser.a();
        }
        if (jsonParser.d() == JsonToken.START_OBJECT) {
            while (jsonParser.a() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.e();
                jsonParser.a();
                parseField(instance, fieldName, jsonParser);
                jsonParser.b();
            }
            return instance;
        }
        jsonParser.b();
        return null;
    }

    @Override
    public final void parseField(TopicListData instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("list".equals(fieldName)) {
            // A value that is not an array sets list to null, unlike the Parcel constructor, which
            // always leaves a list. A non-object element becomes a null entry.
            if (jsonParser.d() == JsonToken.START_ARRAY) {
                ArrayList arrayList = new ArrayList();
                while (jsonParser.a() != JsonToken.END_ARRAY) {
                    arrayList.add(topicItemMapper.parse(jsonParser));
                }
                instance.list = arrayList;
                return;
            }
            instance.list = null;
        }
    }

    @Override
    public final void serialize(TopicListData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.c();
        }
        List<TopicItemData> list = object.list;
        // When list is null, the "list" key is left out entirely. An empty list still goes through
        // this branch.
        if (list != null) {
            jsonGenerator.a("list");
            jsonGenerator.a();
            for (TopicItemData topicItemData : list) {
                // Null entries are skipped, so a parsed list with nulls is written back shorter.
                if (topicItemData != null) {
                    topicItemMapper.serialize(topicItemData, jsonGenerator, true);
                }
            }
            jsonGenerator.b();
        }
        if (writeStartAndEnd) {
            jsonGenerator.d();
        }
    }
}
