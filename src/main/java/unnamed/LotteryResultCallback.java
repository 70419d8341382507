package unnamed;

/**
 * Told by the lottery sheet when a draw is finished (the sheet then closes) or is to be tried
 * again (the sheet stays open).
 */
public interface LotteryResultCallback {
    void onFinish();

    void onRetry();
}
