/*
 * Reads and writes one page of notices. parse walks the object's keys, and parseField builds the
 * "notices" list through the Notice.Pojo mapper. Every other key goes to the BaseNextKeyListPojo
 * mapper. serialize writes the list and then has the base mapper add its own fields into the same
 * object.
 */
package com.quaronia.live.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.live.data.enumerable.Notice;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class NoticeTimeline$DataEntity$$JsonObjectMapper extends JsonMapper<NoticeTimeline.DataEntity> {
    /**
     * Shared by all calls and resolved once. It handles every field that DataEntity inherits.
     */
    private static final JsonMapper<BaseNextKeyListPojo> baseMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
    private static final JsonMapper<Notice.Pojo> noticeMapper = LoganSquare.mapperFor(Notice.Pojo.class);

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final NoticeTimeline.DataEntity parse(JsonParser jsonParser) throws IOException {
        NoticeTimeline.DataEntity dataEntity = new NoticeTimeline.DataEntity();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            // A non-object value yields null. An array is skipped so that the caller's parser
            // stays aligned.
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String currentName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(dataEntity, currentName, jsonParser);
            // Steps over any object or array that parseField left unread, for example one the base
            // mapper ignored.
            jsonParser.skipChildren();
        }
        return dataEntity;
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final void parseField(NoticeTimeline.DataEntity dataEntity, String str, JsonParser jsonParser) throws IOException {
        if ("notices".equals(str)) {
            // A non-array value such as null leaves notices null, while [] gives an empty list.
            if (jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
                dataEntity.notices = null;
                return;
            }
            ArrayList arrayList = new ArrayList();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                // A non-object element becomes a null entry, so [{...}, 3] gives a list of size 2.
                arrayList.add(noticeMapper.parse(jsonParser));
            }
            dataEntity.notices = arrayList;
            // Returning here keeps "notices" from also being passed to the base mapper.
            return;
        }
        baseMapper.parseField(dataEntity, str, jsonParser);
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final void serialize(NoticeTimeline.DataEntity dataEntity, JsonGenerator jsonGenerator, boolean z) throws IOException {
        if (z) {
            jsonGenerator.writeStartObject();
        }
        List<Notice.Pojo> list = dataEntity.notices;
        if (list != null) {
            jsonGenerator.writeFieldName("notices");
            jsonGenerator.writeStartArray();
            for (Notice.Pojo pojo : list) {
                // Null entries are dropped, so the list written back can be shorter than the one
                // read.
                if (pojo != null) {
                    noticeMapper.serialize(pojo, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // With false, the base mapper writes its keys inside this object without braces of its
        // own.
        baseMapper.serialize(dataEntity, jsonGenerator, false);
        if (z) {
            jsonGenerator.writeEndObject();
        }
    }
}
