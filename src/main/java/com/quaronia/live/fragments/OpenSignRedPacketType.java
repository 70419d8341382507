package com.quaronia.live.fragments;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.live.data.enumerable.RedPacketData;

/**
 * Type token for a TypedResponsePojo carrying RedPacketData, holding a reference to its red-packet
 * dialog fragment.
 */
final class OpenSignRedPacketType extends ParameterizedType<TypedResponsePojo<RedPacketData>> {
    final OpenSignRedPacketDialogFragment fragment;

    OpenSignRedPacketType(OpenSignRedPacketDialogFragment fragment) {
        super();
        this.fragment = fragment;
    }

}
