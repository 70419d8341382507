/*
 * Reads and writes the JSON form of UgcCardAd.Pojo with Jackson streaming calls, following
 * LoganSquare's JsonMapper contract. parse walks the fields of one JSON object and passes each
 * value to parseField, which fills the matching Pojo field by key and ignores unknown keys. The
 * nested product_info object is handed to the shared ProductInfo mapper, both when parsing and
 * when serializing. serialize writes the same keys back but leaves out every null field, so after
 * a round trip only keys that held non-null values remain.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class UgcCardAd$Pojo$$JsonObjectMapper extends JsonMapper<UgcCardAd.Pojo> {
    /**
     * Looked up once when the class loads and shared by parseField and serialize for the nested
     * product_info object.
     */
    private static final JsonMapper<UgcCardAd.Pojo.ProductInfo> PRODUCT_INFO_MAPPER = LoganSquare.mapperFor(UgcCardAd.Pojo.ProductInfo.class);

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public UgcCardAd.Pojo parse(JsonParser jsonParser) throws IOException {
        UgcCardAd.Pojo object = new UgcCardAd.Pojo();
        // A parser that has not been advanced has no current token, so it is stepped once before
        // the START_OBJECT check.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any non-object value, such as JSON null, a string or an array, is skipped as a whole and
        // gives null rather than an empty Pojo.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // On each field name the loop reads the key and steps onto its value. skipChildren then
        // moves past any object or array value that parseField did not consume, so an unknown key
        // such as "x":[1,2] does not break the loop.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void parseField(UgcCardAd.Pojo obj, String fieldName, JsonParser jsonParser) throws IOException {
        if ("ad_doc".equals(fieldName)) {
            obj.adDoc = jsonParser.getValueAsString(null);
        } else if ("ad_info".equals(fieldName)) {
            // Only a JSON object becomes a map; any other value, including null, sets adInfo to
            // null. Scalar values are kept as text, so {"k":"v","n":5,"z":null} becomes {k=v, n=5,
            // z=null}, with 5 stored as the string "5".
            if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                Map<String, String> hashMap = new HashMap<>();
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    // On a field-name token getText returns the key itself.
                    String text = jsonParser.getText();
                    jsonParser.nextToken();
                    if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                        hashMap.put(text, null);
                    } else {
                        hashMap.put(text, jsonParser.getValueAsString(null));
                    }
                }
                obj.adInfo = hashMap;
                return;
            }
            obj.adInfo = null;
        } else if ("ad_link".equals(fieldName)) {
            obj.adLink = jsonParser.getValueAsString(null);
        } else if ("ad_photo_url".equals(fieldName)) {
            obj.adPhotoUrl = jsonParser.getValueAsString(null);
        } else if ("product_info".equals(fieldName)) {
            // Returns null when product_info is not a JSON object.
            obj.productInfo = PRODUCT_INFO_MAPPER.parse(jsonParser);
        }
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void serialize(UgcCardAd.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        String adDoc = object.adDoc;
        if (adDoc != null) {
            jsonGenerator.writeStringField("ad_doc", adDoc);
        }
        Map<String, String> map = object.adInfo;
        if (map != null) {
            jsonGenerator.writeFieldName("ad_info");
            jsonGenerator.writeStartObject();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // Null map values are written as JSON null, matching the way parseField stores
                // them.
                jsonGenerator.writeFieldName(entry.getKey().toString());
                if (entry.getValue() != null) {
                    jsonGenerator.writeString(entry.getValue());
                } else {
                    jsonGenerator.writeNull();
                }
            }
            jsonGenerator.writeEndObject();
        }
        String adLink = object.adLink;
        if (adLink != null) {
            jsonGenerator.writeStringField("ad_link", adLink);
        }
        String adPhotoUrl = object.adPhotoUrl;
        if (adPhotoUrl != null) {
            jsonGenerator.writeStringField("ad_photo_url", adPhotoUrl);
        }
        if (object.productInfo != null) {
            jsonGenerator.writeFieldName("product_info");
            // Passing true makes the nested mapper open and close its own braces after the field
            // name.
            PRODUCT_INFO_MAPPER.serialize(object.productInfo, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
