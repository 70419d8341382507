package unnamed;

/**
 * The data a tag card row is bound with: the card's TagItem.
 */
public class TagItemHolder {
    public final TagItem item;

    public TagItemHolder(TagItem item) {
        this.item = item;
    }
}
