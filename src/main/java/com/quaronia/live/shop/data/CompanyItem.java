/*
 * JSON model of one name and value string pair, the element type of CompanyListData.list.
 */
package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class CompanyItem {

    @JsonField(name = "name")
    public String name;

    @JsonField(name = "value")
    public String value;

}
