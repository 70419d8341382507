/*
 * Maps a response with "comments" and "gifts" arrays and a "nextkey" paging string to and from
 * LiveCommentsResponse. parse visits each key, and parseField builds each array with the element
 * mapper held in the static fields. Keys other than these three are ignored, since this mapper has
 * no parent mapper. serialize writes comments, gifts and nextkey in that order, each only when
 * non-null.
 */
package com.quaronia.live.live.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LiveCommentsResponse$$JsonObjectMapper extends JsonMapper<LiveCommentsResponse> {
    public static final JsonMapper<LiveCommentsResponse.LiveGiftPojo> COM_NICE_LIVE_LIVE_POJO_LIVECOMMENTSRESPONSE_LIVEGIFTPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveCommentsResponse.LiveGiftPojo.class);
    public static final JsonMapper<LiveCommentsResponse.LiveCommentPojo> COM_NICE_LIVE_LIVE_POJO_LIVECOMMENTSRESPONSE_LIVECOMMENTPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveCommentsResponse.LiveCommentPojo.class);

    public LiveCommentsResponse parse(JsonParser jsonParser) throws IOException {
        LiveCommentsResponse object = new LiveCommentsResponse();
        // A fresh parser is advanced onto its first token. A parser already on a value is left
        // alone.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A JSON null or any other non-object value yields null rather than an empty response.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            // Skips object or array values under unknown keys, so the next pass starts on a key.
            jsonParser.skipChildren();
        }
        return object;
    }

    public void parseField(LiveCommentsResponse object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("comments".equals(fieldName)) {
            // A non-array value, such as null, sets comments to null, while an empty array gives
            // an empty list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<LiveCommentsResponse.LiveCommentPojo> arrayList = new ArrayList();
                // Each element parse starts on the entry's START_OBJECT and ends on its
                // END_OBJECT, so the next nextToken reaches the following entry or END_ARRAY. A
                // JSON null entry makes the element mapper return null, so [{...}, null] gives a
                // list of two with a null second item.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(COM_NICE_LIVE_LIVE_POJO_LIVECOMMENTSRESPONSE_LIVECOMMENTPOJO__JSONOBJECTMAPPER.parse(jsonParser));
                }
                object.comments = arrayList;
                return;
            }
            object.comments = null;
        } else if ("gifts".equals(fieldName)) {
            // Gifts are built the same way as comments, with the LiveGiftPojo mapper, and become
            // null for any non-array value.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<LiveCommentsResponse.LiveGiftPojo> arrayList2 = new ArrayList();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList2.add(COM_NICE_LIVE_LIVE_POJO_LIVECOMMENTSRESPONSE_LIVEGIFTPOJO__JSONOBJECTMAPPER.parse(jsonParser));
                }
                object.gifts = arrayList2;
                return;
            }
            object.gifts = null;
        } else if ("nextkey".equals(fieldName)) {
            // Other keys fall through every branch and are skipped by the loop in parse.
            object.nextKey = jsonParser.getValueAsString(null);
        }
    }

    public void serialize(LiveCommentsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<LiveCommentsResponse.LiveCommentPojo> list = object.comments;
        if (list != null) {
            jsonGenerator.writeFieldName("comments");
            jsonGenerator.writeStartArray();
            for (LiveCommentsResponse.LiveCommentPojo element : list) {
                // Null entries, which parse stores for JSON null elements, are not written, so
                // [{...}, null] comes back out as a one-element array.
                if (element != null) {
                    COM_NICE_LIVE_LIVE_POJO_LIVECOMMENTSRESPONSE_LIVECOMMENTPOJO__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        List<LiveCommentsResponse.LiveGiftPojo> list2 = object.gifts;
        if (list2 != null) {
            jsonGenerator.writeFieldName("gifts");
            jsonGenerator.writeStartArray();
            for (LiveCommentsResponse.LiveGiftPojo element2 : list2) {
                if (element2 != null) {
                    COM_NICE_LIVE_LIVE_POJO_LIVECOMMENTSRESPONSE_LIVEGIFTPOJO__JSONOBJECTMAPPER.serialize(element2, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        String str = object.nextKey;
        if (str != null) {
            jsonGenerator.writeStringField("nextkey", str);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
