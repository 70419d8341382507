/*
 * A list of anchor items and a next_key string added to the fields of BaseRespData; both are
 * optional in the JSON.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.ArrayList;

@JsonObject
public class LiveLinkAnchorListData extends BaseRespData {
    @JsonField(name = "list")
    public ArrayList<LiveLinkAnchorItem> list;

    /**
     * Stays empty, not null, until parsing sets it.
     */
    @JsonField(name = "next_key")
    public String nextKey = "";
}
