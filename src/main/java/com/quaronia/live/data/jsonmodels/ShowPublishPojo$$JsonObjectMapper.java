/*
 * Reads and writes the JSON for a ShowPublishPojo. parse walks the top-level object and sends each
 * value to parseField, which fills the picture, share guide, share table, show and id, and
 * forwards every other key to the BaseRespData mapper. The share value is a two-level object:
 * outer names map to inner objects, and inner names map to ShareRequest.Pojo values read by
 * shareMapper. serialize writes the fields back in a fixed order and finishes with the base
 * fields, all inside one object.
 */
package com.quaronia.live.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.data.enumerable.Show;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ShowPublishPojo$$JsonObjectMapper extends JsonMapper<ShowPublishPojo> {
    public static final JsonMapper<BaseRespData> baseMapper = LoganSquare.mapperFor(BaseRespData.class);
    public static final JsonMapper<ShareRequest.Pojo> shareMapper = LoganSquare.mapperFor(ShareRequest.Pojo.class);
    public static final JsonMapper<Show.Pojo> showMapper = LoganSquare.mapperFor(Show.Pojo.class);

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public ShowPublishPojo parse(JsonParser jsonParser) throws IOException {
        ShowPublishPojo showPublishPojo = new ShowPublishPojo();
        if (jsonParser.currentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything other than an object is skipped whole and yields null instead of an empty
        // instance.
        if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String currentName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(showPublishPojo, currentName, jsonParser);
            // Consumes any nested value parseField left unread, so the loop resumes on the next
            // field name.
            jsonParser.skipChildren();
        }
        return showPublishPojo;
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void parseField(ShowPublishPojo showPublishPojo, String str, JsonParser jsonParser) throws IOException {
        if ("pic".equals(str)) {
            // getValueAsString(null) gives null for a JSON null, an object or an array, and the
            // text form of a number or boolean.
            showPublishPojo.pic = jsonParser.getValueAsString(null);
            return;
        }
        if ("share_guide".equals(str)) {
            showPublishPojo.shareGuide = jsonParser.getValueAsString(null);
            return;
        }
        if ("share".equals(str)) {
            // A share value that is not an object, JSON null included, sets share to null.
            if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
                showPublishPojo.share = null;
                return;
            }
            HashMap map = new HashMap();
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                // On a field-name token, getText returns the name itself, which becomes the map
                // key.
                String text = jsonParser.getText();
                jsonParser.nextToken();
                if (jsonParser.currentToken() == JsonToken.VALUE_NULL) {
                    map.put(text, null);
                } else if (jsonParser.currentToken() == JsonToken.START_OBJECT) {
                    HashMap map2 = new HashMap();
                    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                        String text2 = jsonParser.getText();
                        jsonParser.nextToken();
                        if (jsonParser.currentToken() == JsonToken.VALUE_NULL) {
                            map2.put(text2, null);
                        } else {
                            map2.put(text2, shareMapper.parse(jsonParser));
                        }
                    }
                    map.put(text, map2);
                } else {
                    // An outer value that is neither null nor an object is stored as a null entry,
                    // so its key is still kept.
                    map.put(text, null);
                }
            }
            showPublishPojo.share = map;
            return;
        }
        if (!"show".equals(str)) {
            if ("sid".equals(str)) {
                // getValueAsLong yields 0 when the value cannot be read as a number.
                showPublishPojo.showId = jsonParser.getValueAsLong();
                return;
            } else {
                baseMapper.parseField(showPublishPojo, str, jsonParser);
                return;
            }
        }
        // Reached only for the "show" key; the nested object is parsed in place by the Show.Pojo
        // mapper.
        showPublishPojo.show = showMapper.parse(jsonParser);
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void serialize(ShowPublishPojo showPublishPojo, JsonGenerator jsonGenerator, boolean z) throws IOException {
        if (z) {
            jsonGenerator.writeStartObject();
        }
        String str = showPublishPojo.pic;
        // Null strings are left out entirely instead of being written as JSON null.
        if (str != null) {
            jsonGenerator.writeStringField("pic", str);
        }
        String str2 = showPublishPojo.shareGuide;
        if (str2 != null) {
            jsonGenerator.writeStringField("share_guide", str2);
        }
        Map<String, Map<String, ShareRequest.Pojo>> map = showPublishPojo.share;
        if (map != null) {
            jsonGenerator.writeFieldName("share");
            jsonGenerator.writeStartObject();
            for (Map.Entry<String, Map<String, ShareRequest.Pojo>> entry : map.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                // Null inner maps and null inner pojos are written as explicit JSON nulls, so
                // every key survives a round trip.
                if (entry.getValue() != null) {
                    Map<String, ShareRequest.Pojo> value = entry.getValue();
                    if (value != null) {
                        jsonGenerator.writeStartObject();
                        for (Map.Entry<String, ShareRequest.Pojo> entry2 : value.entrySet()) {
                            jsonGenerator.writeFieldName(entry2.getKey().toString());
                            if (entry2.getValue() != null) {
                                shareMapper.serialize(entry2.getValue(), jsonGenerator, true);
                            } else {
                                jsonGenerator.writeNull();
                            }
                        }
                        jsonGenerator.writeEndObject();
                    }
                } else {
                    jsonGenerator.writeNull();
                }
            }
            jsonGenerator.writeEndObject();
        }
        if (showPublishPojo.show != null) {
            jsonGenerator.writeFieldName("show");
            showMapper.serialize(showPublishPojo.show, jsonGenerator, true);
        }
        // The id is a primitive, so it is always written, as 0 when it was never set.
        jsonGenerator.writeNumberField("sid", showPublishPojo.showId);
        // Passing false adds the base fields to this same object rather than nesting them.
        baseMapper.serialize(showPublishPojo, jsonGenerator, false);
        if (z) {
            jsonGenerator.writeEndObject();
        }
    }
}
