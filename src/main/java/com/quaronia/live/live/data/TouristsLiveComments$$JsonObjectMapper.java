package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * LoganSquare mapper for TouristsLiveComments. Comments and inherited fields are delegated to
 * their own mappers.
 */
public final class TouristsLiveComments$$JsonObjectMapper extends JsonMapper<TouristsLiveComments> {
    public static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);
    public static final JsonMapper<LiveComment> liveCommentMapper = LoganSquare.mapperFor(LiveComment.class);

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final TouristsLiveComments parse(w22 jsonParser) throws IOException {
        TouristsLiveComments touristsLiveComments = new TouristsLiveComments();
        if (jsonParser.l() == null) {
            jsonParser.M();
        }
        if (jsonParser.l() != l32.START_OBJECT) {
            jsonParser.N();
            return null;
        }
        while (jsonParser.M() != l32.END_OBJECT) {
            String fieldName = jsonParser.g();
            jsonParser.M();
            parseField(touristsLiveComments, fieldName, jsonParser);
            jsonParser.N();
        }
        return touristsLiveComments;
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final void parseField(TouristsLiveComments touristsLiveComments, String fieldName, w22 jsonParser) throws IOException {
        if ("list".equals(fieldName)) {
            // Only an array fills list. Each element is parsed by the LiveComment mapper in order.
            if (jsonParser.l() == l32.START_ARRAY) {
                ArrayList<LiveComment> arrayList = new ArrayList<>();
                while (jsonParser.M() != l32.END_ARRAY) {
                    arrayList.add(liveCommentMapper.parse(jsonParser));
                }
                touristsLiveComments.list = arrayList;
                return;
            }
            // Any non-array value, JSON null included, clears list to null rather than leaving an
            // older value.
            touristsLiveComments.list = null;
        } else if ("next_key".equals(fieldName)) {
            touristsLiveComments.nextKey = jsonParser.K(null);
        } else {
            // Keys other than list and next_key go to the BaseRespData mapper.
            baseRespDataMapper.parseField(touristsLiveComments, fieldName, jsonParser);
        }
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final void serialize(TouristsLiveComments touristsLiveComments, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }
        List<LiveComment> comments = touristsLiveComments.list;
        // A null list writes no list key. An empty list still writes an empty array.
        if (comments != null) {
            jsonGenerator.l("list");
            jsonGenerator.J();
            for (LiveComment liveComment : comments) {
                // Null elements are skipped, so the written array can be shorter than list.
                if (liveComment != null) {
                    liveCommentMapper.serialize(liveComment, jsonGenerator, true);
                }
            }
            jsonGenerator.f();
        }
        if (touristsLiveComments.nextKey != null) {
            jsonGenerator.M("next_key", touristsLiveComments.nextKey);
        }
        // Inherited fields go into the same object, hence false, after list and next_key.
        baseRespDataMapper.serialize(touristsLiveComments, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
