package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.live.router.routers.RouteShowNew;

import java.util.regex.Pattern;

/**
 * Show links outside the app's own hosts: any uri whose path is "/show/<ids>" opens the show list
 * page, the same screen RouteShowNew opens for app uris. Router.init adds it after WebUrlHandler,
 * which takes every http and https link, so it sees links of other schemes.
 */
public class ShowRouteHandler extends RouteHandler {
    public static final Pattern SHOW_PATH = Pattern.compile("/show/([0-9,]+)$");

    private final RouteShowNew showRoute = new RouteShowNew();

    @Override
    public Intent handle(Uri uri) {
        showRoute.setRouterListener(listener);
        return showRoute.handle(uri);
    }

    @Override
    public boolean isMatched(Uri uri) {
        String path = uri == null ? null : uri.getPath();
        return path != null && SHOW_PATH.matcher(path).find();
    }

    /**
     * The host is not checked: links from any site qualify.
     */
    @Override
    public boolean isMatched(Uri uri, Pattern hostPattern) {
        return isMatched(uri);
    }
}
