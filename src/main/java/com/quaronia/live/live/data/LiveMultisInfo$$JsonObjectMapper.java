/*
 * Converts LiveMultisInfo to and from JSON with Jackson streaming calls, and hands its two nested
 * objects to the LoganSquare mappers for MultisInfo and User.Pojo. parse walks the keys of one
 * JSON object and passes each value to parseField. serialize writes back only the fields that are
 * non-null.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.User;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LiveMultisInfo$$JsonObjectMapper extends JsonMapper<LiveMultisInfo> {
    /**
     * Both nested mappers are looked up once when the class loads and are shared by every parse
     * and serialize call.
     */
    private static final JsonMapper<LiveMultisInfo.MultisInfo> multisInfoMapper = LoganSquare.mapperFor(LiveMultisInfo.MultisInfo.class);
    private static final JsonMapper<User.Pojo> userPojoMapper = LoganSquare.mapperFor(User.Pojo.class);

    @Override
    public final LiveMultisInfo parse(JsonParser jsonParser) throws IOException {
        LiveMultisInfo instance = new LiveMultisInfo();
        // A fresh parser has no current token yet, so one step reaches the value. When this is
        // called for a nested field, the parser already sits on it.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value other than an object, such as JSON null or a number, yields null instead of an
        // empty instance; skipChildren moves past it if it is an array.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips the whole value of an unrecognised key when it is an object or array. After a
            // nested mapper has consumed its object the parser is on END_OBJECT, so this does
            // nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public final void parseField(LiveMultisInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Keys other than these two are ignored. A nested value that is not an object leaves the
        // field null.
        if ("multis_info".equals(fieldName)) {
            instance.multisInfo = multisInfoMapper.parse(jsonParser);
        } else if ("other_userinfos".equals(fieldName)) {
            instance.otherUserinfos = userPojoMapper.parse(jsonParser);
        }
    }

    @Override
    public final void serialize(LiveMultisInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With writeStartAndEnd false, only the fields are written, into an object the caller has
        // already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.multisInfo != null) {
            jsonGenerator.writeFieldName("multis_info");
            multisInfoMapper.serialize(object.multisInfo, jsonGenerator, true);
        }
        if (object.otherUserinfos != null) {
            jsonGenerator.writeFieldName("other_userinfos");
            userPojoMapper.serialize(object.otherUserinfos, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
