/*
 * Holds a PK result response, with each field's JSON key given by its annotation, and nests two
 * vitality counts in PkInfo. The parent mapper reads and writes the inherited BaseRespData fields.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class LivePkResultOld extends BaseRespData {
    @JsonField(name = {"result"})
    public String result;
    @JsonField(name = {"end"})
    public String end;
    @JsonField(name = {"part1_remain_time"})
    public int part1RemainTime;
    @JsonField(name = {"part2_remain_time"})
    public int part2RemainTime;
    @JsonField(name = {"is_show_pk_level"})
    public boolean showPkLevel;
    @JsonField(name = {"left_pk_level"})
    public int leftPkLevel;
    @JsonField(name = {"right_pk_level"})
    public int rightPkLevel;
    /**
     * Stays null when the response has no pk_info or its value is not an object.
     */
    @JsonField(name = {"pk_info"})
    public PkInfo pkInfo;

    @JsonObject
    public static class PkInfo {
        @JsonField(name = {"vitality"})
        public int vitality;
        @JsonField(name = {"other_vitality"})
        public int otherVitality;
    }
}
