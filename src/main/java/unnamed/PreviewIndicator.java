package unnamed;

/**
 * The page indicator of an image preview: which image of how many, as "2/5".
 */
public class PreviewIndicator {

    public String text(int position, int count) {
        return (position + 1) + "/" + count;
    }
}
