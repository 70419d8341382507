/*
 * Converts one FriendsDynamicPojo between JSON and its fields with Jackson streaming calls, using
 * the same key-by-key walk as the DataEntity mapper. parse loops over the keys and passes each
 * value to parseField, which reads scalars directly, sends userinfo, brand_account_userinfo and
 * each user_list element to the User.Pojo mapper, and sends each shows element to the Show.Pojo
 * mapper. serialize writes the keys in a fixed order, always emitting add_time and num and
 * omitting null references.
 */
package com.quaronia.live.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class FriendsDynamic$FriendsDynamicPojo$$JsonObjectMapper extends JsonMapper<FriendsDynamic.FriendsDynamicPojo> {
    /**
     * Shared by userinfo, brand_account_userinfo and user_list, so all three read and write the
     * same User.Pojo JSON form.
     */
    public static final JsonMapper<User.Pojo> userMapper = LoganSquare.mapperFor(User.Pojo.class);
    public static final JsonMapper<Show.Pojo> showMapper = LoganSquare.mapperFor(Show.Pojo.class);
    @Override
    public FriendsDynamic.FriendsDynamicPojo parse(JsonParser jsonParser) throws IOException {
        FriendsDynamic.FriendsDynamicPojo friendsDynamicPojo = new FriendsDynamic.FriendsDynamicPojo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value yields a null pojo, which the behavior_list loop then stores as a
        // null element.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(friendsDynamicPojo, fieldName, jsonParser);
            // Consumes any object or array that parseField left unread, which happens for keys it
            // does not handle.
            jsonParser.skipChildren();
        }
        return friendsDynamicPojo;
    }

    @Override
    public void parseField(FriendsDynamic.FriendsDynamicPojo object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("add_time".equals(fieldName)) {
            // getValueAsLong turns numeric text such as "1700" into 1700, and a JSON null or
            // non-numeric text into 0.
            object.addTime = jsonParser.getValueAsLong();
        } else if ("brand_account_userinfo".equals(fieldName)) {
            // userMapper.parse returns null when the value is not an object.
            object.brandAccountUser = userMapper.parse(jsonParser);
        } else if ("nice_time".equals(fieldName)) {
            object.niceTime = jsonParser.getValueAsString(null);
        } else if ("num".equals(fieldName)) {
            // The JSON key num lands in count; a value that cannot be converted gives 0.
            object.count = jsonParser.getValueAsInt();
        } else if ("shows".equals(fieldName)) {
            // Non-object elements become null entries, and a non-array value such as null sets the
            // field to null; user_list below follows the same rule.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Show.Pojo> collection = new ArrayList<Show.Pojo>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection.add(showMapper.parse(jsonParser));
                }
                object.shows = collection;
            } else {
                object.shows = null;
            }
        } else if ("type".equals(fieldName)) {
            // A JSON null gives null here rather than a string.
            object.type = jsonParser.getValueAsString(null);
        } else if ("userinfo".equals(fieldName)) {
            object.user = userMapper.parse(jsonParser);
        } else if ("user_list".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<User.Pojo> collection = new ArrayList<User.Pojo>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection.add(userMapper.parse(jsonParser));
                }
                object.userList = collection;
            } else {
                object.userList = null;
            }
        }
    }

    @Override
    public void serialize(FriendsDynamic.FriendsDynamicPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Primitive fields have no null state, so add_time and num are always written, a value of
        // 0 included.
        jsonGenerator.writeNumberField("add_time", object.addTime);
        if (object.brandAccountUser != null) {
            jsonGenerator.writeFieldName("brand_account_userinfo");
            userMapper.serialize(object.brandAccountUser, jsonGenerator, true);
        }
        if (object.niceTime != null) {
            jsonGenerator.writeStringField("nice_time", object.niceTime);
        }
        jsonGenerator.writeNumberField("num", object.count);
        List<Show.Pojo> lslistShows = object.shows;
        if (lslistShows != null) {
            jsonGenerator.writeFieldName("shows");
            jsonGenerator.writeStartArray();
            for (Show.Pojo lslistShowsItem : lslistShows) {
                // Null shows are skipped, so the written array can be shorter than the list.
                if (lslistShowsItem != null) {
                    showMapper.serialize(lslistShowsItem, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.type != null) {
            jsonGenerator.writeStringField("type", object.type);
        }
        if (object.user != null) {
            jsonGenerator.writeFieldName("userinfo");
            userMapper.serialize(object.user, jsonGenerator, true);
        }
        List<User.Pojo> lslistUserList = object.userList;
        if (lslistUserList != null) {
            jsonGenerator.writeFieldName("user_list");
            jsonGenerator.writeStartArray();
            for (User.Pojo lslistUserListItem : lslistUserList) {
                if (lslistUserListItem != null) {
                    userMapper.serialize(lslistUserListItem, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
