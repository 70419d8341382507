package unnamed;

/**
 * What an avatar view shows of someone: the picture, the verified badge and its kind, and the VIP
 * medal.
 */
public interface Shareable {

    String getAvatar();

    boolean getVerified();

    int getVerifyType();

    String getVipMedal();
}
