/*
 * Maps the paged list wrapper: the "list" key becomes a list of MusicItemInfo built by the item
 * mapper. All other keys go to the BaseNextKeyListPojo mapper, so inherited paging fields land on
 * the same object. parse walks the object field by field, and serialize writes the list before the
 * inherited fields inside one object.
 */
package com.quaronia.live.videoeditor.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class VideoEditMusicsInfo$MusicListEntity$$JsonObjectMapper extends JsonMapper<VideoEditMusicsInfo.MusicListEntity> {
    private static final JsonMapper<BaseNextKeyListPojo> baseNextKeyListMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
    private static final JsonMapper<VideoEditMusicsInfo.MusicItemInfo> musicItemInfoMapper = LoganSquare.mapperFor(VideoEditMusicsInfo.MusicItemInfo.class);

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final VideoEditMusicsInfo.MusicListEntity parse(JsonParser jsonParser) throws IOException {
        VideoEditMusicsInfo.MusicListEntity musicListEntity = new VideoEditMusicsInfo.MusicListEntity();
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
            parseField(musicListEntity, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return musicListEntity;
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final void parseField(VideoEditMusicsInfo.MusicListEntity musicListEntity, String str, JsonParser jsonParser) throws IOException {
        if ("list".equals(str)) {
            // A JSON null or any non-array value sets musicItems to null rather than to an empty
            // list; an empty array gives an empty list.
            if (jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
                musicListEntity.musicItems = null;
                return;
            }
            ArrayList<VideoEditMusicsInfo.MusicItemInfo> arrayList = new ArrayList<>();
            // Each nextToken moves to the start of the next element. The item mapper returns null
            // for an element that is not an object, and that null is added, so the list can hold
            // null entries.
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                arrayList.add(musicItemInfoMapper.parse(jsonParser));
            }
            musicListEntity.musicItems = arrayList;
            return;
        }
        baseNextKeyListMapper.parseField(musicListEntity, str, jsonParser);
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final void serialize(VideoEditMusicsInfo.MusicListEntity musicListEntity, JsonGenerator jsonGenerator, boolean z) throws IOException {
        if (z) {
            jsonGenerator.writeStartObject();
        }
        List<VideoEditMusicsInfo.MusicItemInfo> list = musicListEntity.musicItems;
        if (list != null) {
            jsonGenerator.writeFieldName("list");
            jsonGenerator.writeStartArray();
            for (VideoEditMusicsInfo.MusicItemInfo musicItemInfo : list) {
                // Null entries are skipped, so a list parsed with nulls serializes shorter:
                // [{...}, 5] reads as two entries and writes back as one.
                if (musicItemInfo != null) {
                    musicItemInfoMapper.serialize(musicItemInfo, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // Passing false keeps the base mapper from opening a second object, so its fields join
        // this one.
        baseNextKeyListMapper.serialize(musicListEntity, jsonGenerator, false);
        if (z) {
            jsonGenerator.writeEndObject();
        }
    }
}
