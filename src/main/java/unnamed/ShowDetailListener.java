package unnamed;

import java.util.List;

import org.json.JSONObject;

/**
 * A host that opens the detail pages of a list of shows, starting at position.
 */
public interface ShowDetailListener {

    void onViewShowDetail(List shows, int position, PageType pageType, JSONObject extra);
}
