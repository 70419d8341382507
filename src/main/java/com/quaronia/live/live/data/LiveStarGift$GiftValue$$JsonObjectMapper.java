/*
 * Maps LiveStarGift.GiftValue between JSON and the object. The numerator and denominator are read
 * as ints, and the nested "user_info" object is handed to the User.Pojo mapper. serialize always
 * writes both numbers and writes user_info only when it is present. The cached user field has no
 * JSON key, so it is neither read nor written here.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.User;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LiveStarGift$GiftValue$$JsonObjectMapper extends JsonMapper<LiveStarGift.GiftValue> {
    public static final JsonMapper<User.Pojo> USER_POJO_MAPPER = LoganSquare.mapperFor(User.Pojo.class);

    @Override
    public LiveStarGift.GiftValue parse(JsonParser jsonParser) throws IOException {
        LiveStarGift.GiftValue instance = new LiveStarGift.GiftValue();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(LiveStarGift.GiftValue instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("denominator".equals(fieldName)) {
            // getValueAsInt also accepts numeric strings, so "7" gives 7; a null or non-numeric
            // value gives 0.
            instance.denominator = jsonParser.getValueAsInt();
        } else if ("numerator".equals(fieldName)) {
            instance.numerator = jsonParser.getValueAsInt();
        } else if ("user_info".equals(fieldName)) {
            // A non-object user_info leaves userInfo null.
            instance.userInfo = USER_POJO_MAPPER.parse(jsonParser);
        }
    }

    @Override
    public void serialize(LiveStarGift.GiftValue object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Always written, so a count that was absent from the input comes back out as 0.
        jsonGenerator.writeNumberField("denominator", object.denominator);
        jsonGenerator.writeNumberField("numerator", object.numerator);
        if (object.userInfo != null) {
            jsonGenerator.writeFieldName("user_info");
            USER_POJO_MAPPER.serialize(object.userInfo, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
