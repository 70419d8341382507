/*
 * Maps ChatPhotoListPojo to and from JSON. It handles the "lists" array of photo entries and the
 * integer fields "mid" and "unread_msg_count" itself, and passes every other key to the
 * BaseNextKeyListPojo mapper. parse drives parseField once per object field. serialize writes
 * lists, both ints, and then the base fields into one object.
 */
package com.quaronia.live.chat.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.live.chat.data.ChatPhotoData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class ChatPhotoListPojo$$JsonObjectMapper extends JsonMapper<ChatPhotoListPojo> {
    public static final JsonMapper<BaseNextKeyListPojo> baseMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);

    public static final JsonMapper<ChatPhotoData> chatPhotoDataMapper = LoganSquare.mapperFor(ChatPhotoData.class);

    @Override
    public ChatPhotoListPojo parse(JsonParser j) throws IOException {
        ChatPhotoListPojo instance = new ChatPhotoListPojo();
        if (j.getCurrentToken() == null) {
            j.nextToken();
        }
        // Returns null for any top-level value that is not an object, after skipping it.
        if (j.getCurrentToken() != JsonToken.START_OBJECT) {
            j.skipChildren();
            return null;
        }
        while (j.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = j.getCurrentName();
            j.nextToken();
            parseField(instance, fieldName, j);
            // After parseField, skipChildren steps over any object or array still open, so unknown
            // nested fields are ignored cleanly.
            j.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ChatPhotoListPojo instance, String fieldName, JsonParser j) throws IOException {
        if ("lists".equals(fieldName)) {
            if (j.getCurrentToken() == JsonToken.START_ARRAY) {
                List<ChatPhotoData> collection;
                collection = new ArrayList<>();
                // Each photo element is parsed by the shared photo mapper and appended in array
                // order, nulls included.
                while (j.nextToken() != JsonToken.END_ARRAY) {
                    ChatPhotoData _item;
                    _item = chatPhotoDataMapper.parse(j);

                    collection.add(_item);
                }
                instance.lists = collection;
            } else {
                instance.lists = null;
            }

        } else if ("mid".equals(fieldName)) {
            // getValueAsInt turns a numeric string such as "12" into 12 and gives 0 for null or
            // non-numeric values.
            instance.mid = j.getValueAsInt();
        } else if ("unread_msg_count".equals(fieldName)) {
            instance.unreadMsgCount = j.getValueAsInt();
        } else {
            baseMapper.parseField(instance, fieldName, j);
        }
    }

    @Override
    public void serialize(ChatPhotoListPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        List<ChatPhotoData> lists = object.lists;
        if (lists != null) {
            jsonGenerator.writeFieldName("lists");
            jsonGenerator.writeStartArray();

            for (ChatPhotoData element : lists) {

                if (element != null) {
                    chatPhotoDataMapper.serialize(element, jsonGenerator, true);
                }
            }

            jsonGenerator.writeEndArray();
        }

        // mid and unread_msg_count are always written, even when still 0, unlike lists, which is
        // left out when null.
        jsonGenerator.writeNumberField("mid", object.mid);

        jsonGenerator.writeNumberField("unread_msg_count", object.unreadMsgCount);

        // The base fields are appended without their own braces, inside the object opened above.
        baseMapper.serialize(object, jsonGenerator, false);

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
