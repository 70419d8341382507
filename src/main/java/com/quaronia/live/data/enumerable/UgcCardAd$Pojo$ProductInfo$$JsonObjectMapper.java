/*
 * Reads and writes UgcCardAd.Pojo.ProductInfo as JSON in the same way as the outer Pojo mapper.
 * parse loops over the object's keys and parseField copies each known one into its field. Every
 * field is a string except price, which is read as an int. serialize omits null strings but always
 * writes price, because an int cannot be null, so a price that was absent on input comes back out
 * as 0.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class UgcCardAd$Pojo$ProductInfo$$JsonObjectMapper extends JsonMapper<UgcCardAd.Pojo.ProductInfo> {
    @Override // com.bluelinelabs.logansquare.JsonMapper
    public UgcCardAd.Pojo.ProductInfo parse(JsonParser jsonParser) throws IOException {
        UgcCardAd.Pojo.ProductInfo object = new UgcCardAd.Pojo.ProductInfo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value gives null, and the outer mapper stores that null as productInfo.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // skipChildren after each field skips object or array values under unknown keys, so the
        // loop stays on this object's own field names.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void parseField(UgcCardAd.Pojo.ProductInfo obj, String fieldName, JsonParser jsonParser) throws IOException {
        if ("help_url".equals(fieldName)) {
            obj.helpUrl = jsonParser.getValueAsString(null);
        } else if ("pic_cover".equals(fieldName)) {
            obj.picCover = jsonParser.getValueAsString(null);
        } else if ("pic_cover_1080".equals(fieldName)) {
            obj.picCover1080 = jsonParser.getValueAsString(null);
        } else if ("pic_cover_210".equals(fieldName)) {
            obj.picCover210 = jsonParser.getValueAsString(null);
        } else if ("pic_cover_640".equals(fieldName)) {
            obj.picCover640 = jsonParser.getValueAsString(null);
        } else if ("pid".equals(fieldName)) {
            obj.pid = jsonParser.getValueAsString(null);
        } else if ("price".equals(fieldName)) {
            // getValueAsInt coerces the value: a numeric string such as "12" gives 12, while null
            // or non-numeric text gives 0.
            obj.price = jsonParser.getValueAsInt();
        } else if ("title".equals(fieldName)) {
            obj.title = jsonParser.getValueAsString(null);
        }
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void serialize(UgcCardAd.Pojo.ProductInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        String helpUrl = object.helpUrl;
        if (helpUrl != null) {
            jsonGenerator.writeStringField("help_url", helpUrl);
        }
        String picCover = object.picCover;
        if (picCover != null) {
            jsonGenerator.writeStringField("pic_cover", picCover);
        }
        String picCover1080 = object.picCover1080;
        if (picCover1080 != null) {
            jsonGenerator.writeStringField("pic_cover_1080", picCover1080);
        }
        String picCover210 = object.picCover210;
        if (picCover210 != null) {
            jsonGenerator.writeStringField("pic_cover_210", picCover210);
        }
        String picCover640 = object.picCover640;
        if (picCover640 != null) {
            jsonGenerator.writeStringField("pic_cover_640", picCover640);
        }
        String pid = object.pid;
        if (pid != null) {
            jsonGenerator.writeStringField("pid", pid);
        }
        // Written on every call, even when price was never set, in which case it is written as 0.
        jsonGenerator.writeNumberField("price", object.price);
        String title = object.title;
        if (title != null) {
            jsonGenerator.writeStringField("title", title);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
