package com.quaronia.live.chat.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.live.chat.data.ChatPhotoData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * Unknown keys and the inherited fields go to the BaseNextKeyListPojo mapper, so both classes
 * share one JSON object.
 */
public final class ChatPhotoListPojo$$JsonObjectMapper extends JsonMapper<ChatPhotoListPojo> {
    public static final JsonMapper<BaseNextKeyListPojo> baseMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);

    public static final JsonMapper<ChatPhotoData> chatPhotoDataMapper = LoganSquare.mapperFor(ChatPhotoData.class);

    @Override
    public ChatPhotoListPojo parse(w22 j) throws IOException {
        ChatPhotoListPojo instance = new ChatPhotoListPojo();
        if (j.l() == null) {
            j.M();
        }
        // Anything other than an object at the start yields null, not an empty instance.
        if (j.l() != l32.START_OBJECT) {
            j.N();
            return null;
        }
        while (j.M() != l32.END_OBJECT) {
            String fieldName = j.g();
            j.M();
            parseField(instance, fieldName, j);
            j.N();
        }
        return instance;
    }

    @Override
    public void parseField(ChatPhotoListPojo instance, String fieldName, w22 j) throws IOException {
        if ("lists".equals(fieldName)) {
            // A non-array value clears the list. An empty array yields an empty list.
            if (j.l() == l32.START_ARRAY) {
                List<ChatPhotoData> collection;
                collection = new ArrayList<>();
                while (j.M() != l32.END_ARRAY) {
                    ChatPhotoData _item;
                    _item = chatPhotoDataMapper.parse(j);

                    collection.add(_item);
                }
                instance.lists = collection;
            } else {
                instance.lists = null;
            }

        } else if ("mid".equals(fieldName)) {
            instance.mid = j.G();
        } else if ("unread_msg_count".equals(fieldName)) {
            instance.unreadMsgCount = j.G();
        } else {
            baseMapper.parseField(instance, fieldName, j);
        }
    }

    @Override
    public void serialize(ChatPhotoListPojo object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }

        List<ChatPhotoData> lists = object.lists;
        if (lists != null) {
            jsonGenerator.l("lists");
            jsonGenerator.J();

            for (ChatPhotoData element : lists) {

                // Null entries are skipped, so they are lost on a round trip.
                if (element != null) {
                    chatPhotoDataMapper.serialize(element, jsonGenerator, true);
                }
            }

            jsonGenerator.f();
        }

        // Both ints are always written, even at 0. The list, by contrast, is omitted when null.
        jsonGenerator.C("mid", object.mid);

        jsonGenerator.C("unread_msg_count", object.unreadMsgCount);

        // Passing false keeps the base fields inside this object.
        baseMapper.serialize(object, jsonGenerator, false);

        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
