package unnamed;

/**
 * One card of a horizontally sliding strip: the live, replay or card it shows. Each kind of card
 * is a subclass that fixes the type of its data.
 */
public class SlideItem<T> {

    public T data;
    /** The strip adapter's view type for this card; each kind of card sets its own. */
    public int type;

    public SlideItem(T data) {
        this.data = data;
    }

    public int getType() {
        return type;
    }
}
