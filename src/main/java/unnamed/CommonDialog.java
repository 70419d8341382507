package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.quaronia.live.helpers.popups.dialogfragments.DialogAlertFragment;
import com.quaronia.live.helpers.popups.dialogfragments.DialogAlertFragment_;

/**
 * The app's confirm dialog: a title, a message and up to two buttons, shown as a
 * {@link DialogAlertFragment}. The negative button shows only when a negative listener is set
 * (a {@link DialogCallback} when it only has to close the dialog); both buttons close it.
 */
public class CommonDialog {

    public static final String TAG = "CommonDialog";

    /** Style of a notice: a title, a message and one button that closes it. */
    public static final int STYLE_NOTICE = 3;

    /** How long a toast-mode dialog stays up before it closes itself. */
    public static final long TOAST_DURATION_MS = 2000;

    public static ConfirmDialogBuilder builder(FragmentManager fragmentManager) {
        return new ConfirmDialogBuilder(fragmentManager);
    }

    public static ConfirmDialogBuilder builder(Context context) {
        return new ConfirmDialogBuilder(context);
    }

    /**
     * Listener for a button that only closes the dialog: the dialog dismisses itself after any
     * button click, so there is nothing left to do here.
     */
    public static class DialogCallback implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // closing is done by the dialog
        }
    }

    public static class ConfirmDialogBuilder {

        public FragmentManager fragmentManager;
        public Context context;

        public CharSequence title;
        public CharSequence message;
        public String positiveText;
        public String negativeText;
        public boolean cancelable = true;
        public boolean canceledOnTouchOutside = true;
        public View.OnClickListener positiveListener;
        public View.OnClickListener negativeListener;
        public View.OnClickListener dismissListener;
        /** Only the positive button: a negative listener is ignored. */
        public boolean singleButton;
        /** Shows the negative button even without a negative listener. */
        public boolean showNegativeButton;
        /** False hides the positive button when there is a negative one. */
        public boolean showPositiveButton = true;
        /** False keeps the dialog open after a button click. */
        public boolean autoDismiss = true;
        /** Shows the title alone, without the message. */
        public boolean titleOnly;
        /** False shows the title text in the message area, with no title line. */
        public boolean hasTitle = true;
        /** Closes itself after {@link #TOAST_DURATION_MS}. */
        public boolean toastMode;
        /** 0, or {@link #STYLE_NOTICE} for a single button. */
        public int style;

        public DialogAlertFragment dialog;

        public ConfirmDialogBuilder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public ConfirmDialogBuilder(Context context) {
            this.context = context;
        }

        public ConfirmDialogBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public ConfirmDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public ConfirmDialogBuilder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public ConfirmDialogBuilder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public ConfirmDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public ConfirmDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public ConfirmDialogBuilder setOnPositiveClickListener(View.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public ConfirmDialogBuilder setOnNegativeClickListener(View.OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        /** The listener is called with a null view, however the dialog closes. */
        public ConfirmDialogBuilder setOnDismissListener(View.OnClickListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public ConfirmDialogBuilder setOnDismissListener(final Runnable listener) {
            this.dismissListener = listener == null ? null : view -> listener.run();
            return this;
        }

        public ConfirmDialogBuilder setSingleButton(boolean singleButton) {
            this.singleButton = singleButton;
            return this;
        }

        public ConfirmDialogBuilder setShowNegativeButton(boolean showNegativeButton) {
            this.showNegativeButton = showNegativeButton;
            return this;
        }

        public ConfirmDialogBuilder hideNegativeButton(boolean hide) {
            this.singleButton = hide;
            return this;
        }

        public ConfirmDialogBuilder setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public ConfirmDialogBuilder setStyle(int style) {
            this.style = style;
            return this;
        }

        public ConfirmDialogBuilder titleOnly(boolean titleOnly) {
            this.titleOnly = titleOnly;
            return this;
        }

        public FragmentManager getFragmentManager() {
            // A dialog's context wraps the activity it was built with.
            Activity activity = ActivityUtils.getActivityByContext(context);
            if (fragmentManager == null && activity instanceof FragmentActivity) {
                fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
            }
            return fragmentManager;
        }

        /** Builds a new dialog from the current settings and shows it; a failed show is logged. */
        public void show() {
            FragmentManager manager = getFragmentManager();
            if (manager == null) {
                Logger.error(TAG, "no FragmentManager to show the dialog");
                return;
            }
            CharSequence shownTitle = hasTitle ? title : null;
            CharSequence shownMessage = titleOnly ? null : (hasTitle ? message : title);
            DialogAlertFragment fragment = DialogAlertFragment_.builder()
                    .setTitle(shownTitle)
                    .setContent(shownMessage)
                    .setPositiveText(positiveText)
                    .setNegativeText(negativeText)
                    .setCanceledOnTouchOutside(canceledOnTouchOutside)
                    .setLineSpaceExtra(-1)
                    .build();
            View.OnClickListener negative = negativeListener;
            if (negative == null && showNegativeButton) {
                negative = new DialogCallback();
            }
            if (singleButton || style == STYLE_NOTICE) {
                negative = null;
            }
            View.OnClickListener positive = positiveListener;
            if (positive == null && negative == null) {
                positive = new DialogCallback();
            }
            fragment.setPositiveListener(showPositiveButton || negative == null ? positive : null);
            fragment.setNegativeListener(negative);
            fragment.setDismissListener(dismissListener);
            fragment.setDismissOnPositive(autoDismiss);
            fragment.setDismissOnNegative(autoDismiss);
            fragment.setCancelable(cancelable);
            dialog = fragment;
            fragment.show(manager, TAG);
            if (toastMode) {
                final DialogAlertFragment shown = fragment;
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if (shown.isAdded()) {
                        shown.dismissAllowingStateLoss();
                    }
                }, TOAST_DURATION_MS);
            }
        }

        public boolean isShowing() {
            return dialog != null && dialog.isAdded() && dialog.getDialog() != null && dialog.getDialog().isShowing();
        }

        public void dismiss() {
            if (dialog != null && dialog.isAdded()) {
                dialog.dismissAllowingStateLoss();
            }
            dialog = null;
        }

        /** Closes the dialog the way a back press does: only when it is cancelable. */
        public void cancel() {
            if (cancelable) {
                dismiss();
            }
        }
    }
}
