package unnamed;

/** A section title row of the sticker grid, with an optional subtitle. */
public class PlaceholderItem extends ListItem {

    public String title;
    public String subtitle;

    public PlaceholderItem() {
        super(ItemType.TITLE);
    }
}
