package com.quaronia.live.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Mapper for a single SubCategory tile, including its free-form ad_info map.
 */
public final class DiscoverDetail$SubCategory$$JsonObjectMapper extends JsonMapper<DiscoverDetail.SubCategory> {
    @Override
    public DiscoverDetail.SubCategory parse(JsonParser p) throws IOException {
        DiscoverDetail.SubCategory instance = new DiscoverDetail.SubCategory();
        if (p.l() == null) {
            p.M();
        }
        // A JSON value that is not an object gives null; the "sub_categories" list keeps that null
        // entry.
        if (p.l() != JsonToken.START_OBJECT) {
            p.N();
            return null;
        }
        while (p.M() != JsonToken.END_OBJECT) {
            String fieldName = p.g();
            p.M();
            parseField(instance, fieldName, p);
            p.N();
        }
        return instance;
    }

    @Override
    public void parseField(DiscoverDetail.SubCategory instance, String fieldName, JsonParser p) throws IOException {
        if ("ad_info".equals(fieldName)) {
            // ad_info must be a JSON object. Any other value, null included, sets the map to null.
            if (p.l() == JsonToken.START_OBJECT) {
                HashMap<String, String> hashMap = new HashMap<>();
                while (p.M() != JsonToken.END_OBJECT) {
                    String key = p.y();
                    p.M();
                    // A JSON null value is kept as a null entry under its key, so containsKey is
                    // still true for it.
                    if (p.l() == JsonToken.VALUE_NULL) {
                        hashMap.put(key, null);
                    } else {
                        String value = p.K(null);
                        hashMap.put(key, value);
                    }
                }
                instance.adInfo = hashMap;
            } else {
                instance.adInfo = null;
            }
        } else if ("tips".equals(fieldName)) {
            instance.tips = p.K(null);
        } else if ("bgurl".equals(fieldName)) {
            instance.bgUrl = p.K(null);
        } else if ("click_url".equals(fieldName)) {
            instance.clickUrl = p.K(null);
        } else if ("is_advert".equals(fieldName)) {
            // is_advert is read as an int, and only 1 counts as an ad in isAd().
            instance.isAdvert = p.G();
        } else if ("log_id".equals(fieldName)) {
            instance.logId = p.K(null);
        } else if ("sub_title".equals(fieldName)) {
            instance.subTitle = p.K(null);
        } else if ("title".equals(fieldName)) {
            instance.title = p.K(null);
        }
    }

    /**
     * The write order differs from the field order. Consumers must look values up by key, not by
     * position.
     */
    @Override
    public void serialize(DiscoverDetail.SubCategory object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.K();
        }
        Map<String, String> map = object.adInfo;
        if (map != null) {
            generator.l("ad_info");
            generator.K();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                generator.l(entry.getKey().toString());
                if (entry.getValue() != null) {
                    generator.L(entry.getValue());
                }
            }
            generator.g();
        }
        if (object.tips != null) {
            generator.M("tips", object.tips);
        }
        if (object.bgUrl != null) {
            generator.M("bgurl", object.bgUrl);
        }
        if (object.clickUrl != null) {
            generator.M("click_url", object.clickUrl);
        }
        // is_advert has no null state and is always written, including 0.
        generator.C("is_advert", object.isAdvert);
        if (object.logId != null) {
            generator.M("log_id", object.logId);
        }
        if (object.subTitle != null) {
            generator.M("sub_title", object.subTitle);
        }
        if (object.title != null) {
            generator.M("title", object.title);
        }
        if (writeStartAndEnd) {
            generator.g();
        }
    }
}
