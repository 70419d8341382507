package unnamed;

import android.content.Context;

import com.quaronia.live.data.enumerable.Show;

import java.util.List;

import org.json.JSONObject;

/**
 * Opens the show detail pages over a list of shows, starting at one of them.
 */
public class ShowDetailHelper {

    /**
     * The list is handed to the detail page through the show list uri; extra goes with it as the
     * detail page's extra parameters and pageType names the page the list came from.
     */
    public static void show(Context context, List<Show> shows, int index, PageType pageType, JSONObject extra) {
        Router.routeUriWithContext(Router.buildShowListUri(shows, index, extra, pageType), context);
    }
}
