package unnamed;

import android.app.Activity;

import com.quaronia.live.R;

/**
 * Tells the user that the review of their live history has passed and offers to go live now;
 * confirming calls the listener.
 */
public class PopupDialog {

    public interface Listener {
        void onConfirm();
    }

    private final Activity activity;
    public Listener listener;

    public PopupDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        CommonDialog.ConfirmDialogBuilder builder = CommonDialog.builder(activity);
        builder.message = activity.getString(R.string.live_history_pass_tip);
        builder.positiveText = activity.getString(R.string.go_live_now);
        builder.positiveListener = view -> {
            if (listener != null) {
                listener.onConfirm();
            }
        };
        builder.negativeText = activity.getString(R.string.cancel);
        builder.negativeListener = new CommonDialog.DialogCallback();
        builder.show();
    }
}
