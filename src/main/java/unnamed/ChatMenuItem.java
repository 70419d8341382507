package unnamed;

/**
 * One entry of the chat menu panel: the id reported on click, its icon and its label.
 */
public class ChatMenuItem {
    public final int itemId;
    public final int iconRes;
    public final String label;

    public ChatMenuItem(int itemId, int iconRes, String label) {
        this.itemId = itemId;
        this.iconRes = iconRes;
        this.label = label;
    }

}
