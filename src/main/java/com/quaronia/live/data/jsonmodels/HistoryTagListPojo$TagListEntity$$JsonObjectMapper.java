package com.quaronia.live.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * Handles tags itself. Paging keys go to the BaseNextKeyListPojo mapper on the same instance.
 */
public final class HistoryTagListPojo$TagListEntity$$JsonObjectMapper extends JsonMapper<HistoryTagListPojo.TagListEntity> {
    public static final JsonMapper<BaseNextKeyListPojo> baseNextKeyListPojoMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);

    public static final JsonMapper<HistoryTagListPojo.HistoryTagPojo> historyTagPojoMapper = LoganSquare.mapperFor(HistoryTagListPojo.HistoryTagPojo.class);

    @Override
    public HistoryTagListPojo.TagListEntity parse(w22 jsonParser) throws IOException {
        HistoryTagListPojo.TagListEntity instance = new HistoryTagListPojo.TagListEntity();
        if (jsonParser.l() == null) {
            jsonParser.M();
        }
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
    public void parseField(HistoryTagListPojo.TagListEntity tagListEntity, String fieldName, w22 jsonParser) throws IOException {
        if ("tags".equals(fieldName)) {
            // A tags value that is not an array sets the list to null. An empty array gives an
            // empty list.
            if (jsonParser.l() == l32.START_ARRAY) {
                ArrayList<HistoryTagListPojo.HistoryTagPojo> arrayList = new ArrayList<>();
                while (jsonParser.M() != l32.END_ARRAY) {
                    arrayList.add(historyTagPojoMapper.parse(jsonParser));
                }
                tagListEntity.tags = arrayList;
                return;
            }
            tagListEntity.tags = null;
            return;
        }
        baseNextKeyListPojoMapper.parseField(tagListEntity, fieldName, jsonParser);
    }

    @Override
    public void serialize(HistoryTagListPojo.TagListEntity tagListEntity, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }
        List<HistoryTagListPojo.HistoryTagPojo> list = tagListEntity.tags;
        if (list != null) {
            jsonGenerator.l("tags");
            jsonGenerator.J();
            Iterator<HistoryTagListPojo.HistoryTagPojo> it = list.iterator();
            while (it.hasNext()) {
                HistoryTagListPojo.HistoryTagPojo historyTagPojo = it.next();
                // Null entries are dropped, so the written array may be shorter than the list.
                if (historyTagPojo != null) {
                    historyTagPojoMapper.serialize(historyTagPojo, jsonGenerator, true);
                }
            }
            jsonGenerator.f();
        }
        // Paging fields are written into this same object after tags, hence false.
        baseNextKeyListPojoMapper.serialize(tagListEntity, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
