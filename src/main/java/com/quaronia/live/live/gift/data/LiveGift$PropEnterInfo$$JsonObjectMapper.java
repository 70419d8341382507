/*
 * Reads and writes LiveGift.PropEnterInfo as a JSON object of six string fields. parse walks the
 * object and passes each name and value to parseField, and serialize writes only the fields that
 * are not null. LiveGift's own mapper never calls this one, because LiveGift.propEnterInfo carries
 * no @JsonField.
 */
package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class LiveGift$PropEnterInfo$$JsonObjectMapper extends JsonMapper<LiveGift.PropEnterInfo> {
    @Override // com.bluelinelabs.logansquare.JsonMapper
    public LiveGift.PropEnterInfo parse(JsonParser jsonParser) throws IOException {
        LiveGift.PropEnterInfo object = new LiveGift.PropEnterInfo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Input that is not an object is skipped and gives null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String currentName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, currentName, jsonParser);
            // skipChildren moves past any object or array value left unread, such as the value of
            // an unknown name. This way the loop's next step lands on a name or on END_OBJECT.
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void parseField(LiveGift.PropEnterInfo propEnterInfo, String str, JsonParser jsonParser) throws IOException {
        // Names map one to one onto fields, except prop_bullet_bg_color and show_type, which fill
        // the camel-case fields. Other names are ignored, and values that are not scalars become
        // null.
        if ("prop_bullet_bg_color".equals(str)) {
            propEnterInfo.propBulletBgColor = jsonParser.getValueAsString(null);
        } else if ("icon".equals(str)) {
            propEnterInfo.icon = jsonParser.getValueAsString(null);
        } else if ("title".equals(str)) {
            propEnterInfo.title = jsonParser.getValueAsString(null);
        } else if ("show_type".equals(str)) {
            propEnterInfo.showType = jsonParser.getValueAsString(null);
        } else if ("avatar".equals(str)) {
            propEnterInfo.avatar = jsonParser.getValueAsString(null);
        } else if ("name".equals(str)) {
            propEnterInfo.name = jsonParser.getValueAsString(null);
        }
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void serialize(LiveGift.PropEnterInfo propEnterInfo, JsonGenerator jsonGenerator, boolean z) throws IOException {
        // With z false, the caller has opened the object and also closes it.
        if (z) {
            jsonGenerator.writeStartObject();
        }
        // Null fields are left out, so reading this output gives null for them again.
        if (propEnterInfo.propBulletBgColor != null) {
            jsonGenerator.writeStringField("prop_bullet_bg_color", propEnterInfo.propBulletBgColor);
        }
        if (propEnterInfo.icon != null) {
            jsonGenerator.writeStringField("icon", propEnterInfo.icon);
        }
        if (propEnterInfo.title != null) {
            jsonGenerator.writeStringField("title", propEnterInfo.title);
        }
        if (propEnterInfo.showType != null) {
            jsonGenerator.writeStringField("show_type", propEnterInfo.showType);
        }
        if (propEnterInfo.avatar != null) {
            jsonGenerator.writeStringField("avatar", propEnterInfo.avatar);
        }
        if (propEnterInfo.name != null) {
            jsonGenerator.writeStringField("name", propEnterInfo.name);
        }
        if (z) {
            jsonGenerator.writeEndObject();
        }
    }
}
