/*
 * Reads and writes one music item as a flat JSON object of cover, id, name and url. parse drives a
 * field loop that calls parseField for each key and skips whatever value it leaves unread. Unknown
 * keys are ignored, and a value that is not an object makes parse return null.
 */
package com.quaronia.live.videoeditor.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class VideoEditMusicsInfo$MusicItemInfo$$JsonObjectMapper extends JsonMapper<VideoEditMusicsInfo.MusicItemInfo> {
    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final VideoEditMusicsInfo.MusicItemInfo parse(JsonParser jsonParser) throws IOException {
        VideoEditMusicsInfo.MusicItemInfo musicItemInfo = new VideoEditMusicsInfo.MusicItemInfo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(musicItemInfo, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return musicItemInfo;
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final void parseField(VideoEditMusicsInfo.MusicItemInfo musicItemInfo, String str, JsonParser jsonParser) throws IOException {
        // getValueAsString with a null default gives null when the token is not a scalar value,
        // such as JSON null or a nested object.
        if ("cover".equals(str)) {
            musicItemInfo.cover = jsonParser.getValueAsString((String) null);
            return;
        }
        if ("id".equals(str)) {
            // getValueAsLong converts numeric strings and gives 0 when the value cannot be
            // converted.
            musicItemInfo.id = jsonParser.getValueAsLong();
        } else if ("name".equals(str)) {
            musicItemInfo.name = jsonParser.getValueAsString((String) null);
        } else if ("url".equals(str)) {
            musicItemInfo.url = jsonParser.getValueAsString((String) null);
        }
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final void serialize(VideoEditMusicsInfo.MusicItemInfo musicItemInfo, JsonGenerator jsonGenerator, boolean z) throws IOException {
        if (z) {
            jsonGenerator.writeStartObject();
        }
        if (musicItemInfo.cover != null) {
            jsonGenerator.writeStringField("cover", musicItemInfo.cover);
        }
        // id is a primitive and is always written, so a missing id round-trips as 0; the string
        // fields are left out when null.
        jsonGenerator.writeNumberField("id", musicItemInfo.id);
        if (musicItemInfo.name != null) {
            jsonGenerator.writeStringField("name", musicItemInfo.name);
        }
        if (musicItemInfo.url != null) {
            jsonGenerator.writeStringField("url", musicItemInfo.url);
        }
        if (z) {
            jsonGenerator.writeEndObject();
        }
    }
}
