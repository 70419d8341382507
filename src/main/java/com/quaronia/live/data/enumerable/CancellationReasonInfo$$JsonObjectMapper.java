/*
 * Reads and writes CancellationReasonInfo JSON, which carries a "toast" style object and a
 * "reason_list" array on top of the BaseRespData fields. parse loops over the object's fields.
 * parseField routes the two own names to the TextUiStyle and CancellationReason mappers and passes
 * every other name to the BaseRespData mapper, so inherited fields are filled too. serialize
 * writes the own fields first and then lets the parent mapper add its fields into the same open
 * object.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class CancellationReasonInfo$$JsonObjectMapper extends JsonMapper<CancellationReasonInfo> {
    /**
     * Each mapper is looked up once from LoganSquare and reused by every parse and serialize call.
     */
    private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
    private static final JsonMapper<CancellationReason> cancellationReasonMapper = LoganSquare.mapperFor(CancellationReason.class);
    private static final JsonMapper<TextUiStyle> textUiStyleMapper = LoganSquare.mapperFor(TextUiStyle.class);

    public CancellationReasonInfo parse(JsonParser jsonParser) throws IOException {
        CancellationReasonInfo cancellationReasonInfo = new CancellationReasonInfo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Non-object input, such as a JSON null, is skipped and gives null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(cancellationReasonInfo, fieldName, jsonParser);
            // Skips any nested value the field handler did not consume, which keeps the parser on
            // the next field name.
            jsonParser.skipChildren();
        }
        return cancellationReasonInfo;
    }

    public void parseField(CancellationReasonInfo cancellationReasonInfo, String fieldName, JsonParser jsonParser) throws IOException {
        if ("toast".equals(fieldName)) {
            cancellationReasonInfo.alertContent = textUiStyleMapper.parse(jsonParser);
        } else if ("reason_list".equals(fieldName)) {
            // Each array element goes through the CancellationReason mapper. An element that is
            // not an object comes back as null and is still added. For example, [{"id":1}, null]
            // gives a list of two entries, the second one null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<CancellationReason> arrayList = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(cancellationReasonMapper.parse(jsonParser));
                }
                cancellationReasonInfo.list = arrayList;
                return;
            }
            // A null or any other non-array value for reason_list leaves the list null rather than
            // empty.
            cancellationReasonInfo.list = null;
        } else {
            parentObjectMapper.parseField(cancellationReasonInfo, fieldName, jsonParser);
        }
    }

    public void serialize(CancellationReasonInfo cancellationReasonInfo, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (cancellationReasonInfo.alertContent != null) {
            jsonGenerator.writeFieldName("toast");
            textUiStyleMapper.serialize(cancellationReasonInfo.alertContent, jsonGenerator, true);
        }
        List<CancellationReason> list = cancellationReasonInfo.list;
        if (list != null) {
            jsonGenerator.writeFieldName("reason_list");
            jsonGenerator.writeStartArray();
            for (CancellationReason cancellationReason : list) {
                // Null elements are dropped on output, so the two-entry list above would serialize
                // as a single element.
                if (cancellationReason != null) {
                    cancellationReasonMapper.serialize(cancellationReason, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // Passing false keeps the parent from opening or closing its own object, so its fields
        // land inside this one.
        parentObjectMapper.serialize(cancellationReasonInfo, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
