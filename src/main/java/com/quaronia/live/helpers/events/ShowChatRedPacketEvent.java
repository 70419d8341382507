/*
 * Holds two public flags, set by the constructor: whether to show a red packet and whether to show
 * its badge.
 */
package com.quaronia.live.helpers.events;

public class ShowChatRedPacketEvent {
    public boolean showRedPacket;
    public boolean showBadge;

    public ShowChatRedPacketEvent(boolean showRedPacket, boolean showBadge) {
        this.showRedPacket = showRedPacket;
        this.showBadge = showBadge;
    }
}
