/*
 * Reads and writes AdExtraInfo.VideoEvent: five string lists under offvoice, onvoice, replay,
 * slidedown and slideup, plus a schedule object that maps keys to string lists. parse walks one
 * JSON object and hands each field name to parseField; serialize writes the non-null fields back
 * under the same names. All five list fields follow one rule: an array becomes an ArrayList and
 * any other value becomes null. The AdExtraInfo mapper calls this class for its ad_video_events
 * value.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class AdExtraInfo$VideoEvent$$JsonObjectMapper extends JsonMapper<AdExtraInfo.VideoEvent> {
    @Override
    public AdExtraInfo.VideoEvent parse(JsonParser jsonParser) throws IOException {
        AdExtraInfo.VideoEvent instance = new AdExtraInfo.VideoEvent();
        // Advancing once when there is no current token lets parse start on a fresh parser or on a
        // value an outer mapper has already reached.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Returns null for a value that is not an object, after skipping it whole if it is an
        // array.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips a nested value left unread, e.g. an object under an unknown key, so the next
            // nextToken lands on a field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(AdExtraInfo.VideoEvent objectInstance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("offvoice".equals(fieldName)) {
            // The loop stops on END_ARRAY, where the caller's skipChildren does nothing; ["a",
            // null] becomes a list of "a" and null, while a string or number here sets the field
            // to null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<String> list1 = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list1.add(jsonParser.getValueAsString(null));
                }
                objectInstance.offVoiceList = list1;
            } else {
                objectInstance.offVoiceList = null;
            }
        } else if ("onvoice".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<String> list2 = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list2.add(jsonParser.getValueAsString(null));
                }
                objectInstance.onVoiceList = list2;
            } else {
                objectInstance.onVoiceList = null;
            }
        } else if ("replay".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<String> list3 = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list3.add(jsonParser.getValueAsString(null));
                }
                objectInstance.replayList = list3;
            } else {
                objectInstance.replayList = null;
            }
        } else if ("schedule".equals(fieldName)) {
            // Each key's value is handled by its token: JSON null is stored as null, an array
            // becomes a list, and any other value is skipped and also stored as null. For
            // {"a":["u"],"b":null,"c":"x"} the map holds a=[u], b=null, c=null.
            if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                HashMap<String, List<String>> map1 = new HashMap<>();
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    // Inside the object each first token is a FIELD_NAME, whose text is the key.
                    String key = jsonParser.getText();
                    jsonParser.nextToken();
                    if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                        map1.put(key, null);
                    } else if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                        ArrayList<String> list1 = new ArrayList<>();
                        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                            list1.add(jsonParser.getValueAsString(null));
                        }
                        map1.put(key, list1);
                    } else {
                        // Skipping keeps a nested object or array from being read as further keys
                        // of the schedule.
                        jsonParser.skipChildren();
                        map1.put(key, null);
                    }
                }
                objectInstance.scheduleMap = map1;
            } else {
                objectInstance.scheduleMap = null;
            }
        } else if ("slidedown".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<String> list3 = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list3.add(jsonParser.getValueAsString(null));
                }
                objectInstance.slideDownList = list3;
            } else {
                objectInstance.slideDownList = null;
            }
        } else if ("slideup".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<String> list4 = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list4.add(jsonParser.getValueAsString(null));
                }
                objectInstance.slideUpList = list4;
                // Returning here has the same effect as the else branch used for the other lists.
                return;
            }
            objectInstance.slideUpList = null;
        }
    }

    @Override
    public void serialize(AdExtraInfo.VideoEvent object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Null lists are omitted, and null entries inside a list are dropped, so ["a", null] is
        // written as ["a"].
        if (object.offVoiceList != null) {
            jsonGenerator.writeFieldName("offvoice");
            jsonGenerator.writeStartArray();
            Iterator<String> i1 = object.offVoiceList.iterator();
            while (i1.hasNext()) {
                String _item = i1.next();
                if (_item != null) {
                    jsonGenerator.writeString(_item);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.onVoiceList != null) {
            jsonGenerator.writeFieldName("onvoice");
            jsonGenerator.writeStartArray();
            Iterator<String> i2 = object.onVoiceList.iterator();
            while (i2.hasNext()) {
                String _item2 = i2.next();
                if (_item2 != null) {
                    jsonGenerator.writeString(_item2);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.replayList != null) {
            jsonGenerator.writeFieldName("replay");
            jsonGenerator.writeStartArray();
            Iterator<String> i3 = object.replayList.iterator();
            while (i3.hasNext()) {
                String _item3 = i3.next();
                if (_item3 != null) {
                    jsonGenerator.writeString(_item3);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // Keys are written in the map's own iteration order, which for the HashMap built by parse
        // is not the input order.
        if (object.scheduleMap != null) {
            jsonGenerator.writeFieldName("schedule");
            jsonGenerator.writeStartObject();
            for (Map.Entry<String, List<String>> entry : object.scheduleMap.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                // A null value becomes JSON null and a list becomes an array without its null
                // entries, so the parsed map a=[u], b=null is written as {"a":["u"],"b":null}.
                if (entry.getValue() != null) {
                    List<String> list = entry.getValue();
                    if (list != null) {
                        jsonGenerator.writeStartArray();
                        Iterator<String> i = list.iterator();
                        while (i.hasNext()) {
                            String _item = i.next();
                            if (_item != null) {
                                jsonGenerator.writeString(_item);
                            }
                        }
                        jsonGenerator.writeEndArray();
                    }
                } else {
                    jsonGenerator.writeNull();
                }
            }
            jsonGenerator.writeEndObject();
        }
        if (object.slideDownList != null) {
            jsonGenerator.writeFieldName("slidedown");
            jsonGenerator.writeStartArray();
            Iterator<String> i3 = object.slideDownList.iterator();
            while (i3.hasNext()) {
                String _item3 = i3.next();
                if (_item3 != null) {
                    jsonGenerator.writeString(_item3);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.slideUpList != null) {
            jsonGenerator.writeFieldName("slideup");
            jsonGenerator.writeStartArray();
            Iterator<String> i4 = object.slideUpList.iterator();
            while (i4.hasNext()) {
                String _item4 = i4.next();
                if (_item4 != null) {
                    jsonGenerator.writeString(_item4);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
