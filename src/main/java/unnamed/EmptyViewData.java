package unnamed;

/**
 * Payload of the gift ranking list's empty row (RankingEmptyView): the text it shows and the
 * size, in px, the empty block takes in the list.
 */
public class EmptyViewData {
    public int height;
    public String title;

    /** The block's size in px; RankingEmptyView applies it to its container as the height. */
    public void setWidth(int width) {
        this.height = width;
    }

    public void setText(String text) {
        this.title = text;
    }
}
