package unnamed;

import com.quaronia.live.live.data.RedPacketInfo;

/**
 * Tap on the red packet icon of a live room. type is "remain" while packets can still be grabbed
 * and "delay" during the countdown before they open; amount is the number of packets.
 */
public interface RedPacketClickListener {
    void onRedPacketClick(String type, RedPacketInfo.SenderUserInfo sender, long amount);
}
