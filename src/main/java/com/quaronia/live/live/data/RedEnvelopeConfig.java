/*
 * Limits and entry-visibility switches for sending red envelopes, filled from JSON by the
 * generated mapper. The field initializers are the values kept for any key missing from the
 * payload, and one shared config can be stored through setInstance.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import unnamed.BooleanTypeConverter;

@JsonObject
public class RedEnvelopeConfig {
    /**
     * Null until setInstance is called, so readers must handle a missing config.
     */
    public static RedEnvelopeConfig instance;

    /**
     * 最小发送金额
     */
    @JsonField(name = "min_amount")
    public int minAmount = 99;
    /**
     * 最大发送金额
     */
    @JsonField(name = "max_amount")
    public int maxAmount = 99999;
    /**
     * 最小发送数量
     */
    @JsonField(name = "min_quantity")
    public int minQuantity = 10;
    /**
     * 最大发送数量
     */
    @JsonField(name = "max_quantity")
    public int maxQuantity = 100;
    /**
     * Default 5 when the payload has no "delay" key.
     */
    @JsonField(name = "delay")
    public int delay = 5;
    /**
     * 主播红包入口可见性
     */
    @JsonField(name = "anchor_visibility", typeConverter = BooleanTypeConverter.class)
    public boolean anchorVisibility = true;
    @JsonField(name = "audience_visibility", typeConverter = BooleanTypeConverter.class)
    public boolean audienceVisibility = true;

    public static void setInstance(RedEnvelopeConfig instance) {
        RedEnvelopeConfig.instance = instance;
    }
}
