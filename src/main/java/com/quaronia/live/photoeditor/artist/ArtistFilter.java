/*
 * Holds one artist filter's id, name and cover picture url, and declares the nested JSON shapes
 * for reading a filter list: FilterResult wraps a PojoList, which holds the filters as Pojo
 * entries. fromPojo copies a parsed Pojo into a plain ArtistFilter.
 */
package com.quaronia.live.photoeditor.artist;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

public final class ArtistFilter {
    public String coverPic;
    public int filterId;
    public String filterName;

    @JsonObject
    public static class FilterResult {
        @JsonField(name = "data")
        public PojoList data;
    }

    @JsonObject
    public static class Pojo {
        @JsonField(name = "cover_pic")
        public String coverPic;
        @JsonField(name = "filter_id")
        public int filterId;
        @JsonField(name = "filter_name")
        public String filterName;
    }

    @JsonObject
    public static class PojoList {
        @JsonField(name = "filters")
        public List<Pojo> filters;
    }

    /**
     * Copies the three fields one by one; a null pojo throws NullPointerException.
     */
    public static ArtistFilter fromPojo(Pojo pojo) {
        ArtistFilter filter = new ArtistFilter();
        filter.filterId = pojo.filterId;
        filter.filterName = pojo.filterName;
        filter.coverPic = pojo.coverPic;
        return filter;
    }
}
