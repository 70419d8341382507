/*
 * Converts DiscoverLiveEntrance to and from JSON with Jackson's streaming API. parse checks that
 * the input starts an object, then walks its keys and passes each value to parseField, which fills
 * the matching public field and builds the icons list by handing each array element to the shared
 * DiscoverIconUrl mapper. serialize writes the non-null fields back under the same keys, nesting
 * each icon as an object.
 */
package com.quaronia.live.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class DiscoverLiveEntrance$$JsonObjectMapper extends JsonMapper<DiscoverLiveEntrance> {
    /**
     * Fetched once from LoganSquare and reused for every icon element in both directions.
     */
    public static final JsonMapper<DiscoverIconUrl> COM_NICE_LIVE_DISCOVERY_DATA_DISCOVERICONURL__JSONOBJECTMAPPER = LoganSquare.mapperFor(DiscoverIconUrl.class);

    @Override
    public DiscoverLiveEntrance parse(JsonParser jsonParser) throws IOException {
        DiscoverLiveEntrance discoverLiveEntrance = new DiscoverLiveEntrance();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any other starting value, such as a JSON null or an array, is skipped in full and yields
        // null instead of an empty entrance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();

            parseField(discoverLiveEntrance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return discoverLiveEntrance;
    }

    @Override
    public void parseField(DiscoverLiveEntrance discoverLiveEntrance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("click_url".equals(fieldName)) {
            discoverLiveEntrance.clickUrl = jsonParser.getValueAsString(null);
        } else if ("icons".equals(fieldName)) {
            // Only an array builds a list; a JSON null or any other value leaves icons null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<DiscoverIconUrl> list = new ArrayList<DiscoverIconUrl>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // The loop's nextToken has already moved onto the element's START_OBJECT, so
                    // parse reads from there and stops on its END_OBJECT; a null element is parsed
                    // to null and added as such.
                    DiscoverIconUrl mappedObject = COM_NICE_LIVE_DISCOVERY_DATA_DISCOVERICONURL__JSONOBJECTMAPPER.parse(jsonParser);
                    list.add(mappedObject);
                }
                discoverLiveEntrance.icons = list;
            } else {
                discoverLiveEntrance.icons = null;
            }
        } else if ("sub_icon_url".equals(fieldName)) {
            discoverLiveEntrance.subIconUrl = jsonParser.getValueAsString(null);
        } else if ("pic_100_url".equals(fieldName)) {
            discoverLiveEntrance.pic100Url = jsonParser.getValueAsString(null);
        } else if ("pic_url".equals(fieldName)) {
            discoverLiveEntrance.picUrl = jsonParser.getValueAsString(null);
        } else if ("title".equals(fieldName)) {
            discoverLiveEntrance.title = jsonParser.getValueAsString(null);
        } else if ("title_color".equals(fieldName)) {
            discoverLiveEntrance.titleColor = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(DiscoverLiveEntrance object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With writeStartAndEnd false only the fields are written, for a caller that has opened
        // the enclosing object itself.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.clickUrl != null) {
            jsonGenerator.writeStringField("click_url", object.clickUrl);
        }

        // An absent list writes no "icons" key at all, while an empty list writes an empty array.
        List<DiscoverIconUrl> lists = object.icons;
        if (lists != null) {
            jsonGenerator.writeFieldName("icons");
            jsonGenerator.writeStartArray();

            for (DiscoverIconUrl element : lists) {
                // Null elements are dropped, so a parsed list of [icon, null] is written back as a
                // one-element array.
                if (element != null) {
                    COM_NICE_LIVE_DISCOVERY_DATA_DISCOVERICONURL__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
                }
            }

            jsonGenerator.writeEndArray();
        }

        if (object.subIconUrl != null) {
            jsonGenerator.writeStringField("sub_icon_url", object.subIconUrl);
        }

        if (object.pic100Url != null) {
            jsonGenerator.writeStringField("pic_100_url", object.pic100Url);
        }

        if (object.picUrl != null) {
            jsonGenerator.writeStringField("pic_url", object.picUrl);
        }

        if (object.title != null) {
            jsonGenerator.writeStringField("title", object.title);
        }

        if (object.titleColor != null) {
            jsonGenerator.writeStringField("title_color", object.titleColor);
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
