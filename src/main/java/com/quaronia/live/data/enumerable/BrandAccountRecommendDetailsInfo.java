/*
 * Plain holder for the "nextkey" string and the "shows" list. LoganSquare maps each field to the
 * JSON key named in its annotation.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class BrandAccountRecommendDetailsInfo {
    @JsonField(name = "nextkey")
    public String nextKey;
    @JsonField(name = "shows")
    public List<Show.Pojo> showPojoList;
}
