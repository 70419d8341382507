/*
 * Captures the full generic type TypedResponsePojo<RedPacketData> as a LoganSquare
 * ParameterizedType, so a response can be parsed into that wrapper. The RedPacketView reference is
 * stored but not read here.
 */
package com.quaronia.live.views;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.live.data.enumerable.RedPacketData;

public final class RedPacketView$2 extends ParameterizedType<TypedResponsePojo<RedPacketData>> {
    final RedPacketView redPacketView;

    public RedPacketView$2(RedPacketView redPacketView) {
        this.redPacketView = redPacketView;
    }
}
