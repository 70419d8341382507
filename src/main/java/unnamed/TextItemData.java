package unnamed;

/**
 * A plain text row of a feed list (FeedTextItemView). A field left at 0 or empty keeps what the
 * view showed before; textRes wins over text when both are set.
 */
public class TextItemData {
    public String text;
    public int textRes;
    public int textColor;
    public int backgroundRes;
}
