/*
 * Converts ChatListPojo to and from JSON with a Jackson streaming parser and generator. It handles
 * the "lists" array itself and hands every other field to the BaseNextKeyListPojo mapper. parse
 * walks the object's fields and routes each one through parseField. serialize writes lists first,
 * then lets the base mapper append its own fields into the same object. Both static mappers are
 * looked up once from LoganSquare and shared by all calls.
 */
package com.quaronia.live.chat.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.live.chat.data.ChatListData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class ChatListPojo$$JsonObjectMapper extends JsonMapper<ChatListPojo> {
    public static final JsonMapper<BaseNextKeyListPojo> baseMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);

    public static final JsonMapper<ChatListData.Pojo> chatListDataPojoMapper = LoganSquare.mapperFor(ChatListData.Pojo.class);

    @Override
    public ChatListPojo parse(JsonParser j) throws IOException {
        ChatListPojo instance = new ChatListPojo();
        if (j.getCurrentToken() == null) {
            j.nextToken();
        }
        // Any top-level value other than an object, such as an array or a bare string, is skipped
        // whole and yields null rather than an empty instance.
        if (j.getCurrentToken() != JsonToken.START_OBJECT) {
            j.skipChildren();
            return null;
        }
        while (j.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = j.getCurrentName();
            j.nextToken();
            parseField(instance, fieldName, j);
            // Skips any nested value parseField left unread, so an unknown object or array field
            // does not pull the loop onto its inner tokens.
            j.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ChatListPojo instance, String fieldName, JsonParser j) throws IOException {
        if ("lists".equals(fieldName)) {
            if (j.getCurrentToken() == JsonToken.START_ARRAY) {
                List<ChatListData.Pojo> collection;
                collection = new ArrayList<>();
                // Each pass moves to an element's first token and the element mapper consumes it;
                // whatever that mapper returns, null included, is added.
                while (j.nextToken() != JsonToken.END_ARRAY) {
                    ChatListData.Pojo _item;
                    _item = chatListDataPojoMapper.parse(j);

                    collection.add(_item);
                }
                instance.lists = collection;
            } else {
                // A non-array value, JSON null included, sets lists to null instead of leaving an
                // earlier value.
                instance.lists = null;
            }

        } else {
            baseMapper.parseField(instance, fieldName, j);
        }
    }

    @Override
    public void serialize(ChatListPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        List<ChatListData.Pojo> lists = object.lists;
        if (lists != null) {
            jsonGenerator.writeFieldName("lists");
            jsonGenerator.writeStartArray();

            for (ChatListData.Pojo element : lists) {

                // Null elements are dropped on output, so a list [a, null] serializes as a
                // one-element array.
                if (element != null) {
                    chatListDataPojoMapper.serialize(element, jsonGenerator, true);
                }
            }

            jsonGenerator.writeEndArray();
        }

        // Passing false keeps the base mapper from opening or closing an object, so its fields
        // land inside the object opened above.
        baseMapper.serialize(object, jsonGenerator, false);

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
