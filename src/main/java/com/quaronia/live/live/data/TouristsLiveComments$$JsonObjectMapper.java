/*
 * Maps TouristsLiveComments, a BaseRespData response, to and from JSON. parse walks one object and
 * hands each key to parseField. parseField builds the LiveComment list from a JSON array by
 * calling the LiveComment mapper once per element, reads next_key, and passes any other key to the
 * BaseRespData mapper. serialize writes the list and next_key, then adds the inherited fields into
 * the same object.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class TouristsLiveComments$$JsonObjectMapper extends JsonMapper<TouristsLiveComments> {
    public static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);
    public static final JsonMapper<LiveComment> liveCommentMapper = LoganSquare.mapperFor(LiveComment.class);

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final TouristsLiveComments parse(JsonParser jsonParser) throws IOException {
        TouristsLiveComments touristsLiveComments = new TouristsLiveComments();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(touristsLiveComments, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return touristsLiveComments;
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final void parseField(TouristsLiveComments touristsLiveComments, String fieldName, JsonParser jsonParser) throws IOException {
        if ("list".equals(fieldName)) {
            // Any non-array value, including JSON null, sets list to null instead of an empty
            // list; an empty array [] gives an empty list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<LiveComment> arrayList = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Each element goes through the LiveComment mapper, which returns null for an
                    // element that is not an object, so [ {...}, null ] yields a two-entry list
                    // whose second entry is null.
                    arrayList.add(liveCommentMapper.parse(jsonParser));
                }
                touristsLiveComments.list = arrayList;
                // Returns early so that the null assignment below applies only to the non-array
                // case.
                return;
            }
            touristsLiveComments.list = null;
        } else if ("next_key".equals(fieldName)) {
            touristsLiveComments.nextKey = jsonParser.getValueAsString(null);
        } else {
            // Keys other than list and next_key are read as inherited BaseRespData fields from the
            // same flat object.
            baseRespDataMapper.parseField(touristsLiveComments, fieldName, jsonParser);
        }
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final void serialize(TouristsLiveComments touristsLiveComments, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<LiveComment> comments = touristsLiveComments.list;
        if (comments != null) {
            jsonGenerator.writeFieldName("list");
            jsonGenerator.writeStartArray();
            for (LiveComment liveComment : comments) {
                // Null entries are left out, so a list read from [ {...}, null ] writes back as a
                // one-element array.
                if (liveComment != null) {
                    liveCommentMapper.serialize(liveComment, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (touristsLiveComments.nextKey != null) {
            jsonGenerator.writeStringField("next_key", touristsLiveComments.nextKey);
        }
        // false merges the inherited keys into this object instead of opening a nested one.
        baseRespDataMapper.serialize(touristsLiveComments, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
