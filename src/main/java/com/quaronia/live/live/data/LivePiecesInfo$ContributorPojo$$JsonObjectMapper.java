/*
 * Maps ContributorPojo to and from JSON: content is read as text, and user_info is handed to the
 * shared User.Pojo mapper. parse runs parseField over one object's keys. serialize writes content
 * and then user_info, each only when it is non-null.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.User;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LivePiecesInfo$ContributorPojo$$JsonObjectMapper extends JsonMapper<LivePiecesInfo.ContributorPojo> {
    /**
     * Resolved once per class load; parse and serialize both send user_info through it.
     */
    private static final JsonMapper<User.Pojo> userPojoMapper = LoganSquare.mapperFor(User.Pojo.class);

    @Override
    public final LivePiecesInfo.ContributorPojo parse(JsonParser jsonParser) throws IOException {
        LivePiecesInfo.ContributorPojo instance = new LivePiecesInfo.ContributorPojo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A JSON null or a scalar in place of a contributor object gives null, which the
        // contributor_list loop in the Pojo mapper stores unchanged.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // After user_info is parsed, the parser rests on its END_OBJECT, so this only acts on
            // unhandled keys and skips their object or array values.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public final void parseField(LivePiecesInfo.ContributorPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("content".equals(fieldName)) {
            // A non-scalar content value, such as an object, yields null here, and the loop in
            // parse then skips it.
            instance.content = jsonParser.getValueAsString((String) null);
        } else if ("user_info".equals(fieldName)) {
            instance.userInfo = userPojoMapper.parse(jsonParser);
        }
    }

    @Override
    public final void serialize(LivePiecesInfo.ContributorPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.content != null) {
            jsonGenerator.writeStringField("content", object.content);
        }
        if (object.userInfo != null) {
            jsonGenerator.writeFieldName("user_info");
            userPojoMapper.serialize(object.userInfo, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
