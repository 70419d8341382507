package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Map;

import unnamed.AdInfo;
import unnamed.Advertisable;

/**
 * Advertisable view of a link button. Pojo holds the wire shape; the outer fields carry no JSON
 * annotations.
 */
public final class LinkBtnAdInfo implements Advertisable {

	@Override
	public final boolean isAdvert() {
		// Only the exact value 1 counts as an advert; 0, 2 or -1 all give false.
		return this.advertFlag == 1;
	}

	@Override
	public final AdInfo getAdInfo() {
		return this.adInfo;
	}

	public int advertFlag;

	public AdInfo adInfo;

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
