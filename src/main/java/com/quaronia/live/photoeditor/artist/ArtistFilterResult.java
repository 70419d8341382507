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
}
