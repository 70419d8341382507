/*
 * LinkBtnAdInfo exposes an ad flag and ad parameters through AdItem. Its nested Pojo is the JSON
 * shape that the generated mapper reads and writes.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Map;

import unnamed.AdParams;
import unnamed.AdItem;

public final class LinkBtnAdInfo implements AdItem {

	@Override
	public final boolean isAd() {
		// Only a value of exactly 1 counts as an ad. The default of 0, or any other number, does
		// not.
		return this.advertFlag == 1;
	}

	@Override
	public final AdParams getAdInfo() {
		return this.adInfo;
	}

	public int advertFlag;

	public AdParams adInfo;

    /**
     * The field names follow the snake_case JSON keys, and these fields are separate from the
     * outer class's advertFlag and adInfo.
     */
    @JsonObject
    public static class Pojo {
        @JsonField(name = "text")
        public String text;

        @JsonField(name = "url")
        public String url;

        @JsonField(name = "is_advert")
        public int isAdvert;

        @JsonField(name = "ad_info")
        public Map<String, String> adInfo;
    }

}
