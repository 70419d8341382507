/*
 * Reads and writes FindFriendData as JSON using LoganSquare over Jackson's streaming parser. parse
 * walks the object's keys and hands each value to parseField. parseField fills timeline itself and
 * passes every other key to the BaseNextKeyListPojo mapper. serialize writes timeline first and
 * then the parent's fields, so both mappers write into one object.
 */
package com.quaronia.live.main.friends.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.live.data.jsonmodels.FeedTimeline;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class FindFriendData$$JsonObjectMapper extends JsonMapper<FindFriendData> {
    /**
     * Both mappers are looked up once, when the class loads, and shared by every call.
     */
    private static final JsonMapper<BaseNextKeyListPojo> parentMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
    private static final JsonMapper<FeedTimeline.FeedItemEntity> feedItemMapper = LoganSquare.mapperFor(FeedTimeline.FeedItemEntity.class);

    @Override
    public final FindFriendData parse(JsonParser jp) throws IOException {
        FindFriendData instance = new FindFriendData();
        // A parser that has not started yet has no current token, so it is advanced once to the
        // first token.
        if (jp.getCurrentToken() == null) {
            jp.nextToken();
        }
        // Any value other than an object, such as null or an array, is skipped and yields null
        // rather than an empty instance.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            parseField(instance, fieldName, jp);
            // skipChildren jumps past any object or array value that parseField left unread, such
            // as an unknown nested object, so the next nextToken lands on a key.
            jp.skipChildren();
        }
        return instance;
    }

    @Override
    public final void parseField(FindFriendData instance, String fieldName, JsonParser jp)
            throws IOException {
        if ("timeline".equals(fieldName)) {
            // Only an array fills the list: an empty array gives an empty list, and null or any
            // other value sets timeline to null.
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<FeedTimeline.FeedItemEntity> list = new ArrayList<FeedTimeline.FeedItemEntity>();
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    FeedTimeline.FeedItemEntity value = feedItemMapper.parse(jp);
                    list.add(value);
                }
                instance.timeline = list;
            } else {
                instance.timeline = null;
            }
        } else {
            parentMapper.parseField(instance, fieldName, jp);
        }
    }

    @Override
    public final void serialize(FindFriendData object, JsonGenerator jgen, boolean writeStartAndEnd)
            throws IOException {
        // This is false when an enclosing mapper has already opened the object.
        if (writeStartAndEnd) jgen.writeStartObject();
        List<FeedTimeline.FeedItemEntity> lslist = object.timeline;
        // A null list writes no "timeline" key at all, which parses back as null.
        if (lslist != null) {
            jgen.writeFieldName("timeline");
            jgen.writeStartArray();
            for (FeedTimeline.FeedItemEntity lslistElement : lslist) {
                // Null entries are dropped, so a list of three with one null writes two elements.
                if (lslistElement != null) {
                    feedItemMapper.serialize(lslistElement, jgen, true);
                }
            }
            jgen.writeEndArray();
        }
        // Passes false so the parent writes its fields inside this object instead of opening a new
        // one.
        parentMapper.serialize(object, jgen, false);
        if (writeStartAndEnd) jgen.writeEndObject();
    }
}
