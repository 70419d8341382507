package com.quaronia.live.live.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Reads comments, gifts and nextkey. Every other key is ignored, since there is no base mapper.
 */
public final class LiveCommentsResponse$$JsonObjectMapper extends JsonMapper<LiveCommentsResponse> {
    public static final JsonMapper<LiveCommentsResponse.LiveGiftPojo> COM_NICE_LIVE_LIVE_POJO_LIVECOMMENTSRESPONSE_LIVEGIFTPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveCommentsResponse.LiveGiftPojo.class);
    public static final JsonMapper<LiveCommentsResponse.LiveCommentPojo> COM_NICE_LIVE_LIVE_POJO_LIVECOMMENTSRESPONSE_LIVECOMMENTPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveCommentsResponse.LiveCommentPojo.class);

    /**
     * Returns null when the value is not a JSON object. A repeated key keeps its last value.
     */
    public LiveCommentsResponse parse(JsonParser jsonParser) throws IOException {
        LiveCommentsResponse object = new LiveCommentsResponse();
        if (jsonParser.l() == null) {
            jsonParser.M();
        }
        if (jsonParser.l() != JsonToken.START_OBJECT) {
            jsonParser.N();
            return null;
        }
        while (jsonParser.M() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.g();
            jsonParser.M();
            parseField(object, fieldName, jsonParser);
            jsonParser.N();
        }
        return object;
    }

    public void parseField(LiveCommentsResponse object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("comments".equals(fieldName)) {
            // An empty array gives an empty list, and a non-array value sets comments to null. An
            // element that is not a JSON object is added as null, because the element mapper
            // returns null for it.
            if (jsonParser.l() == JsonToken.START_ARRAY) {
                ArrayList<LiveCommentsResponse.LiveCommentPojo> arrayList = new ArrayList();
                while (jsonParser.M() != JsonToken.END_ARRAY) {
                    arrayList.add(COM_NICE_LIVE_LIVE_POJO_LIVECOMMENTSRESPONSE_LIVECOMMENTPOJO__JSONOBJECTMAPPER.parse(jsonParser));
                }
                object.comments = arrayList;
                return;
            }
            object.comments = null;
        } else if ("gifts".equals(fieldName)) {
            // Same rules as comments: a non-array value means null, and non-object elements become
            // null entries.
            if (jsonParser.l() == JsonToken.START_ARRAY) {
                ArrayList<LiveCommentsResponse.LiveGiftPojo> arrayList2 = new ArrayList();
                while (jsonParser.M() != JsonToken.END_ARRAY) {
                    arrayList2.add(COM_NICE_LIVE_LIVE_POJO_LIVECOMMENTSRESPONSE_LIVEGIFTPOJO__JSONOBJECTMAPPER.parse(jsonParser));
                }
                object.gifts = arrayList2;
                return;
            }
            object.gifts = null;
        } else if ("nextkey".equals(fieldName)) {
            object.nextKey = jsonParser.K(null);
        }
    }

    public void serialize(LiveCommentsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }
        List<LiveCommentsResponse.LiveCommentPojo> list = object.comments;
        if (list != null) {
            jsonGenerator.l("comments");
            jsonGenerator.J();
            // Null entries, such as those left by non-object elements, are skipped on output.
            for (LiveCommentsResponse.LiveCommentPojo element : list) {
                if (element != null) {
                    COM_NICE_LIVE_LIVE_POJO_LIVECOMMENTSRESPONSE_LIVECOMMENTPOJO__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
                }
            }
            jsonGenerator.f();
        }
        List<LiveCommentsResponse.LiveGiftPojo> list2 = object.gifts;
        if (list2 != null) {
            jsonGenerator.l("gifts");
            jsonGenerator.J();
            for (LiveCommentsResponse.LiveGiftPojo element2 : list2) {
                if (element2 != null) {
                    COM_NICE_LIVE_LIVE_POJO_LIVECOMMENTSRESPONSE_LIVEGIFTPOJO__JSONOBJECTMAPPER.serialize(element2, jsonGenerator, true);
                }
            }
            jsonGenerator.f();
        }
        // Written only when non-null, so a missing key stays missing instead of becoming JSON
        // null.
        String str = object.nextKey;
        if (str != null) {
            jsonGenerator.M("nextkey", str);
        }
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
