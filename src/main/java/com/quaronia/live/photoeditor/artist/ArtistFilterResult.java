package com.quaronia.live.photoeditor.artist;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Result for one applied filter. filterId is 0 when the key is absent.
 */
@JsonObject
public class ArtistFilterResult {
    @JsonField(name = "tpl_request_id")
    public String tplRequestId;
    @JsonField(name = "filter_id")
    public int filterId;
    @JsonField(name = "pic_url")
    public String picUrl;

    /**
     * Set by unnamed.ArtistFilterLoader, not read from JSON: the request this result answers and
     * the local file of the styled picture (null until downloaded).
     */
    public Source source;
    public String filterPath;

    /**
     * One artist-filter request: the uploaded photo's url (null for a result from the cache), the
     * filter index and the key of the editor state that asked.
     */
    public static class Source {
        public final String sourceUrl;
        public final int index;
        public final String artistKey;

        public Source(String sourceUrl, int index, String artistKey) {
            this.sourceUrl = sourceUrl;
            this.index = index;
            this.artistKey = artistKey;
        }
    }
}
