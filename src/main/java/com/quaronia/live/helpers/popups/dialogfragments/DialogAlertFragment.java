/*
 * Shows a configurable alert with a title, a content text and up to two buttons. Text, gravity,
 * spacing and outside-touch behavior come from fragment arguments, which the DialogAlertFragment_
 * subclass and its builder fill in; listeners and dismiss flags are set through plain setters.
 * initViews lays everything out once after the views are bound, and which buttons appear depends
 * only on which click listeners are set at that moment, so the setters belong before showing.
 * Lifecycle hooks remove the window title and background, size the dialog to the screen width
 * minus 80dp, and forward dismiss and destroy events.
 */
package com.quaronia.live.helpers.popups.dialogfragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.TextUiStyle;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import unnamed.DensityUtils;

@EFragment
public class DialogAlertFragment extends DialogFragment {

    public static final String TAG = DialogAlertFragment.class.getSimpleName();

    @FragmentArg
    public CharSequence title;

    @FragmentArg
    public CharSequence content;

    @FragmentArg
    public String strPositive;

    @FragmentArg
    public String strNegative;

    @FragmentArg
    public boolean onlyTitle;

    @FragmentArg
    public boolean isCanceledOnTouchOutside;

    /**
     * Zero counts as unset, and initViews then falls back to CENTER_HORIZONTAL.
     */
    @FragmentArg
    public int gravityId;

    @FragmentArg
    public TextUiStyle contentWithStyle;

    /**
     * -1 skips the spacing change; any other value, including the int default 0, is passed on as
     * extra spacing in dp.
     */
    @FragmentArg
    public int lineSpaceExtra;

    @ViewById(R.id.textViewTitle)
    public TextView titleView;

    @ViewById(R.id.textViewContent)
    public TextView contentView;

    @ViewById(R.id.button_ok)
    public Button positiveButton;

    @ViewById(R.id.button_cancel)
    public Button negativeButton;

    public View.OnClickListener positiveListener;

    public View.OnClickListener negativeListener;

    public View.OnClickListener dismissListener;

    public DestroyListener destroyListener;

    /**
     * Both default to true, so a button tap closes the dialog unless the caller turns this off.
     */
    public boolean dismissOnNegative = true;
    public boolean dismissOnPositive = true;


    private void onPositiveClick(View view) {
        // An exception from the positive listener is caught and printed, and it also skips the
        // dismiss that follows.
        try {
            if (this.positiveListener != null) {
                positiveListener.onClick(view);
            }
            if (dismissOnPositive) {
                dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onNegativeClick(View view) {
        // Unlike the positive path, this listener runs outside the try; only the dismiss is
        // guarded.
        if (this.negativeListener != null) {
            this.negativeListener.onClick(view);
        }
        try {
            if (dismissOnNegative) {
                dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @AfterViews
    public void initViews() {
        // An empty title hides its view. The content falls back to contentWithStyle, which writes
        // into the view itself, and the content view is hidden when both are absent.
        if (!TextUtils.isEmpty(this.title)) {
            titleView.setText(this.title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(this.content)) {
            contentView.setText(this.content);
            contentView.setVisibility(View.VISIBLE);
        } else if (this.contentWithStyle != null) {
            contentWithStyle.setText(contentView);
            contentView.setVisibility(View.VISIBLE);
        } else {
            contentView.setVisibility(View.GONE);
        }
        if (lineSpaceExtra != -1) {
            contentView.setLineSpacing(DensityUtils.dp2px(lineSpaceExtra), contentView.getLineSpacingMultiplier());
        }
        if (this.gravityId != 0) {
            contentView.setGravity(gravityId);
        } else {
            contentView.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        if (!TextUtils.isEmpty(strPositive)) {
            positiveButton.setText(this.strPositive);
        }
        if (!TextUtils.isEmpty(strNegative)) {
            negativeButton.setText(this.strNegative);
        }
        positiveButton.setOnClickListener(view -> onPositiveClick(view));
        negativeButton.setOnClickListener(view -> onNegativeClick(view));
        // With no negative listener, only the positive button shows, with the single-button
        // background. With only a negative listener, only the negative button shows, with that
        // same background. With both, both buttons show with their paired backgrounds.
        boolean hasNoNegative = hasNoNegativeListener();
        negativeButton.setVisibility(hasNoNegative ? View.GONE : View.VISIBLE);
        positiveButton.setBackgroundResource(hasNoNegative ? R.drawable.bg_alert_positive2 : R.drawable.bg_alert_positive1);
        boolean hasOnlyNegative = hasOnlyNegativeListener();
        positiveButton.setVisibility(hasOnlyNegative ? View.GONE : View.VISIBLE);
        negativeButton.setBackgroundResource(hasOnlyNegative ? R.drawable.bg_alert_positive2 : R.drawable.bg_alert_negative);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // requestFeature must come before the dialog's content is set, which is why it runs
            // here on the fresh dialog; color 0 is fully transparent.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        dialog.setCanceledOnTouchOutside(this.isCanceledOnTouchOutside);
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.destroyListener != null) {
            this.destroyListener.onDestroy();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (this.dismissListener != null) {
            // The listener receives null rather than a view, so it must not rely on its argument.
            this.dismissListener.onClick(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The 80dp matches 40dp margins on each side. getDialog may return null here, and the
            // resulting exception is caught and printed.
            int width = DensityUtils.getScreenWidth() - DensityUtils.dp2px(80.0F);
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show(@NonNull FragmentManager fragmentManager, String tag) {
        // Skips the call when this instance is already added, visible or being removed; otherwise
        // it commits a removal of this instance before showing it.
        if (!isAdded() && !isVisible() && !isRemoving()) {
            try {
                fragmentManager.beginTransaction().remove(this).commit();
                super.show(fragmentManager, tag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setDismissListener(View.OnClickListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setPositiveListener(View.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_alert, container);
    }

    public final boolean hasOnlyNegativeListener() {
        return this.negativeListener != null && this.positiveListener == null;
    }

    /**
     * Reduces to negativeListener == null; the positive listener has no effect on the result.
     */
    public final boolean hasNoNegativeListener() {
        return (this.negativeListener == null && this.positiveListener == null) || (this.negativeListener == null && this.positiveListener != null);
    }

    public void setDestroyListener(DestroyListener destroyListener) {
        this.destroyListener = destroyListener;
    }

    public void setDismissOnNegative(boolean dismissOnNegative) {
        this.dismissOnNegative = dismissOnNegative;
    }

    public void setDismissOnPositive(boolean dismissOnPositive) {
        this.dismissOnPositive = dismissOnPositive;
    }

    public void setNegativeListener(View.OnClickListener cancelListener) {
        this.negativeListener = cancelListener;
    }

    public interface DestroyListener {
        void onDestroy();
    }
}
