package com.quaronia.live.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * Only the data key is handled here. All other keys go to the BaseResponsePojo mapper and land on
 * this same instance.
 */
public final class HistoryTagListPojo$$JsonObjectMapper extends JsonMapper<HistoryTagListPojo> {
    public static final JsonMapper<BaseResponsePojo> baseResponsePojoMapper = LoganSquare.mapperFor(BaseResponsePojo.class);
    public static final JsonMapper<HistoryTagListPojo.TagListEntity> tagListEntityMapper = LoganSquare.mapperFor(HistoryTagListPojo.TagListEntity.class);

    @Override
    public HistoryTagListPojo parse(w22 jsonParser) throws IOException {
        HistoryTagListPojo instance = new HistoryTagListPojo();
        if (jsonParser.l() == null) {
            jsonParser.M();
        }
        // Input that fails the START_OBJECT check yields null rather than an empty response.
        if (jsonParser.l() != l32.START_OBJECT) {
            jsonParser.N();
            return null;
        }
        while (jsonParser.M() != l32.END_OBJECT) {
            String currentName = jsonParser.g();
            jsonParser.M();
            parseField(instance, currentName, jsonParser);
            jsonParser.N();
        }
        return instance;
    }

    @Override
    public void parseField(HistoryTagListPojo historyTagListPojo, String fieldName, w22 jsonParser) throws IOException {
        if ("data".equals(fieldName)) {
            historyTagListPojo.tagList = tagListEntityMapper.parse(jsonParser);
            return;
        }
        baseResponsePojoMapper.parseField(historyTagListPojo, fieldName, jsonParser);
    }

    @Override
    public void serialize(HistoryTagListPojo historyTagListPojo, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }
        // A null tagList omits the data key. The nested page writes its own braces, while base
        // fields share this object, hence false below.
        if (historyTagListPojo.tagList != null) {
            jsonGenerator.l("data");
            tagListEntityMapper.serialize(historyTagListPojo.tagList, jsonGenerator, true);
        }
        baseResponsePojoMapper.serialize(historyTagListPojo, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
