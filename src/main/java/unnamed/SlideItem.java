package unnamed;

/**
 * One card of a horizontally sliding strip: the live, replay or card it shows. Each kind of card
 * is a subclass that fixes the type of its data.
 */
public class SlideItem<T> {

    public T data;

    public SlideItem(T data) {
        this.data = data;
    }
}
