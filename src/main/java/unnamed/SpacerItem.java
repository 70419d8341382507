package unnamed;

/**
 * The row that heads a first page of the feed; the feed adapter shows its story entrance there.
 */
public class SpacerItem extends ListItem {

    public SpacerItem(StoryData data) {
        this.data = data;
    }
}
