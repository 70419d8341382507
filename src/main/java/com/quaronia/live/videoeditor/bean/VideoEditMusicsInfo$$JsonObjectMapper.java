/*
 * Converts VideoEditMusicsInfo to and from JSON with Jackson's streaming parser and generator,
 * following the LoganSquare mapper contract. The "data" key is handed to the MusicListEntity
 * mapper, and every other key goes to the BaseResponsePojo mapper, so inherited fields are filled
 * on the same object.
 */
package com.quaronia.live.videoeditor.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class VideoEditMusicsInfo$$JsonObjectMapper extends JsonMapper<VideoEditMusicsInfo> {
    /**
     * Both mappers are looked up once and shared by all calls.
     */
    private static final JsonMapper<BaseResponsePojo> baseResponseMapper = LoganSquare.mapperFor(BaseResponsePojo.class);
    private static final JsonMapper<VideoEditMusicsInfo.MusicListEntity> musicListEntityMapper = LoganSquare.mapperFor(VideoEditMusicsInfo.MusicListEntity.class);

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final VideoEditMusicsInfo parse(JsonParser jsonParser) throws IOException {
        VideoEditMusicsInfo videoEditMusicsInfo = new VideoEditMusicsInfo();
        // A fresh parser has no current token, so it is advanced once; a value that is not an
        // object is skipped and yields null.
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
            parseField(videoEditMusicsInfo, fieldName, jsonParser);
            // Skips the value when parseField left a nested object or array unread, such as one
            // under an unknown key. After a nested mapper has consumed its object, the current
            // token is an end token and this does nothing.
            jsonParser.skipChildren();
        }
        return videoEditMusicsInfo;
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final void parseField(VideoEditMusicsInfo videoEditMusicsInfo, String str, JsonParser jsonParser) throws IOException {
        if ("data".equals(str)) {
            videoEditMusicsInfo.musicData = musicListEntityMapper.parse(jsonParser);
        } else {
            baseResponseMapper.parseField(videoEditMusicsInfo, str, jsonParser);
        }
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final void serialize(VideoEditMusicsInfo videoEditMusicsInfo, JsonGenerator jsonGenerator, boolean z) throws IOException {
        // When z is false the caller has already opened the object; the base mapper call below
        // relies on this to add its fields into this one. A null musicData writes no "data" key.
        if (z) {
            jsonGenerator.writeStartObject();
        }
        if (videoEditMusicsInfo.musicData != null) {
            jsonGenerator.writeFieldName("data");
            musicListEntityMapper.serialize(videoEditMusicsInfo.musicData, jsonGenerator, true);
        }
        baseResponseMapper.serialize(videoEditMusicsInfo, jsonGenerator, false);
        if (z) {
            jsonGenerator.writeEndObject();
        }
    }
}
