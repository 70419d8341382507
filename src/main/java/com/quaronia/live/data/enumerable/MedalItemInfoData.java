/*
 * Holds one medal entry for JSON binding: a nested MedalInfo, localized subtitle and rules text,
 * owned and in-use flags, and a count. The @JsonField names are the JSON keys the matching mapper
 * reads and writes.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class MedalItemInfoData extends BaseRespData {
    @JsonField(name = "medal_info")
    public MedalInfo medalInfo;
    @JsonField(name = "subtitle")
    public StringWithLan subTitle;
    @JsonField(name = "rules")
    public StringWithLan rule;
    @JsonField(name = "using")
    public boolean using;
    @JsonField(name = "have")
    public boolean have;
    @JsonField(name = "medal_num")
    public int medalNum;
    public boolean showBtn;

    @JsonObject
    public static class MedalInfo {
        @JsonField(name = "id")
        public String id;
        @JsonField(name = "name")
        public String name;
        @JsonField(name = "desc")
        public StringWithLan desc;
        @JsonField(name = "icon")
        public String icon;
        @JsonField(name = "icon_no_get")
        public String iconNoGet;
        @JsonField(name = "classify")
        public String classify;
    }
}
