package unnamed;

/**
 * What an avatar view needs to draw a user's head: the image, the verified badge and the VIP medal.
 * It is also an item of a row of avatars (a like row), drawn from the same image, at the row's
 * start and not limited to feeds unless an implementation says so.
 */
public interface AvatarInfo extends AvatarItem {
    String getAvatar();

    @Override
    default String getAvatarUrl() {
        return getAvatar();
    }

    @Override
    default boolean isVisibleInFeed() {
        return false;
    }

    @Override
    default int getIndex() {
        return 0;
    }

    boolean getVerified();

    int getVerifyType();

    String getVipMedal();
}
