/*
 * Shows a small alert dialog with an optional remote image, title, message and one or two buttons,
 * all set up through fragment arguments. The generated subclass reads those arguments in onCreate,
 * finds the views, and then calls initViews, which fills in the texts and wires the buttons. The
 * three click listeners are plain public fields, not arguments. A caller sets them on the instance
 * before showing the dialog, and they do not survive the fragment being recreated. onCreateDialog
 * and onResume shape the window around the inflated layout.
 */
package com.quaronia.live.helpers.popups.dialogfragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import unnamed.DensityUtils;

@EFragment
public class DialogWithImgAlertFragment extends DialogFragment {
    /**
     * These argument fields are filled by the generated subclass from bundle keys, some of which
     * differ from the field names, for example strPositive for positiveText.
     */
    @FragmentArg
    public String title;
    @FragmentArg
    public String content;
    @FragmentArg
    public String positiveText;
    @FragmentArg
    public String negativeText;
    @FragmentArg
    public boolean canceledOnTouchOutside;
    @FragmentArg
    public String imageUriString;
    @ViewById
    public RemoteDraweeView imageView;
    @ViewById
    public TextView contentView;
    @ViewById
    public TextView titleView;
    @ViewById
    public Button positiveButton;
    @ViewById
    public Button negativeButton;
    /**
     * Set on the instance before the views are built. negativeClickListener also decides whether
     * the negative button appears at all.
     */
    public View.OnClickListener positiveClickListener;
    public View.OnClickListener negativeClickListener;
    public View.OnClickListener dismissListener;

    @AfterViews
    public void initViews() {
        // A null or empty string leaves the image view without a uri.
        if (!TextUtils.isEmpty(this.imageUriString)) {
            this.imageView.setUri(Uri.parse(this.imageUriString));
        }
        if (!TextUtils.isEmpty(this.content)) {
            this.contentView.setText(this.content);
        }
        // A missing title hides the title row entirely rather than showing it empty.
        if (TextUtils.isEmpty(this.title)) {
            this.titleView.setVisibility(View.GONE);
        } else {
            this.titleView.setVisibility(View.VISIBLE);
            this.titleView.setText(this.title);
        }
        // Empty button texts keep whatever text the layout defines.
        if (!TextUtils.isEmpty(this.positiveText)) {
            this.positiveButton.setText(this.positiveText);
        }
        if (!TextUtils.isEmpty(this.negativeText)) {
            this.negativeButton.setText(this.negativeText);
        }
        this.contentView.setVisibility(TextUtils.isEmpty(this.content) ? View.GONE : View.VISIBLE);
        // If positiveClickListener throws, the exception is caught and printed, and dismiss is
        // never reached, so the dialog stays open.
        this.positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (DialogWithImgAlertFragment.this.positiveClickListener != null) {
                        DialogWithImgAlertFragment.this.positiveClickListener.onClick(view);
                    }
                    DialogWithImgAlertFragment.this.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        this.negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DialogWithImgAlertFragment.this.negativeClickListener != null) {
                    DialogWithImgAlertFragment.this.negativeClickListener.onClick(view);
                }
                try {
                    DialogWithImgAlertFragment.this.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The listener is read only once, here, so a negative listener assigned after the views
        // are built leaves the button hidden.
        this.negativeButton.setVisibility(this.negativeClickListener == null ? View.GONE : View.VISIBLE);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(1);
        dialog.setCanceledOnTouchOutside(this.canceledOnTouchOutside);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_with_img_alert, container);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // This runs after button-driven dismissals as well as cancels, and it always passes null
        // as the view, so the listener must not rely on its argument.
        if (this.dismissListener != null) {
            this.dismissListener.onClick(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The width is the screen width minus DensityUtils.dp2px(80.0f). For example, with a
            // 1080 px screen and 240 returned, the window is 840 wide. Any failure, such as
            // getDialog returning null, is printed and ignored.
            getDialog().getWindow().setLayout(DensityUtils.getScreenWidth() - DensityUtils.dp2px(80.0f), -2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
