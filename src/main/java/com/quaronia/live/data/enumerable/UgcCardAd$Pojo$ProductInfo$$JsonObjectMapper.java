package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * Maps ProductInfo to and from JSON. price is the only numeric field, and every other field is a
 * nullable string.
 */
public final class UgcCardAd$Pojo$ProductInfo$$JsonObjectMapper extends JsonMapper<UgcCardAd.Pojo.ProductInfo> {
    @Override // com.bluelinelabs.logansquare.JsonMapper
    public UgcCardAd.Pojo.ProductInfo parse(w22 jsonParser) throws IOException {
        UgcCardAd.Pojo.ProductInfo object = new UgcCardAd.Pojo.ProductInfo();
        if (jsonParser.l() == null) {
            jsonParser.M();
        }
        // Any value other than an object gives null, which the outer mapper stores as productInfo.
        if (jsonParser.l() != l32.START_OBJECT) {
            jsonParser.N();
            return null;
        }
        while (jsonParser.M() != l32.END_OBJECT) {
            String fieldName = jsonParser.g();
            jsonParser.M();
            parseField(object, fieldName, jsonParser);
            jsonParser.N();
        }
        return object;
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void parseField(UgcCardAd.Pojo.ProductInfo obj, String fieldName, w22 jsonParser) throws IOException {
        if ("help_url".equals(fieldName)) {
            obj.helpUrl = jsonParser.K(null);
        } else if ("pic_cover".equals(fieldName)) {
            obj.picCover = jsonParser.K(null);
        } else if ("pic_cover_1080".equals(fieldName)) {
            obj.picCover1080 = jsonParser.K(null);
        } else if ("pic_cover_210".equals(fieldName)) {
            obj.picCover210 = jsonParser.K(null);
        } else if ("pic_cover_640".equals(fieldName)) {
            obj.picCover640 = jsonParser.K(null);
        } else if ("pid".equals(fieldName)) {
            obj.pid = jsonParser.K(null);
        } else if ("price".equals(fieldName)) {
            // price is an int, so when the key is absent it stays 0.
            obj.price = jsonParser.G();
        } else if ("title".equals(fieldName)) {
            obj.title = jsonParser.K(null);
        }
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void serialize(UgcCardAd.Pojo.ProductInfo object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }
        // Null strings are omitted from the output rather than written as JSON null.
        String helpUrl = object.helpUrl;
        if (helpUrl != null) {
            jsonGenerator.M("help_url", helpUrl);
        }
        String picCover = object.picCover;
        if (picCover != null) {
            jsonGenerator.M("pic_cover", picCover);
        }
        String picCover1080 = object.picCover1080;
        if (picCover1080 != null) {
            jsonGenerator.M("pic_cover_1080", picCover1080);
        }
        String picCover210 = object.picCover210;
        if (picCover210 != null) {
            jsonGenerator.M("pic_cover_210", picCover210);
        }
        String picCover640 = object.picCover640;
        if (picCover640 != null) {
            jsonGenerator.M("pic_cover_640", picCover640);
        }
        String pid = object.pid;
        if (pid != null) {
            jsonGenerator.M("pid", pid);
        }
        // price is always written, even when 0, because an int has no null state. A parsed object
        // that had no price serializes with "price":0.
        jsonGenerator.C("price", object.price);
        String title = object.title;
        if (title != null) {
            jsonGenerator.M("title", title);
        }
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
