/*
 * RxApiTaskListener that unwraps a TypedResponsePojo<RedPacketData>, using the ParameterizedType
 * the caller supplies, such as RedPacketView$2, for parsing. Both onTransform overloads cast their
 * argument and pass it to transform. transform either throws or returns the payload.
 */
package com.quaronia.live.views;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.live.data.enumerable.RedPacketData;

public final class RedPacketView$3 extends RxApiTaskListener {
    final RedPacketView redPacketView;

    public RedPacketView$3(RedPacketView redPacketView, ParameterizedType parameterizedType) {
        super(parameterizedType);
        this.redPacketView = redPacketView;
    }

    @Override
    public final Object onTransform(BaseResponsePojo basePojo) throws Throwable {
        // An argument that is not a TypedResponsePojo fails here with ClassCastException.
        return transform((TypedResponsePojo) basePojo);
    }

    @Override
    public final Object onTransform(Object basePojo) throws Throwable {
        return transform((TypedResponsePojo) basePojo);
    }

    // Fails on a non-zero response code, otherwise yields the payload
    private static RedPacketData transform(TypedResponsePojo<RedPacketData> typedPojo) throws Throwable {
        if (typedPojo.code != 0) {
            // For example, code 3 gives the message "Error code : 3".
            throw new Exception("Error code : " + typedPojo.code);
        }
        // A code of 0 returns data as it is, even when it is null.
        return typedPojo.data;
    }
}
