/*
 * A rank number and a URL string read from the "rank" and "url" keys; unlike the other types here
 * it is neither a BaseRespData nor a Parcelable.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class RankListData {

    @JsonField(name = "rank")
    public int rank;
    @JsonField(name = "url")
    public String url;

    public int getRank() {
        return rank;
    }

    public String getUrl() {
        return url;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
