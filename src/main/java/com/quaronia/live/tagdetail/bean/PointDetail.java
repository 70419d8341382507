/*
 * Holds the list of point entries read from and written to the JSON key point_info.
 */
package com.quaronia.live.tagdetail.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

public final class PointDetail {
    @JsonObject
    public static class Pojo {
        @JsonField(name = "point_info")
        public List<PointInfo.Pojo> pointInfo;
    }
}
