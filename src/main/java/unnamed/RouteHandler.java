package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.quaronia.router.core.Route;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One app uri -> one screen. The path pattern comes from the class's {@link Route} annotation;
 * {@link #handle} builds the Intent of the screen, with the context given by the router.
 */
public abstract class RouteHandler {
    /**
     * Compiled from the @Route value; null for a handler without the annotation, which then
     * decides by {@link #isMatched(Uri)} alone.
     */
    public final Pattern pattern;

    /**
     * Set by the router just before {@link #handle} is called.
     */
    public ContextSupplier listener;

    public RouteHandler() {
        Route route = getClass().getAnnotation(Route.class);
        pattern = (route == null || TextUtils.isEmpty(route.value())) ? null : Pattern.compile(route.value());
    }

    /**
     * Returns the Intent that opens the screen for the uri, or null when it cannot be built.
     */
    public abstract Intent handle(Uri uri);

    public void setRouterListener(ContextSupplier listener) {
        this.listener = listener;
    }

    /**
     * The path (without query) contains a match of the route pattern.
     */
    public boolean isMatched(Uri uri) {
        if (pattern == null || uri == null) {
            return false;
        }
        String path = uri.getPath();
        return path != null && pattern.matcher(path).find();
    }

    /**
     * The host is one of the app's (hostPattern) and the path matches the route pattern.
     */
    public boolean isMatched(Uri uri, Pattern hostPattern) {
        if (uri == null) {
            return false;
        }
        String host = uri.getHost();
        if (host == null || !hostPattern.matcher(host).matches()) {
            return false;
        }
        return isMatched(uri);
    }

    /**
     * The first group of the route pattern read as a number, e.g. 123 for "/user/123" with
     * "/user/(\\d+)"; 0 when the path has no such number.
     */
    public long getMatchResult(Uri uri) {
        if (pattern == null || uri == null || uri.getPath() == null) {
            return 0;
        }
        Matcher matcher = pattern.matcher(uri.getPath());
        if (matcher.find() && matcher.groupCount() >= 1) {
            try {
                return Long.parseLong(matcher.group(1));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * The decoded value of a query parameter, or null when the uri has none (or is opaque).
     */
    @Nullable
    public static String getQueryParameterValue(Uri uri, String key) {
        if (uri == null || uri.isOpaque()) {
            return null;
        }
        return uri.getQueryParameter(key);
    }

    /**
     * As above, with defaultValue when the parameter is absent or empty.
     */
    public static String getQueryParameterValue(Uri uri, String key, String defaultValue) {
        String value = getQueryParameterValue(uri, key);
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }
}
