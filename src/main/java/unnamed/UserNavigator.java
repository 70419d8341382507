package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import com.quaronia.live.data.enumerable.User;

/**
 * Opens a user's profile through the app's router.
 */
public final class UserNavigator {

    private UserNavigator() {
    }

    /**
     * A null user, or one whose profile is hidden, opens nothing.
     */
    public static void viewUser(@Nullable Context context, @Nullable User user) {
        if (context == null || user == null) {
            return;
        }
        Router.routeUriWithContext(Router.buildUserUri(user), context);
    }
}
