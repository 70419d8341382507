/*
 * Model for one page of an anchor list response, holding a paging key, a type string and the
 * parsed AnchorListData entries.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;

@JsonObject
public class LinkList {
    @JsonField(name = "next_key")
    String nextKey;
    @JsonField(name = "type")
    String type;
    @JsonField(name = "userinfos")
    public ArrayList<AnchorListData> userInfos;

    public LinkList() {
    }
}
