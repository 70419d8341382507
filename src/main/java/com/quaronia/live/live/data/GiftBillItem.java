/*
 * Holds one gift bill row, with text, rank, total coin count and user bound to JSON, plus two
 * fields that are set only in code.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.live.data.enumerable.User;

@JsonObject
public class GiftBillItem {
    @JsonField(name = "content")
    public String content;

    @JsonField(name = "rank")
    public int rank;

    @JsonField(name = "total_ncoin")
    public int totalNcoin;

    @JsonField(name = "user_info")
    public User.Pojo userInfo;

    /**
     * Starts at 1 for every new instance, parsed ones included, since the JSON mapper never sets
     * it.
     */
    @BillType
    public int billType = 1;

    public String extra;
}
