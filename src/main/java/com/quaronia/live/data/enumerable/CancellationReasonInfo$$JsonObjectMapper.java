package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Handles "toast" and "reason_list" itself. Every other key goes to the BaseRespData mapper.
 */
public final class CancellationReasonInfo$$JsonObjectMapper extends JsonMapper<CancellationReasonInfo> {
    private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
    private static final JsonMapper<CancellationReason> cancellationReasonMapper = LoganSquare.mapperFor(CancellationReason.class);
    private static final JsonMapper<TextUiStyle> textUiStyleMapper = LoganSquare.mapperFor(TextUiStyle.class);

    /**
     * Returns null when the current token is not the start of an object.
     */
    public CancellationReasonInfo parse(JsonParser jsonParser) throws IOException {
        CancellationReasonInfo cancellationReasonInfo = new CancellationReasonInfo();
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
            parseField(cancellationReasonInfo, fieldName, jsonParser);
            jsonParser.N();
        }
        return cancellationReasonInfo;
    }

    public void parseField(CancellationReasonInfo cancellationReasonInfo, String fieldName, JsonParser jsonParser) throws IOException {
        if ("toast".equals(fieldName)) {
            cancellationReasonInfo.alertContent = textUiStyleMapper.parse(jsonParser);
        } else if ("reason_list".equals(fieldName)) {
            // Any value other than an array, including JSON null, leaves list null rather than
            // empty. An empty array gives an empty list.
            if (jsonParser.l() == JsonToken.START_ARRAY) {
                ArrayList<CancellationReason> arrayList = new ArrayList<>();
                while (jsonParser.M() != JsonToken.END_ARRAY) {
                    // The element mapper returns null for an element that is not an object, so the
                    // list may hold null entries.
                    arrayList.add(cancellationReasonMapper.parse(jsonParser));
                }
                cancellationReasonInfo.list = arrayList;
                return;
            }
            cancellationReasonInfo.list = null;
        } else {
            parentObjectMapper.parseField(cancellationReasonInfo, fieldName, jsonParser);
        }
    }

    public void serialize(CancellationReasonInfo cancellationReasonInfo, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }
        if (cancellationReasonInfo.alertContent != null) {
            jsonGenerator.l("toast");
            textUiStyleMapper.serialize(cancellationReasonInfo.alertContent, jsonGenerator, true);
        }
        List<CancellationReason> list = cancellationReasonInfo.list;
        if (list != null) {
            jsonGenerator.l("reason_list");
            jsonGenerator.J();
            for (CancellationReason cancellationReason : list) {
                // Null entries are skipped, so a list containing nulls serializes to fewer
                // elements than it holds.
                if (cancellationReason != null) {
                    cancellationReasonMapper.serialize(cancellationReason, jsonGenerator, true);
                }
            }
            jsonGenerator.f();
        }
        // Called with writeStartAndEnd false so the inherited fields land inside this same object.
        parentObjectMapper.serialize(cancellationReasonInfo, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
