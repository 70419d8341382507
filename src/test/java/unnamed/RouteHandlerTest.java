/*
 * Checks RouteHandler against a host pattern for the app's domains. A handler with @Route matches
 * a URI only when both the host and the path match, and the first regex group becomes a long match
 * result. A handler without @Route has a null pattern and matches nothing. Query lookups fall back
 * to null, or to a given default.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.router.core.Route;

import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RouteHandlerTest {
    private static final Pattern HOSTS = Pattern.compile("^(.*)\\.appsite\\.(com\\.)?example$");

    @Route("/user/(\\d+)")
    static class UserRoute extends RouteHandler {
        @Override
        public Intent handle(Uri uri) {
            return new Intent().putExtra("uid", getMatchResult(uri));
        }
    }

    static class NoRoute extends RouteHandler {
        @Override
        public Intent handle(Uri uri) {
            return new Intent();
        }
    }

    @Test
    public void matchesThePathOfTheAppHostsOnly() {
        UserRoute route = new UserRoute();
        assertTrue(route.isMatched(Uri.parse("http://www.appsite.example/user/42?name=a"), HOSTS));
        assertFalse(route.isMatched(Uri.parse("http://www.other.example/user/42"), HOSTS));
        assertFalse(route.isMatched(Uri.parse("http://www.appsite.example/show/42"), HOSTS));
    }

    @Test
    public void theFirstGroupIsTheMatchResult() {
        UserRoute route = new UserRoute();
        assertEquals(42L, route.getMatchResult(Uri.parse("http://www.appsite.example/user/42")));
        // A path the route does not match yields 0 rather than an error.
        assertEquals(0L, route.getMatchResult(Uri.parse("http://www.appsite.example/show/7")));
    }

    @Test
    public void aHandlerWithoutRouteMatchesNothing() {
        NoRoute route = new NoRoute();
        assertNull(route.pattern);
        assertFalse(route.isMatched(Uri.parse("http://www.appsite.example/user/42"), HOSTS));
    }

    @Test
    public void queryValuesFallBackToTheDefault() {
        Uri uri = Uri.parse("http://www.appsite.example/main?tab=2&empty=");
        assertEquals("2", RouteHandler.getQueryParameterValue(uri, "tab"));
        assertNull(RouteHandler.getQueryParameterValue(uri, "missing"));
        // With a default given, an empty value counts as missing, so "empty=" yields "-1".
        assertEquals("-1", RouteHandler.getQueryParameterValue(uri, "empty", "-1"));
        assertEquals("-1", RouteHandler.getQueryParameterValue(uri, "missing", "-1"));
    }
}
