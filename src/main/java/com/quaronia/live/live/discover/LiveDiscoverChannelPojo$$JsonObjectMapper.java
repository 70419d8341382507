/*
 * Reads and writes LiveDiscoverChannelPojo in the same JSON shape as LiveDiscoverChannel: one
 * object whose "channel" key holds an array of channel items. parse walks the object field by
 * field and sends each one to parseField, which builds the list through the static item mapper.
 * serialize reverses this, writing each non-null item through the same mapper.
 */
package com.quaronia.live.live.discover;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LiveDiscoverChannelPojo$$JsonObjectMapper extends JsonMapper<LiveDiscoverChannelPojo> {
    private static final com.bluelinelabs.logansquare.JsonMapper<com.quaronia.live.live.discover.LiveDiscoverChannelItem> CHANNEL_ITEM_MAPPER =
            LoganSquare.mapperFor(
            com.quaronia.live.live.discover.LiveDiscoverChannelItem.class);

    @Override
    public final LiveDiscoverChannelPojo parse(JsonParser jsonParser) throws IOException {
        LiveDiscoverChannelPojo create = new LiveDiscoverChannelPojo();
        // Advancing first lets parse accept both a fresh parser and one already placed on the
        // opening brace.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object input such as JSON null or a number gives a null result; skipChildren only
        // moves the parser when the value is an array or object.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // After parseField reads an array, the parser sits on END_ARRAY, so skipChildren does
        // nothing. For an unknown key holding an object or array, skipChildren skips past it.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(create, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return create;
    }

    @Override
    public final void parseField(LiveDiscoverChannelPojo liveDiscoverChannelPojo, String fieldName, JsonParser jsonParser) throws IOException {
        if ("channel".equals(fieldName)) {
            // A missing key leaves channelItems null. A non-array value also sets it to null, and
            // an empty array gives an empty list, so the two cases stay distinct.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<LiveDiscoverChannelItem> arrayList = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(CHANNEL_ITEM_MAPPER.parse(jsonParser));
                }
                liveDiscoverChannelPojo.channelItems = arrayList;
                return;
            }
            liveDiscoverChannelPojo.channelItems = null;
        }
    }

    @Override
    public final void serialize(LiveDiscoverChannelPojo liveDiscoverChannelPojo, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<LiveDiscoverChannelItem> list = liveDiscoverChannelPojo.channelItems;
        // Null items are dropped on output, so a list that is read back may be shorter than the
        // one written.
        if (list != null) {
            jsonGenerator.writeFieldName("channel");
            jsonGenerator.writeStartArray();
            for (LiveDiscoverChannelItem liveDiscoverChannelItem : list) {
                if (liveDiscoverChannelItem != null) {
                    CHANNEL_ITEM_MAPPER.serialize(liveDiscoverChannelItem, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
