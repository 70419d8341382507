package unnamed;

/**
 * A section title in the search results list (SearchResultTitleItemView): the text and the kind
 * of title, which sets its top padding (0 for 16dp, 1 for 24dp, other kinds none).
 */
public class TitleData {
    public String title;
    public int type;

    public TitleData(String title, int type) {
        this.title = title;
        this.type = type;
    }
}
