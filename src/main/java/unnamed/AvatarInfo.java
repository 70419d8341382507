package unnamed;

/**
 * What an avatar view needs to draw a user's head: the image, the verified badge and the VIP medal.
 */
public interface AvatarInfo {
    String getAvatar();

    boolean getVerified();

    int getVerifyType();

    String getVipMedal();
}
