/*
 * Holds three JSON values as strings; the fields are package-private, so only code in this package
 * can read or set them.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class LiveFreeGiftCallbackData {

    @JsonField(name = "show_share")
    String showShare;

    @JsonField(name = "add_free_gift")
    String addFreeGift;

    @JsonField(name = "gift_remain")
    String giftRemain;
}
