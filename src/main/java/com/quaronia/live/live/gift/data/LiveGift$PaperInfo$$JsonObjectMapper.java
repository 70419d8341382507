package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * Mapper for paper_info. The JSON keys from and to bind to sender and recipient. Unknown keys are
 * ignored, and a non-object value yields null.
 */
public final class LiveGift$PaperInfo$$JsonObjectMapper extends JsonMapper<LiveGift.PaperInfo> {
    @Override // com.bluelinelabs.logansquare.JsonMapper
    public LiveGift.PaperInfo parse(w22 jsonParser) throws IOException {
        LiveGift.PaperInfo object = new LiveGift.PaperInfo();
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
            parseField(object, currentName, jsonParser);
            jsonParser.N();
        }
        return object;
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void parseField(LiveGift.PaperInfo paperInfo, String str, w22 jsonParser) throws IOException {
        if ("content".equals(str)) {
            paperInfo.content = jsonParser.K(null);
        } else if ("from".equals(str)) {
            paperInfo.sender = jsonParser.K(null);
        } else if ("to".equals(str)) {
            paperInfo.recipient = jsonParser.K(null);
        }
    }

    /**
     * Null fields are omitted, so a round trip keeps a null field null instead of turning it into
     * an empty string.
     */
    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void serialize(LiveGift.PaperInfo paperInfo, p22 jsonGenerator, boolean z) throws IOException {
        if (z) {
            jsonGenerator.K();
        }
        if (paperInfo.content != null) {
            jsonGenerator.M("content", paperInfo.content);
        }
        if (paperInfo.sender != null) {
            jsonGenerator.M("from", paperInfo.sender);
        }
        if (paperInfo.recipient != null) {
            jsonGenerator.M("to", paperInfo.recipient);
        }
        if (z) {
            jsonGenerator.g();
        }
    }
}
