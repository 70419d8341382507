/*
 * JSON model with an amount string, a nested StringWithLan tip and an isEnough flag; isEnough is
 * read and written through BooleanTypeConverter, as named in its annotation.
 */
package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.live.data.enumerable.StringWithLan;

import unnamed.BooleanTypeConverter;

@JsonObject
public class HonestAmount {

    @JsonField(name = "amount")
    public String amount;

    @JsonField(name = "amount_tip")
    public StringWithLan amountTip;

    @JsonField(name = "is_enough", typeConverter = BooleanTypeConverter.class)
    public boolean isEnough;
}
