/*
 * Maps ALinkAudienceItem to and from JSON. It reads the link id, play and publish URLs, a user id
 * under three possible keys, the name, the avatar and a nested config object. Unmatched keys go to
 * the BaseRespData mapper. serialize writes this class's fields first and the parent's fields
 * after them, all in one object.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ALinkAudienceItem$$JsonObjectMapper extends JsonMapper<ALinkAudienceItem> {
    public static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
    /**
     * Reads and writes the nested config object as a PublishOption.
     */
    public static final JsonMapper<PublishOption> publishOptionMapper = LoganSquare.mapperFor(PublishOption.class);

    @Override
    public ALinkAudienceItem parse(JsonParser jsonParser) throws IOException {
        ALinkAudienceItem instance = new ALinkAudienceItem();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            // JSON null or an array at the top gives null.
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips the value of any key that neither this mapper nor the parent consumed, when
            // that value is an object or an array.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ALinkAudienceItem instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("link_id".equals(fieldName)) {
            instance.linkId = jsonParser.getValueAsString(null);
        } else if ("play_url".equals(fieldName)) {
            instance.playUrl = jsonParser.getValueAsString(null);
        } else if ("config".equals(fieldName)) {
            // The JSON key config fills the field named publishOption. The nested mapper leaves
            // the parser on the object's END_OBJECT.
            instance.publishOption = publishOptionMapper.parse(jsonParser);
        } else if ("publish_url".equals(fieldName)) {
            instance.publishUrl = jsonParser.getValueAsString(null);
        } else if ("user_id".equals(fieldName) || "uid".equals(fieldName) || "audiences_id".equals(fieldName)) {
            instance.userId = jsonParser.getValueAsLong();
        } else if ("user_avatar".equals(fieldName) || "avatar".equals(fieldName)) {
            instance.userAvatar = jsonParser.getValueAsString(null);
        } else if ("user_name".equals(fieldName) || "name".equals(fieldName)) {
            instance.userName = jsonParser.getValueAsString(null);
        } else {
            // Unmatched keys go to the BaseRespData mapper.
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(ALinkAudienceItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.linkId != null) {
            jsonGenerator.writeStringField("link_id", object.linkId);
        }
        if (object.playUrl != null) {
            jsonGenerator.writeStringField("play_url", object.playUrl);
        }
        if (object.publishOption != null) {
            // This key, config, is the same one parseField reads, so a round trip keeps the nested
            // option.
            jsonGenerator.writeFieldName("config");
            publishOptionMapper.serialize(object.publishOption, jsonGenerator, true);
        }
        if (object.publishUrl != null) {
            jsonGenerator.writeStringField("publish_url", object.publishUrl);
        }
        // Always written under user_id, even when the value is 0 or the input used another key.
        jsonGenerator.writeNumberField("user_id", object.userId);
        if (object.userAvatar != null) {
            jsonGenerator.writeStringField("user_avatar", object.userAvatar);
        }
        if (object.userName != null) {
            jsonGenerator.writeStringField("user_name", object.userName);
        }
        // Writes the BaseRespData fields into the object that is already open.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
