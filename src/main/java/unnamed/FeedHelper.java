package unnamed;

/**
 * Checks the feed makes before showing optional cards.
 */
public final class FeedHelper {

    private FeedHelper() {
    }

    /**
     * Recommended friends are picked for the signed-in user, so the card is offered only then.
     */
    public static boolean isRecommendFriendEnabled() {
        return LoginChecker.isLoggedIn();
    }
}
