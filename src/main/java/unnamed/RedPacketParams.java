package unnamed;

/**
 * A red envelope sent in a live room, as the room shows it: the packet id and the live it
 * belongs to, how many envelopes it holds, and the sender's name, avatar, verified mark and VIP
 * medal.
 */
public class RedPacketParams {
    public long id;
    public long lid;
    public int count;
    public String name;
    public String avatar;
    public boolean verified;
    public String vipMedal;

    public RedPacketParams() {
    }

    /**
     * From the room message; absent numbers are 0 and an absent verified mark is false.
     */
    public static RedPacketParams fromRedPacket(RedPacket redPacket) {
        RedPacketParams params = new RedPacketParams();
        params.id = redPacket.packetId == null ? 0 : redPacket.packetId;
        params.lid = redPacket.cid == null ? 0 : redPacket.cid;
        params.count = redPacket.quantity == null ? 0 : redPacket.quantity;
        params.name = redPacket.userName;
        params.avatar = redPacket.userAvatar;
        params.verified = Boolean.TRUE.equals(redPacket.isVerified);
        return params;
    }

    @Override
    public String toString() {
        return "RedPacketParams{id=" + id + ", lid=" + lid + ", count=" + count + ", name=" + name + "}";
    }
}
