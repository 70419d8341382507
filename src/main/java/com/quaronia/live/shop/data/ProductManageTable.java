/*
 * One table entry with a title, a status and a count; count defaults to 0 when absent, and the
 * strings to null.
 */
package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ProductManageTable {
    @JsonField(name = "title")
    public String title;
    @JsonField(name = "count")
    public int count;
    @JsonField(name = "status")
    public String status;
}
