/*
 * Reads and writes DiscoverDetail.SubCategory JSON with the same loop as the DiscoverDetail
 * mapper: parse hands each field's value to parseField and skips whatever that leaves unread.
 * ad_info is handled as a flat object of string values, is_advert as an int, and every other key
 * as a string. serialize writes is_advert every time and the other fields only when they are
 * non-null.
 */
package com.quaronia.live.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class DiscoverDetail$SubCategory$$JsonObjectMapper extends JsonMapper<DiscoverDetail.SubCategory> {
    @Override
    public DiscoverDetail.SubCategory parse(JsonParser p) throws IOException {
        // The instance is created before the token check and is discarded if the input is not an
        // object.
        DiscoverDetail.SubCategory instance = new DiscoverDetail.SubCategory();
        if (p.getCurrentToken() == null) {
            p.nextToken();
        }
        if (p.getCurrentToken() != JsonToken.START_OBJECT) {
            p.skipChildren();
            return null;
        }
        while (p.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = p.getCurrentName();
            p.nextToken();
            parseField(instance, fieldName, p);
            p.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(DiscoverDetail.SubCategory instance, String fieldName, JsonParser p) throws IOException {
        if ("ad_info".equals(fieldName)) {
            // Only a JSON object builds the map; any other value, including null, sets adInfo to
            // null.
            if (p.getCurrentToken() == JsonToken.START_OBJECT) {
                HashMap<String, String> hashMap = new HashMap<>();
                while (p.nextToken() != JsonToken.END_OBJECT) {
                    // Inside the loop each current token is a FIELD_NAME, so getText returns the
                    // key; the following nextToken moves onto its value.
                    String key = p.getText();
                    p.nextToken();
                    if (p.getCurrentToken() == JsonToken.VALUE_NULL) {
                        // An explicit null keeps its key with a null value, and serialize writes
                        // it back as null.
                        hashMap.put(key, null);
                    } else {
                        // Numbers and booleans are stored as their text; for example 5 becomes
                        // "5".
                        String value = p.getValueAsString(null);
                        hashMap.put(key, value);
                    }
                }
                instance.adInfo = hashMap;
            } else {
                instance.adInfo = null;
            }
        } else if ("tips".equals(fieldName)) {
            instance.tips = p.getValueAsString(null);
        } else if ("bgurl".equals(fieldName)) {
            instance.bgUrl = p.getValueAsString(null);
        } else if ("click_url".equals(fieldName)) {
            instance.clickUrl = p.getValueAsString(null);
        } else if ("is_advert".equals(fieldName)) {
            // getValueAsInt gives 0 for null or non-numeric values and converts numeric strings,
            // so "1" becomes 1; a missing key keeps the default 0.
            instance.isAdvert = p.getValueAsInt();
        } else if ("log_id".equals(fieldName)) {
            instance.logId = p.getValueAsString(null);
        } else if ("sub_title".equals(fieldName)) {
            instance.subTitle = p.getValueAsString(null);
        } else if ("title".equals(fieldName)) {
            instance.title = p.getValueAsString(null);
        }
    }

    @Override
    public void serialize(DiscoverDetail.SubCategory object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        // Entries are written in the map's iteration order; a HashMap built by parse does not keep
        // the input order.
        Map<String, String> map = object.adInfo;
        if (map != null) {
            generator.writeFieldName("ad_info");
            generator.writeStartObject();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                generator.writeFieldName(entry.getKey().toString());
                if (entry.getValue() != null) {
                    generator.writeString(entry.getValue());
                } else {
                    generator.writeNull();
                }
            }
            generator.writeEndObject();
        }
        if (object.tips != null) {
            generator.writeStringField("tips", object.tips);
        }
        if (object.bgUrl != null) {
            generator.writeStringField("bgurl", object.bgUrl);
        }
        if (object.clickUrl != null) {
            generator.writeStringField("click_url", object.clickUrl);
        }
        // Written even when 0, because an int field has no absent state.
        generator.writeNumberField("is_advert", object.isAdvert);
        if (object.logId != null) {
            generator.writeStringField("log_id", object.logId);
        }
        if (object.subTitle != null) {
            generator.writeStringField("sub_title", object.subTitle);
        }
        if (object.title != null) {
            generator.writeStringField("title", object.title);
        }
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
