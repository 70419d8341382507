/*
 * Supplies the Wire protobuf body that BaseMessage.getBinaryData serializes and frames.
 */
package com.quaronia.socketv2.data;

import com.squareup.wire.Message;

public interface IEncoder {
    Message encode();
}
