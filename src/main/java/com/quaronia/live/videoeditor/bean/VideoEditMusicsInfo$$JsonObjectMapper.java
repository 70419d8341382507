package com.quaronia.live.videoeditor.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;

import java.io.IOException;

import unnamed.aao;
import unnamed.aaq;
import unnamed.aas;

/**
 * Maps the response's "data" object. Every other key goes to the BaseResponsePojo mapper, so
 * inherited response fields are parsed into this same instance.
 */
public final class VideoEditMusicsInfo$$JsonObjectMapper extends JsonMapper<VideoEditMusicsInfo> {
    private static final JsonMapper<BaseResponsePojo> baseResponseMapper = LoganSquare.mapperFor(BaseResponsePojo.class);
    private static final JsonMapper<VideoEditMusicsInfo.MusicListEntity> musicListEntityMapper = LoganSquare.mapperFor(VideoEditMusicsInfo.MusicListEntity.class);

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final VideoEditMusicsInfo parse(aaq jsonParser) throws IOException {
        VideoEditMusicsInfo videoEditMusicsInfo = new VideoEditMusicsInfo();
        if (jsonParser.d() == null) {
            jsonParser.a();
        }
        // If the value is not a JSON object, the result is null rather than an empty instance.
        if (jsonParser.d() != aas.START_OBJECT) {
            jsonParser.b();
            return null;
        }
        while (jsonParser.a() != aas.END_OBJECT) {
            String fieldName = jsonParser.e();
            jsonParser.a();
            // parseField runs once per key. Keys the base mapper does not know are skipped.
            parseField(videoEditMusicsInfo, fieldName, jsonParser);
            jsonParser.b();
        }
        return videoEditMusicsInfo;
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final void parseField(VideoEditMusicsInfo videoEditMusicsInfo, String str, aaq jsonParser) throws IOException {
        if ("data".equals(str)) {
            videoEditMusicsInfo.musicData = musicListEntityMapper.parse(jsonParser);
        } else {
            baseResponseMapper.parseField(videoEditMusicsInfo, str, jsonParser);
        }
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final void serialize(VideoEditMusicsInfo videoEditMusicsInfo, aao jsonGenerator, boolean z) throws IOException {
        if (z) {
            jsonGenerator.c();
        }
        // A null musicData is left out of the output, not written as null.
        if (videoEditMusicsInfo.musicData != null) {
            jsonGenerator.a("data");
            musicListEntityMapper.serialize(videoEditMusicsInfo.musicData, jsonGenerator, true);
        }
        // Gets false so the base fields are added inside this object instead of opening one of
        // their own.
        baseResponseMapper.serialize(videoEditMusicsInfo, jsonGenerator, false);
        if (z) {
            jsonGenerator.d();
        }
    }
}
