/*
 * Reads and writes LiveConfig. Its two nested objects go to their own LoganSquare mappers, and
 * every other key goes to the BaseRespData mapper, which handles the inherited fields. parse uses
 * the same key loop as the other generated mappers. serialize writes each nested object only when
 * it is set, then writes the base fields into the same JSON object.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class LiveConfig$$JsonObjectMapper extends JsonMapper<LiveConfig> {
    /**
     * Each mapper is resolved once through LoganSquare.mapperFor and reused on every call.
     */
    public static final JsonMapper<BaseRespData> BASE_RESP_DATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseRespData.class);
    public static final JsonMapper<MixConfig> MIX_CONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(MixConfig.class);
    public static final JsonMapper<PublishConfig> PUBLISH_CONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(PublishConfig.class);

    @Override
    public LiveConfig parse(JsonParser jsonParser) throws IOException {
        LiveConfig liveConfig = new LiveConfig();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                jsonParser.nextToken();
                parseField(liveConfig, fieldName, jsonParser);
                jsonParser.skipChildren();
            }
            return liveConfig;
        }
        jsonParser.skipChildren();
        return null;
    }

    @Override
    public void parseField(LiveConfig liveConfig, String str, JsonParser jsonParser) throws IOException {
        if ("mix_size".equals(str)) {
            // The parser sits on the nested value's first token, and the nested parse consumes
            // everything through its END_OBJECT, so the outer skipChildren has nothing left to
            // skip.
            liveConfig.mixSize = MIX_CONFIG__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("publish_config".equals(str)) {
            liveConfig.publishConfig = PUBLISH_CONFIG__JSONOBJECTMAPPER.parse(jsonParser);
        } else {
            // Any other key goes to the base mapper, which reads the inherited response fields.
            BASE_RESP_DATA__JSONOBJECTMAPPER.parseField(liveConfig, str, jsonParser);
        }
    }

    @Override
    public void serialize(LiveConfig liveConfig, JsonGenerator jsonGenerator, boolean z) throws IOException {
        if (z) {
            jsonGenerator.writeStartObject();
        }
        if (liveConfig.mixSize != null) {
            jsonGenerator.writeFieldName("mix_size");
            MIX_CONFIG__JSONOBJECTMAPPER.serialize(liveConfig.mixSize, jsonGenerator, true);
        }
        if (liveConfig.publishConfig != null) {
            jsonGenerator.writeFieldName("publish_config");
            PUBLISH_CONFIG__JSONOBJECTMAPPER.serialize(liveConfig.publishConfig, jsonGenerator, true);
        }
        // false stops the base mapper from opening a second object, so its fields go inside this
        // one, after mix_size and publish_config.
        BASE_RESP_DATA__JSONOBJECTMAPPER.serialize(liveConfig, jsonGenerator, false);
        if (z) {
            jsonGenerator.writeEndObject();
        }
    }
}
