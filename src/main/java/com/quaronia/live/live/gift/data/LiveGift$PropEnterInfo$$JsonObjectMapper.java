package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class LiveGift$PropEnterInfo$$JsonObjectMapper extends JsonMapper<LiveGift.PropEnterInfo> {
    @Override // com.bluelinelabs.logansquare.JsonMapper
    public LiveGift.PropEnterInfo parse(w22 jsonParser) throws IOException {
        LiveGift.PropEnterInfo object = new LiveGift.PropEnterInfo();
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

    /**
     * Every field is a string read by key. Unknown keys are ignored, and a repeated key keeps the
     * last value.
     */
    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void parseField(LiveGift.PropEnterInfo propEnterInfo, String str, w22 jsonParser) throws IOException {
        if ("prop_bullet_bg_color".equals(str)) {
            propEnterInfo.propBulletBgColor = jsonParser.K(null);
        } else if ("icon".equals(str)) {
            propEnterInfo.icon = jsonParser.K(null);
        } else if ("title".equals(str)) {
            propEnterInfo.title = jsonParser.K(null);
        } else if ("show_type".equals(str)) {
            propEnterInfo.showType = jsonParser.K(null);
        } else if ("avatar".equals(str)) {
            propEnterInfo.avatar = jsonParser.K(null);
        } else if ("name".equals(str)) {
            propEnterInfo.name = jsonParser.K(null);
        }
    }

    /**
     * Null fields are omitted. With z false, only the fields are written, for embedding in an
     * enclosing object.
     */
    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void serialize(LiveGift.PropEnterInfo propEnterInfo, p22 jsonGenerator, boolean z) throws IOException {
        if (z) {
            jsonGenerator.K();
        }
        if (propEnterInfo.propBulletBgColor != null) {
            jsonGenerator.M("prop_bullet_bg_color", propEnterInfo.propBulletBgColor);
        }
        if (propEnterInfo.icon != null) {
            jsonGenerator.M("icon", propEnterInfo.icon);
        }
        if (propEnterInfo.title != null) {
            jsonGenerator.M("title", propEnterInfo.title);
        }
        if (propEnterInfo.showType != null) {
            jsonGenerator.M("show_type", propEnterInfo.showType);
        }
        if (propEnterInfo.avatar != null) {
            jsonGenerator.M("avatar", propEnterInfo.avatar);
        }
        if (propEnterInfo.name != null) {
            jsonGenerator.M("name", propEnterInfo.name);
        }
        if (z) {
            jsonGenerator.g();
        }
    }
}
