package unnamed;

import android.view.View;

import com.quaronia.live.helpers.popups.dialogfragments.DialogPhotoShareFragment;

/**
 * Closes a DialogPhotoShareFragment once one of its buttons has done its work.
 */
public class ShareDialogDismissListener implements View.OnClickListener {
    private final DialogPhotoShareFragment dialog;

    public ShareDialogDismissListener(DialogPhotoShareFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismissAllowingStateLoss();
    }
}
