/*
 * Pairs a show flag with red packet info; only the packet has a getter, and the flag is read from
 * its field.
 */
package com.quaronia.live.live.event;

import com.quaronia.live.live.data.RedPacketInfo;

//更新红包
public class LiveUpdateRedPacketEvent {
    public boolean show;
    public RedPacketInfo redPacket;

    public LiveUpdateRedPacketEvent(boolean show, RedPacketInfo redPacket) {
        this.show = show;
        this.redPacket = redPacket;
    }

    public RedPacketInfo getRedPacket() {
        return redPacket;
    }
}
