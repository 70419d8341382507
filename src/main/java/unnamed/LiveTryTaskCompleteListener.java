package unnamed;

/**
 * Told when the anchor finishes the trial live task shown by TryLiveTaskView.
 */
public interface LiveTryTaskCompleteListener {
    void onLiveTryTaskComplete();
}
