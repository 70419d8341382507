/*
 * Event object carrying the data of one red packet that is to be opened.
 */
package com.quaronia.live.helpers.events;

import com.quaronia.live.data.enumerable.RedPacketData;

public class OpenRedPacketEvent {

    public RedPacketData redPacketData;

    public OpenRedPacketEvent(RedPacketData redPacketData) {
        this.redPacketData = redPacketData;
    }
}
