/*
 * Entry-point data for store management: a title, a status, a localized status description and an
 * agreement string, each bound to the JSON key of the same name.
 */
package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.live.data.enumerable.StringWithLan;

@JsonObject
public class StoreManagementEntrance {
    //标题
    @JsonField(name = "title")
    public String title;

    //状态
    @JsonField(name = "status")
    public String status;

    //状态描述
    @JsonField(name = "status_desc")
    public StringWithLan statusDesc;

    /**
     * Bound to "agreement"; like the other fields it is omitted from output when null.
     */
    @JsonField(name = "agreement")
    public String agreement;
}
