/*
 * Models a discovery page response with a nested shows object and a paging key that may arrive as
 * nextkey or next.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.live.discovery.data.DiscoverShows;

@JsonObject
public class DiscoverIndexPage extends BaseRespData {

    @JsonField(name = {"nextkey", "next"})
    public String nextkey = "";

    @JsonField(name = "shows")
    public DiscoverShows.Pojo discoverShowsPojo;
}
