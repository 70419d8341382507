/*
 * Response model that adds a nextkey string and a list of Show.Pojo entries to the fields
 * inherited from BaseRespData.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.ArrayList;

@JsonObject
public class UserLikeShows extends BaseRespData {

    @JsonField(name = "nextkey")
    public String nextkey;

    /**
     * Declared as ArrayList because the mapper assigns the ArrayList it builds.
     */
    @JsonField(name = "shows")
    public ArrayList<Show.Pojo> shows;
}
