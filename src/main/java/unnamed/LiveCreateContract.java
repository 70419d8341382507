package unnamed;

import android.net.Uri;

/**
 * What a create-live screen drives on its create form (NormalLiveCreateView for a camera live,
 * FMLiveCreateView for a radio live).
 */
public interface LiveCreateContract {

    interface View {
        /**
         * Shows the picked cover. uri is the cover shown, title and subtitle are the values the
         * create request sends with it.
         */
        void setCover(Uri uri, String title, String subtitle);

        /** Drops the picked cover, so the next create falls back to the user's avatar. */
        void resetCover();

        /** Opens the privacy picker, so the anchor chooses who may watch. */
        void resetPrivacy();

        /** Run when the form shows again: Weibo stays selected only with a stored token. */
        void checkWeiboBinding();

        /** Moves the form for the keyboard: expand with the keyboard's height, or back. */
        void resize(boolean expand, int height);

        /** Lets go of what the form's views hold before the screen goes away. */
        void release();

        /** True once the form has sent the user out of the app. */
        boolean hasLeaveTemporary();
    }
}
