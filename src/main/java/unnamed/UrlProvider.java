package unnamed;

import java.util.List;

/**
 * Gives the image URLs of one list item that are worth fetching before the item is shown.
 * prepare works them out; getUrls then returns them (null or empty when there are none).
 */
public interface UrlProvider<T> {
    void prepare(boolean highRes);

    List<String> getUrls();
}
