/*
 * Response data with a "nextkey" string and a "notices" list of Notice.Pojo, extending
 * BaseRespData.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

@JsonObject
public class NoticeListData extends BaseRespData {
    /**
     * Starts as "", so a reply lacking the key leaves nextKey non-null.
     */
    @JsonField(name = "nextkey")
    public String nextKey = "";
    @JsonField(name = "notices")
    public List<Notice.Pojo> notices;
}
