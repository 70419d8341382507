/*
 * Response model whose "data" array holds items that each pair a url with a list of action
 * strings, with the base response fields inherited from BaseResponsePojo.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;

import java.util.List;

@JsonObject
public class NetTestInfo extends BaseResponsePojo {
    @JsonField(name = "data")
    public List<NetTestItemInfo> data;

    @JsonObject
    public static class NetTestItemInfo {
        @JsonField(name = "url")
        public String url;
        @JsonField(name = "action")
        public List<String> actionList;
    }
}
