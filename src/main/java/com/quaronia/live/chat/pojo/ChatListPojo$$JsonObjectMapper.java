package com.quaronia.live.chat.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.live.chat.data.ChatListData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * Unknown keys in parse, and the inherited fields in serialize, go to the BaseNextKeyListPojo
 * mapper, so both classes share one JSON object.
 */
public final class ChatListPojo$$JsonObjectMapper extends JsonMapper<ChatListPojo> {
    public static final JsonMapper<BaseNextKeyListPojo> baseMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);

    public static final JsonMapper<ChatListData.Pojo> chatListDataPojoMapper = LoganSquare.mapperFor(ChatListData.Pojo.class);

    @Override
    public ChatListPojo parse(w22 j) throws IOException {
        ChatListPojo instance = new ChatListPojo();
        if (j.l() == null) {
            j.M();
        }
        // Anything other than an object at the start yields null, not an empty instance.
        if (j.l() != l32.START_OBJECT) {
            j.N();
            return null;
        }
        while (j.M() != l32.END_OBJECT) {
            // The field name is read before advancing, so parseField sees the value token.
            String fieldName = j.g();
            j.M();
            parseField(instance, fieldName, j);
            j.N();
        }
        return instance;
    }

    @Override
    public void parseField(ChatListPojo instance, String fieldName, w22 j) throws IOException {
        if ("lists".equals(fieldName)) {
            // A non-array value, such as JSON null, clears the list. An empty array yields an
            // empty list.
            if (j.l() == l32.START_ARRAY) {
                List<ChatListData.Pojo> collection;
                collection = new ArrayList<>();
                while (j.M() != l32.END_ARRAY) {
                    ChatListData.Pojo _item;
                    _item = chatListDataPojoMapper.parse(j);

                    // Items are added as returned by the element mapper, null included.
                    collection.add(_item);
                }
                instance.lists = collection;
            } else {
                instance.lists = null;
            }

        } else {
            baseMapper.parseField(instance, fieldName, j);
        }
    }

    @Override
    public void serialize(ChatListPojo object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }

        List<ChatListData.Pojo> lists = object.lists;
        if (lists != null) {
            jsonGenerator.l("lists");
            jsonGenerator.J();

            for (ChatListData.Pojo element : lists) {

                // Null entries are skipped, so they are lost on a round trip.
                if (element != null) {
                    chatListDataPojoMapper.serialize(element, jsonGenerator, true);
                }
            }

            jsonGenerator.f();
        }

        // Passing false keeps the base fields inside this object instead of opening a nested one.
        baseMapper.serialize(object, jsonGenerator, false);

        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
