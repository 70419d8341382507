/*
 * Plain data holders for a music list response, read and written by the LoganSquare mappers for
 * the response, its paged list and each item.
 */
package com.quaronia.live.videoeditor.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;

import java.io.Serializable;
import java.util.List;

/**
 * 视频编辑音乐
 */
@JsonObject
public class VideoEditMusicsInfo extends BaseResponsePojo implements Serializable {
    @JsonField(name = "data")
    public MusicListEntity musicData;

    @JsonObject
    public static class MusicListEntity extends BaseNextKeyListPojo {
        @JsonField(name = "list")
        public List<MusicItemInfo> musicItems;
    }

    @JsonObject
    public static class MusicItemInfo {
        @JsonField(name = "cover")
        public String cover;

        @JsonField(name = "id")
        public long id;

        @JsonField(name = "name")
        public String name;

        @JsonField(name = "url")
        public String url;

        public boolean selected = false;
    }
}
