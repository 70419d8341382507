/*
 * Response data with a "nextkey" string and a "shows" list of Show.Pojo, extending BaseRespData.
 * nextkey stays null when the key is absent.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

@JsonObject
public class PasterShows extends BaseRespData {
    @JsonField(name = "nextkey")
    public String nextkey;
    @JsonField(name = "shows")
    public List<Show.Pojo> shows;
}
