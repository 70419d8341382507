package com.quaronia.live.videoeditor.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.aao;
import unnamed.aaq;
import unnamed.aas;

/**
 * Maps one track object. Unknown keys are ignored. selected is never read or written.
 */
public final class VideoEditMusicsInfo$MusicItemInfo$$JsonObjectMapper extends JsonMapper<VideoEditMusicsInfo.MusicItemInfo> {
    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final VideoEditMusicsInfo.MusicItemInfo parse(aaq jsonParser) throws IOException {
        VideoEditMusicsInfo.MusicItemInfo musicItemInfo = new VideoEditMusicsInfo.MusicItemInfo();
        if (jsonParser.d() == null) {
            jsonParser.a();
        }
        // If the value is not an object, null is returned, and the list mapper stores that null as
        // a list entry.
        if (jsonParser.d() != aas.START_OBJECT) {
            jsonParser.b();
            return null;
        }
        while (jsonParser.a() != aas.END_OBJECT) {
            String fieldName = jsonParser.e();
            jsonParser.a();
            parseField(musicItemInfo, fieldName, jsonParser);
            jsonParser.b();
        }
        return musicItemInfo;
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final void parseField(VideoEditMusicsInfo.MusicItemInfo musicItemInfo, String str, aaq jsonParser) throws IOException {
        if ("cover".equals(str)) {
            musicItemInfo.cover = jsonParser.a((String) null);
            return;
        }
        if ("id".equals(str)) {
            // A missing id leaves the default 0.
            musicItemInfo.id = jsonParser.n();
        } else if ("name".equals(str)) {
            musicItemInfo.name = jsonParser.a((String) null);
        } else if ("url".equals(str)) {
            musicItemInfo.url = jsonParser.a((String) null);
        }
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final void serialize(VideoEditMusicsInfo.MusicItemInfo musicItemInfo, aao jsonGenerator, boolean z) throws IOException {
        if (z) {
            jsonGenerator.c();
        }
        if (musicItemInfo.cover != null) {
            jsonGenerator.a("cover", musicItemInfo.cover);
        }
        // id is a primitive, so it is always written, even when it is 0. The string fields are
        // written only when they are non-null.
        jsonGenerator.a("id", musicItemInfo.id);
        if (musicItemInfo.name != null) {
            jsonGenerator.a("name", musicItemInfo.name);
        }
        if (musicItemInfo.url != null) {
            jsonGenerator.a("url", musicItemInfo.url);
        }
        if (z) {
            jsonGenerator.d();
        }
    }
}
