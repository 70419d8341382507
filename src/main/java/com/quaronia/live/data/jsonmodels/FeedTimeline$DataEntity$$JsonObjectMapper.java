/*
 * Reads and writes the top-level feed page object with Jackson streaming calls under LoganSquare.
 * parse walks the object's keys and passes each one to parseField. parseField fills the four
 * fields declared here and hands every other key to the BaseNextKeyListPojo mapper. serialize
 * writes the own fields and then lets that base mapper add its fields inside the same braces.
 * Timeline entries go through the FeedItemEntity mapper in both directions.
 */
package com.quaronia.live.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.BooleanConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class FeedTimeline$DataEntity$$JsonObjectMapper extends JsonMapper<FeedTimeline.DataEntity> {
    /**
     * Looked up once when the class loads and shared by every call. It covers the inherited fields
     * both when reading and when writing.
     */
    private static final JsonMapper<BaseNextKeyListPojo> baseMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
    protected static final BooleanConverter boolConverter = new BooleanConverter();
    private static final JsonMapper<FeedTimeline.FeedItemEntity> feedItemMapper = LoganSquare.mapperFor(FeedTimeline.FeedItemEntity.class);

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final FeedTimeline.DataEntity parse(JsonParser jsonParser) throws IOException {
        FeedTimeline.DataEntity dataEntity = new FeedTimeline.DataEntity();
        // A parser that has not been advanced yet has no current token, so it is first moved onto
        // one.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything but an object, such as a JSON null or an array, yields null. skipChildren first
        // steps past an array so that the caller stays in step.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String currentName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(dataEntity, currentName, jsonParser);
            // Keeps the loop aligned on the next key. A nested object or array that parseField did
            // not read is skipped here. A scalar, or a value parseField already walked to its END
            // token, is left as is.
            jsonParser.skipChildren();
        }
        return dataEntity;
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final void parseField(FeedTimeline.DataEntity dataEntity, String str, JsonParser jsonParser) throws IOException {
        if ("empty_feed".equals(str)) {
            dataEntity.emptyFeed = boolConverter.parse(jsonParser).booleanValue();
        } else if ("avatar_pub_notice".equals(str)) {
            dataEntity.avatarPubNotice = boolConverter.parse(jsonParser).booleanValue();
        } else if ("timeline".equals(str)) {
            // A non-array value such as null leaves timeline null, while [] gives an empty list.
            if (jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
                dataEntity.timeline = null;
                return;
            }
            ArrayList arrayList = new ArrayList();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                // Each element is parsed where it stands. A non-object element, such as 5 in
                // [{...}, 5], becomes a null entry, so that list holds 2 items.
                arrayList.add(feedItemMapper.parse(jsonParser));
            }
            dataEntity.timeline = arrayList;
        } else if ("unread_num".equals(str)) {
            dataEntity.unreadNum = jsonParser.getValueAsInt();
        } else {
            baseMapper.parseField(dataEntity, str, jsonParser);
        }
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final void serialize(FeedTimeline.DataEntity dataEntity, JsonGenerator jsonGenerator, boolean z) throws IOException {
        if (z) {
            jsonGenerator.writeStartObject();
        }
        // The flags and unread_num are primitives, so they are written on every call. timeline is
        // omitted when it is null.
        boolConverter.serialize(Boolean.valueOf(dataEntity.emptyFeed), "empty_feed", true, jsonGenerator);
        boolConverter.serialize(Boolean.valueOf(dataEntity.avatarPubNotice), "avatar_pub_notice", true, jsonGenerator);
        List<FeedTimeline.FeedItemEntity> list = dataEntity.timeline;
        if (list != null) {
            jsonGenerator.writeFieldName("timeline");
            jsonGenerator.writeStartArray();
            for (FeedTimeline.FeedItemEntity feedItemEntity : list) {
                // Null entries are dropped, so a round trip through [{...}, 5] writes only one
                // element.
                if (feedItemEntity != null) {
                    feedItemMapper.serialize(feedItemEntity, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        jsonGenerator.writeNumberField("unread_num", dataEntity.unreadNum);
        // Passing false merges the base fields into this object instead of nesting them.
        baseMapper.serialize(dataEntity, jsonGenerator, false);
        if (z) {
            jsonGenerator.writeEndObject();
        }
    }
}
