package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * Maps UgcCardAd.Pojo to and from JSON using the snake_case names declared on its fields.
 */
public final class UgcCardAd$Pojo$$JsonObjectMapper extends JsonMapper<UgcCardAd.Pojo> {
    private static final JsonMapper<UgcCardAd.Pojo.ProductInfo> PRODUCT_INFO_MAPPER = LoganSquare.mapperFor(UgcCardAd.Pojo.ProductInfo.class);

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public UgcCardAd.Pojo parse(w22 jsonParser) throws IOException {
        UgcCardAd.Pojo object = new UgcCardAd.Pojo();
        if (jsonParser.l() == null) {
            jsonParser.M();
        }
        // Any value other than an object gives a null result instead of a Pojo, so callers must
        // handle null.
        if (jsonParser.l() != l32.START_OBJECT) {
            jsonParser.N();
            return null;
        }
        // Each field name is passed to parseField, and names it does not match leave the Pojo
        // unchanged.
        while (jsonParser.M() != l32.END_OBJECT) {
            String fieldName = jsonParser.g();
            jsonParser.M();
            parseField(object, fieldName, jsonParser);
            jsonParser.N();
        }
        return object;
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void parseField(UgcCardAd.Pojo obj, String fieldName, w22 jsonParser) throws IOException {
        if ("ad_doc".equals(fieldName)) {
            obj.adDoc = jsonParser.K(null);
        } else if ("ad_info".equals(fieldName)) {
            // Only an object value fills adInfo. Any other token, including JSON null, sets it to
            // null.
            if (jsonParser.l() == l32.START_OBJECT) {
                Map<String, String> hashMap = new HashMap<>();
                while (jsonParser.M() != l32.END_OBJECT) {
                    String text = jsonParser.y();
                    jsonParser.M();
                    // Null values are kept as keys mapped to null, so {"a":null} gives a map whose
                    // key "a" has value null.
                    if (jsonParser.l() == l32.VALUE_NULL) {
                        hashMap.put(text, null);
                    } else {
                        hashMap.put(text, jsonParser.K(null));
                    }
                }
                obj.adInfo = hashMap;
                return;
            }
            obj.adInfo = null;
        } else if ("ad_link".equals(fieldName)) {
            obj.adLink = jsonParser.K(null);
        } else if ("ad_photo_url".equals(fieldName)) {
            obj.adPhotoUrl = jsonParser.K(null);
        } else if ("product_info".equals(fieldName)) {
            // This can be null when product_info is not an object, and valueOf does not accept
            // that.
            obj.productInfo = PRODUCT_INFO_MAPPER.parse(jsonParser);
        }
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void serialize(UgcCardAd.Pojo object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }
        // Null string fields are left out of the output rather than written as JSON null.
        String adDoc = object.adDoc;
        if (adDoc != null) {
            jsonGenerator.M("ad_doc", adDoc);
        }
        Map<String, String> map = object.adInfo;
        if (map != null) {
            jsonGenerator.l("ad_info");
            jsonGenerator.K();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                jsonGenerator.l(entry.getKey().toString());
                if (entry.getValue() != null) {
                    jsonGenerator.L(entry.getValue());
                }
            }
            jsonGenerator.g();
        }
        String adLink = object.adLink;
        if (adLink != null) {
            jsonGenerator.M("ad_link", adLink);
        }
        String adPhotoUrl = object.adPhotoUrl;
        if (adPhotoUrl != null) {
            jsonGenerator.M("ad_photo_url", adPhotoUrl);
        }
        // product_info is written as its own nested object, so writeStartAndEnd is true here.
        if (object.productInfo != null) {
            jsonGenerator.l("product_info");
            PRODUCT_INFO_MAPPER.serialize(object.productInfo, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
