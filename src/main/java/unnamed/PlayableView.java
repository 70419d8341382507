package unnamed;

/**
 * A card that plays media as its page comes and goes: shown on screen, the page moved on, or the
 * page hidden.
 */
public interface PlayableView {
    void onShown();

    void onPageChanged();

    void onPageHidden();
}
