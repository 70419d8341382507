/*
 * Data holder for a list of MedalItemInfoData.MedalInfo, read from the medal_list key by its
 * LoganSquare mapper.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class UserMedalPavilionInfo {

    @JsonField(name = "medal_list")
    public List<MedalItemInfoData.MedalInfo> medalInfoList;
}
