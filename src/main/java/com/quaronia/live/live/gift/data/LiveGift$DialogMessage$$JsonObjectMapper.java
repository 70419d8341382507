package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * Mapper for the alert_msg object. Unknown keys are ignored. A non-object value yields null, which
 * leaves LiveGift.dialogMessage null.
 */
public final class LiveGift$DialogMessage$$JsonObjectMapper extends JsonMapper<LiveGift.DialogMessage> {
    @Override // com.bluelinelabs.logansquare.JsonMapper
    public LiveGift.DialogMessage parse(w22 jsonParser) throws IOException {
        LiveGift.DialogMessage object = new LiveGift.DialogMessage();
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
    public void parseField(LiveGift.DialogMessage dialogMessage, String str, w22 jsonParser) throws IOException {
        if ("content".equals(str)) {
            dialogMessage.content = jsonParser.K(null);
        } else if ("pic_url".equals(str)) {
            dialogMessage.picUrl = jsonParser.K(null);
        } else if ("title".equals(str)) {
            dialogMessage.title = jsonParser.K(null);
        }
    }

    /**
     * Null fields are omitted, so a message with every field null writes as an empty object when z
     * is set.
     */
    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void serialize(LiveGift.DialogMessage dialogMessage, p22 jsonGenerator, boolean z) throws IOException {
        if (z) {
            jsonGenerator.K();
        }
        if (dialogMessage.content != null) {
            jsonGenerator.M("content", dialogMessage.content);
        }
        if (dialogMessage.picUrl != null) {
            jsonGenerator.M("pic_url", dialogMessage.picUrl);
        }
        if (dialogMessage.title != null) {
            jsonGenerator.M("title", dialogMessage.title);
        }
        if (z) {
            jsonGenerator.g();
        }
    }
}
