/*
 * Reads and writes AdExtraInfo as JSON through LoganSquare's JsonMapper on a Jackson streaming
 * parser and generator. parse walks one JSON object field by field and hands each name to
 * parseField, which fills the matching public field. The tag_info, paster and ad_video_events
 * values go to the ExtraTagInfo, Sticker and VideoEvent mappers held in static fields. serialize
 * writes the fields back under the same names and leaves out null ones, so keys that parseField
 * does not match are not carried through a parse and serialize round trip.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class AdExtraInfo$$JsonObjectMapper extends JsonMapper<AdExtraInfo> {
    /**
     * Mappers for the nested types are looked up once, when this class loads, and shared by every
     * parse and serialize call.
     */
    private static final JsonMapper<AdExtraInfo.ExtraTagInfo> COM_NICE_LIVE_DATA_ENUMERABLE_ADEXTRAINFO_EXTRATAGINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(AdExtraInfo.ExtraTagInfo.class);
    private static final JsonMapper<Sticker> COM_NICE_LIVE_DATA_ENUMERABLE_STICKER__JSONOBJECTMAPPER = LoganSquare.mapperFor(Sticker.class);
    private static final JsonMapper<AdExtraInfo.VideoEvent> COM_NICE_LIVE_DATA_ENUMERABLE_ADEXTRAINFO_VIDEOEVENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(AdExtraInfo.VideoEvent.class);

    @Override
    public AdExtraInfo parse(JsonParser jsonParser) throws IOException {
        AdExtraInfo instance = new AdExtraInfo();
        // A fresh parser has no current token yet, so it is advanced once; this lets the method
        // start on a new stream or on a value an outer mapper has already reached.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value that is not an object yields null: skipChildren jumps past a whole array and
        // does nothing for a scalar or JSON null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // parseField may leave the parser on the start of an object or array it did not read,
            // e.g. a value under an unknown key; skipChildren jumps to its end so the next
            // nextToken lands on the following field name. It does nothing after a scalar or a
            // fully read array.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(AdExtraInfo objectInstance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("ad_action".equals(fieldName)) {
            // getValueAsString(null) gives the text of a string, the printed form of a number or
            // boolean, and null for JSON null or a nested object or array.
            objectInstance.adActionUrl = jsonParser.getValueAsString(null);
        } else if ("ad_button_doc".equals(fieldName)) {
            objectInstance.adBtnDoc = jsonParser.getValueAsString(null);
        } else if ("ad_click_track".equals(fieldName)) {
            // Only a real array is read; any other value, even a single string, sets the list to
            // null. An empty array gives an empty list, and JSON nulls inside it become null
            // entries.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<String> list1 = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list1.add(jsonParser.getValueAsString(null));
                }
                objectInstance.adClickTrackList = list1;
            } else {
                objectInstance.adClickTrackList = null;
            }
        } else if ("ad_doc".equals(fieldName)) {
            objectInstance.adDoc = jsonParser.getValueAsString(null);
        } else if ("ad_position".equals(fieldName)) {
            objectInstance.adPosition = jsonParser.getValueAsString(null);
        } else if ("ad_show_track".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<String> list2 = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list2.add(jsonParser.getValueAsString(null));
                }
                objectInstance.adShowTrackList = list2;
            } else {
                objectInstance.adShowTrackList = null;
            }
        } else if ("tag_info".equals(fieldName)) {
            // The ExtraTagInfo mapper returns null when the value is not an object, so such a
            // tag_info sets the field to null rather than failing.
            objectInstance.extraTagInfo = COM_NICE_LIVE_DATA_ENUMERABLE_ADEXTRAINFO_EXTRATAGINFO__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("ab_test".equals(fieldName)) {
            // getValueAsInt gives 0 for JSON null or text that is not a number, parses a numeric
            // string, and truncates a fraction, so "2" and 2.7 both become 2.
            objectInstance.linkADTest = jsonParser.getValueAsInt();
        } else if ("activity_theme".equals(fieldName)) {
            objectInstance.linkADTestAThemeTips = jsonParser.getValueAsString(null);
        } else if ("paster".equals(fieldName)) {
            objectInstance.sticker = COM_NICE_LIVE_DATA_ENUMERABLE_STICKER__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("track_macro_rule".equals(fieldName)) {
            // Builds a string-to-string map from an object value; each key is a FIELD_NAME token's
            // text and a JSON null value is kept as a null entry, so {"a":"1","b":null} becomes
            // a=1, b=null.
            if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                HashMap<String, String> map1 = new HashMap<>();
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    String key = jsonParser.getText();
                    jsonParser.nextToken();
                    if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                        map1.put(key, null);
                    } else {
                        map1.put(key, jsonParser.getValueAsString(null));
                    }
                }
                objectInstance.trackMacroRule = map1;
            } else {
                objectInstance.trackMacroRule = null;
            }
        } else if ("ad_video_events".equals(fieldName)) {
            objectInstance.videoEvent = COM_NICE_LIVE_DATA_ENUMERABLE_ADEXTRAINFO_VIDEOEVENT__JSONOBJECTMAPPER.parse(jsonParser);
        }
    }

    @Override
    public void serialize(AdExtraInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.adActionUrl != null) {
            jsonGenerator.writeStringField("ad_action", object.adActionUrl);
        }
        if (object.adBtnDoc != null) {
            jsonGenerator.writeStringField("ad_button_doc", object.adBtnDoc);
        }
        if (object.adClickTrackList != null) {
            jsonGenerator.writeFieldName("ad_click_track");
            jsonGenerator.writeStartArray();
            Iterator<String> i1 = object.adClickTrackList.iterator();
            while (i1.hasNext()) {
                String _item = i1.next();
                // Null list entries are dropped on write, so ["x", null] is written as ["x"] and
                // reads back with one element.
                if (_item != null) {
                    jsonGenerator.writeString(_item);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.adDoc != null) {
            jsonGenerator.writeStringField("ad_doc", object.adDoc);
        }
        if (object.adPosition != null) {
            jsonGenerator.writeStringField("ad_position", object.adPosition);
        }
        if (object.adShowTrackList != null) {
            jsonGenerator.writeFieldName("ad_show_track");
            jsonGenerator.writeStartArray();
            Iterator<String> i2 = object.adShowTrackList.iterator();
            while (i2.hasNext()) {
                String _item2 = i2.next();
                if (_item2 != null) {
                    jsonGenerator.writeString(_item2);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.extraTagInfo != null) {
            jsonGenerator.writeFieldName("tag_info");
            COM_NICE_LIVE_DATA_ENUMERABLE_ADEXTRAINFO_EXTRATAGINFO__JSONOBJECTMAPPER.serialize(object.extraTagInfo, jsonGenerator, true);
        }
        // Always written because the field is a primitive int, so an unset value appears as
        // "ab_test":0.
        jsonGenerator.writeNumberField("ab_test", object.linkADTest);
        if (object.linkADTestAThemeTips != null) {
            jsonGenerator.writeStringField("activity_theme", object.linkADTestAThemeTips);
        }
        if (object.sticker != null) {
            jsonGenerator.writeFieldName("paster");
            COM_NICE_LIVE_DATA_ENUMERABLE_STICKER__JSONOBJECTMAPPER.serialize(object.sticker, jsonGenerator, true);
        }
        if (object.trackMacroRule != null) {
            jsonGenerator.writeFieldName("track_macro_rule");
            jsonGenerator.writeStartObject();
            for (Map.Entry<String, String> entry : object.trackMacroRule.entrySet()) {
                // Unlike list entries, null map values are kept and written as JSON null.
                jsonGenerator.writeFieldName(entry.getKey().toString());
                if (entry.getValue() != null) {
                    jsonGenerator.writeString(entry.getValue());
                } else {
                    jsonGenerator.writeNull();
                }
            }
            jsonGenerator.writeEndObject();
        }
        if (object.videoEvent != null) {
            jsonGenerator.writeFieldName("ad_video_events");
            COM_NICE_LIVE_DATA_ENUMERABLE_ADEXTRAINFO_VIDEOEVENT__JSONOBJECTMAPPER.serialize(object.videoEvent, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
