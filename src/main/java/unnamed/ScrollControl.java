package unnamed;

/**
 * A screen that remembers whether its list is scrolling, so views inside it can skip work (such
 * as tag animations) while it does.
 */
public interface ScrollControl {

    boolean isScroll();

    void setIsScroll(boolean isScroll);
}
