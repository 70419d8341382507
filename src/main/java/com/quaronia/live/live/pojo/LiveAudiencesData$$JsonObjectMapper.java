/*
 * Maps a response holding an "audiences" array of LiveUser.Pojo entries to and from
 * LiveAudiencesData. parse loops over the object's keys and lets parseField handle each one.
 * "audiences" is built entry by entry with the LiveUser.Pojo mapper, and every other key goes to
 * the BaseRespData mapper. serialize writes the audiences array and then has the parent mapper add
 * its fields inside the same object.
 */
package com.quaronia.live.live.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.live.live.data.LiveUser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LiveAudiencesData$$JsonObjectMapper extends JsonMapper<LiveAudiencesData> {
    public static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
    public static final JsonMapper<LiveUser.Pojo> comNiceLiveLiveDataLiveUserPojo_LOGANSQUARE_JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveUser.Pojo.class);

    public LiveAudiencesData parse(JsonParser jsonParser) throws IOException {
        LiveAudiencesData object = new LiveAudiencesData();
        // Advances a fresh parser onto its first token. A parser already on a value is used as it
        // is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value, such as null, is skipped and returns null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            // Skips any object or array value left unread, so the loop stays aligned on the next
            // key.
            jsonParser.skipChildren();
        }
        return object;
    }

    public void parseField(LiveAudiencesData object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("audiences".equals(fieldName)) {
            // Only an array is read, and an empty array gives an empty list. A null or scalar
            // "audiences" sets the field to null. The return stops the key from also reaching the
            // parent mapper.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<LiveUser.Pojo> arrayList = new ArrayList();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(comNiceLiveLiveDataLiveUserPojo_LOGANSQUARE_JSONOBJECTMAPPER.parse(jsonParser));
                }
                object.audiences = arrayList;
                return;
            }
            object.audiences = null;
            return;
        }
        // Only keys other than "audiences" reach this call.
        parentObjectMapper.parseField(object, fieldName, jsonParser);
    }

    public void serialize(LiveAudiencesData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<LiveUser.Pojo> list = object.audiences;
        if (list != null) {
            jsonGenerator.writeFieldName("audiences");
            jsonGenerator.writeStartArray();
            for (LiveUser.Pojo element : list) {
                // Null entries are dropped on output, so the written array can be shorter than the
                // list.
                if (element != null) {
                    comNiceLiveLiveDataLiveUserPojo_LOGANSQUARE_JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // false keeps the parent's fields inside this object instead of opening a new one. The
        // call must run before the closing brace is written.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
