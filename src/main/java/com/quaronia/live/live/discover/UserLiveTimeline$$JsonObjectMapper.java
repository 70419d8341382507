/*
 * Maps UserLiveTimeline to and from a JSON object with the keys "layout_type", "stat_id" and
 * "timeline", plus the fields of BaseNextKeyListPojo. parse steps through each field and calls
 * parseField. Keys it does not recognise go to the base mapper, so one pass fills both this class
 * and its inherited fields. serialize writes its own keys and then has the base mapper add the
 * inherited ones without opening a new object.
 */
package com.quaronia.live.live.discover;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class UserLiveTimeline$$JsonObjectMapper extends JsonMapper<UserLiveTimeline> {
    /**
     * Shares the parser and the generator with this mapper, so base fields are read and written in
     * place rather than as a nested object.
     */
    private static final JsonMapper<BaseNextKeyListPojo> BASE_NEXT_KEY_LIST_POJO_MAPPER = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
    private static final com.bluelinelabs.logansquare.JsonMapper<com.quaronia.live.live.discover.UserLiveTimeline.LiveDiscoverItemEntity> ITEM_ENTITY_MAPPER =
            LoganSquare.mapperFor(
            com.quaronia.live.live.discover.UserLiveTimeline.LiveDiscoverItemEntity.class);

    @Override
    public final UserLiveTimeline parse(JsonParser jsonParser) throws IOException {
        UserLiveTimeline create = new UserLiveTimeline();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Input that is not an object, such as JSON null, gives null instead of an empty timeline.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // The value of each field is stepped onto before dispatch, and any nested value left
        // unread is skipped afterwards.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(create, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return create;
    }

    @Override
    public final void parseField(UserLiveTimeline userLiveTimeline, String fieldName, JsonParser jsonParser) throws IOException {
        if ("layout_type".equals(fieldName)) {
            // Text holding a number is converted, for example "2" gives 2; other values give 0.
            userLiveTimeline.layoutType = jsonParser.getValueAsInt();
            return;
        }
        if ("stat_id".equals(fieldName)) {
            // JSON null or an object or array under "stat_id" sets the field to null, replacing
            // its default empty string; numbers become their text.
            userLiveTimeline.statId = jsonParser.getValueAsString((String) null);
        } else if ("timeline".equals(fieldName)) {
            // A non-array value sets timeline to null; an empty array gives an empty list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<UserLiveTimeline.LiveDiscoverItemEntity> arrayList = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(ITEM_ENTITY_MAPPER.parse(jsonParser));
                }
                userLiveTimeline.timeline = arrayList;
                return;
            }
            userLiveTimeline.timeline = null;
        } else {
            // Fields not matched above, inherited ones included, are passed to the base mapper.
            BASE_NEXT_KEY_LIST_POJO_MAPPER.parseField(userLiveTimeline, fieldName, jsonParser);
        }
    }

    @Override
    public final void serialize(UserLiveTimeline userLiveTimeline, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // layout_type is always written, since an int cannot be absent; stat_id and timeline are
        // left out when they are null.
        jsonGenerator.writeNumberField("layout_type", userLiveTimeline.layoutType);
        if (userLiveTimeline.statId != null) {
            jsonGenerator.writeStringField("stat_id", userLiveTimeline.statId);
        }
        List<UserLiveTimeline.LiveDiscoverItemEntity> list = userLiveTimeline.timeline;
        if (list != null) {
            jsonGenerator.writeFieldName("timeline");
            jsonGenerator.writeStartArray();
            // Null entries are skipped, so the written array can be shorter than the list.
            for (UserLiveTimeline.LiveDiscoverItemEntity liveDiscoverItemEntity : list) {
                if (liveDiscoverItemEntity != null) {
                    ITEM_ENTITY_MAPPER.serialize(liveDiscoverItemEntity, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // Base fields go inside the same braces because false stops the base mapper from writing
        // its own object boundaries.
        BASE_NEXT_KEY_LIST_POJO_MAPPER.serialize(userLiveTimeline, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
