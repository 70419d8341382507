/*
 * Response holding two flags and a gift_remain text on top of the BaseRespData fields. The flags
 * go through BooleanTypeConverter rather than being read as plain JSON booleans.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import unnamed.BooleanTypeConverter;

@JsonObject
public class LiveShareCallbackData extends BaseRespData {
    @JsonField(name = {"add_free_gift"}, typeConverter = BooleanTypeConverter.class)
    public boolean addFreeGift;
    @JsonField(name = {"gift_remain"})
    public String giftRemain;
    @JsonField(name = {"show_share"}, typeConverter = BooleanTypeConverter.class)
    public boolean showShare;
}
