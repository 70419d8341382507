package unnamed;

/**
 * The row under the last comment of a detail list. While it is the first visible row the detail
 * page hides its comment input.
 */
public class CommentFooterItem extends ChatItem {

    public CommentFooterItem(int viewType, Object data) {
        super(viewType, data);
    }
}
