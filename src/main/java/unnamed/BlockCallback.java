package unnamed;

/**
 * The answer to a story block or unblock request: whether it worked and whether the user's story
 * is now blocked; or the failure when no answer arrived.
 */
public interface BlockCallback {

    void onResult(boolean isSuccess, boolean storyVisible);

    void onError(Throwable throwable);
}
