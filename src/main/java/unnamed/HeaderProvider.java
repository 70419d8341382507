package unnamed;

import java.util.Map;

/**
 * Gives the extra request headers for a URL that the video proxy fetches.
 */
public interface HeaderProvider {
    Map<String, String> addHeaders(String url);
}
