package unnamed;

import android.content.Context;

/**
 * Sign-in dialog setup, built by its Builder; holds the context the sign-in screens use.
 */
public class DialogHelper {

    public Context context;

    public static class Builder {
        public Context context;

        public DialogHelper build() {
            DialogHelper helper = new DialogHelper();
            helper.context = context;
            return helper;
        }
    }
}
