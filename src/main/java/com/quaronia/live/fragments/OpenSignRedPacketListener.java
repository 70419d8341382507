package com.quaronia.live.fragments;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.live.data.enumerable.RedPacketData;

/**
 * Turns a typed red-packet API response into its RedPacketData payload. A non-zero response code
 * becomes a thrown exception instead. Both onTransform overloads cast the response and share the
 * same extraction.
 */
final class OpenSignRedPacketListener extends RxApiTaskListener {
    final OpenSignRedPacketDialogFragment fragment;

    OpenSignRedPacketListener(OpenSignRedPacketDialogFragment fragment, ParameterizedType type) {
        super(type);
        this.fragment = fragment;
    }

    @Override
    public final Object onTransform(BaseResponsePojo pojo) throws Throwable {
        return extractRedPacketData((TypedResponsePojo<RedPacketData>) pojo);
    }

    @Override
    public final Object onTransform(Object pojo) throws Throwable {
        return extractRedPacketData((TypedResponsePojo<RedPacketData>) pojo);
    }

    private static RedPacketData extractRedPacketData(TypedResponsePojo<RedPacketData> response) throws Throwable {
        // A zero code means success; for example, a code of 3 throws "Error code : 3" and no data
        // is returned.
        if (response.code != 0) {
            throw new Exception("Error code : " + response.code);
        } else {
            return response.data;
        }
    }
}
