package unnamed;

/**
 * Something that knows the page it shows and the page the user came from, for page logs.
 */
public interface IPageMsg {
    String getCurrentPage();

    void setCurrentPage(String page);

    String getPreviousPage();

    void setPreviousPage(String page);
}
