/*
 * Reads and writes FollowsResponse JSON: a title string, a recommend_tpl_4 object and a userinfos
 * array of User.Pojo. Every other key goes to the BaseNextKeyListPojo mapper. parse drives the
 * field loop, and parseField sends each key to the right child mapper by name. serialize writes
 * the three own fields in that order, then the parent's fields inside the same object.
 */
package com.quaronia.live.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.feed.data.RecommendTpl4;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class FollowsResponse$$JsonObjectMapper extends JsonMapper<FollowsResponse> {
    /**
     * Mapper for the inherited fields; any key not matched in parseField falls through to it.
     */
    public static final JsonMapper<BaseNextKeyListPojo> baseNextKeyListPojoMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);

    /**
     * Element mapper for the userinfos array, used in both directions.
     */
    public static final JsonMapper<User.Pojo> userPojoMapper = LoganSquare.mapperFor(User.Pojo.class);

    public static final JsonMapper<RecommendTpl4.Pojo> recommendTpl4PojoMapper = LoganSquare.mapperFor(RecommendTpl4.Pojo.class);

    @Override
    public FollowsResponse parse(JsonParser jsonParser) throws IOException {
        FollowsResponse instance = new FollowsResponse();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value gives null instead of an empty response.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String currentName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, currentName, jsonParser);
            // Skips any nested value left unread, so the next token read is a field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(FollowsResponse followsResponse, String fieldName, JsonParser jsonParser) throws IOException {
        if ("title".equals(fieldName)) {
            // A JSON null or a nested value here sets title to null.
            followsResponse.title = jsonParser.getValueAsString(null);
        } else if ("recommend_tpl_4".equals(fieldName)) {
            // The whole nested value is handed to the RecommendTpl4.Pojo mapper; parse then skips
            // anything it left unread.
            followsResponse.recommendTpl4 = recommendTpl4PojoMapper.parse(jsonParser);
        } else if ("userinfos".equals(fieldName)) {
            // userinfos must be an array; any other value, JSON null included, sets userInfos to
            // null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<User.Pojo> arrayList = new ArrayList<>();
                // Each element goes to the User.Pojo mapper until the closing bracket, so an array
                // of three user objects gives a list of size three.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(userPojoMapper.parse(jsonParser));
                }
                followsResponse.userInfos = arrayList;
                return;
            }
            followsResponse.userInfos = null;
        } else {
            baseNextKeyListPojoMapper.parseField(followsResponse, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(FollowsResponse followsResponse, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        String title = followsResponse.title;
        if (title != null) {
            jsonGenerator.writeStringField("title", title);
        }
        // recommend_tpl_4 is only written when it is set, and passing true makes the child mapper
        // open and close its own object after the field name.
        if (followsResponse.recommendTpl4 != null) {
            jsonGenerator.writeFieldName("recommend_tpl_4");
            recommendTpl4PojoMapper.serialize(followsResponse.recommendTpl4, jsonGenerator, true);
        }
        List<User.Pojo> list = followsResponse.userInfos;
        if (list != null) {
            jsonGenerator.writeFieldName("userinfos");
            jsonGenerator.writeStartArray();
            Iterator<User.Pojo> it = list.iterator();
            while (it.hasNext()) {
                User.Pojo pojo = it.next();
                // Null users are skipped, so the written array can be shorter than the list.
                if (pojo != null) {
                    userPojoMapper.serialize(pojo, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // With false, the parent adds its fields to the object that is already open.
        baseNextKeyListPojoMapper.serialize(followsResponse, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
