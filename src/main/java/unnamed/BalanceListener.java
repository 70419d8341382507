package unnamed;

/**
 * A lottery page that shows the game-coin balance. After an exchange the lottery container passes
 * the new balance to each of its added pages that implements this, so every page shows the same
 * count.
 */
public interface BalanceListener {
    void onGameCoinChanged(int value);
}
