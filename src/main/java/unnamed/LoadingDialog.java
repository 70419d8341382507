package unnamed;

import android.app.Dialog;

/**
 * The app-wide loading dialog: at most one, held here while it shows so any screen can close it.
 */
public class LoadingDialog {

    public Dialog dialog;

    public static final class Holder {
        private static final LoadingDialog INSTANCE = new LoadingDialog();

        private Holder() {
        }

        public static LoadingDialog getInstance() {
            return INSTANCE;
        }
    }
}
