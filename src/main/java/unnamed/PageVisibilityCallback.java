package unnamed;

/**
 * A page inside a pager that is told when it comes on screen and when it leaves.
 */
public interface PageVisibilityCallback {

    void onPageVisible();

    void onPageInvisible();

    void setPageVisible(boolean visible);
}
