/*
 * A dialog fragment showing an optional title, body text, remote image and two buttons, each
 * filled from string arguments. onCreateDialog strips the window title and background. The view is
 * inflated and bound to fields, and setupViews then applies text, visibility and click handlers. A
 * button tap calls the matching listener, then dismiss. Every dismissal ends in onDismiss, which
 * calls the dismiss listener. Listeners live only in fields, not in the arguments.
 */
package com.quaronia.live.helpers.popups.dialogfragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.base.dialog.BaseDialogFragment;
import com.quaronia.live.helpers.guide.GuideDialogFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import unnamed.ViewHolder;

@EFragment
public class DialogWithTitleAndImgFragment extends GuideDialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle save) {
        Dialog dialog = super.onCreateDialog(save);
        // FEATURE_NO_TITLE has to be requested before the dialog gets its content, which is why it
        // is done right after the dialog is created.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // A transparent window background lets only the layout's own background show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_alert_with_title_and_img, container);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_alert_with_title_and_img;
    }

    /**
     * Binds the views of the inflated layout, as the generated subclass does before setupViews.
     */
    @Override
    public void initViews3(@NonNull ViewHolder holder, @NonNull BaseDialogFragment dialog) {
        titleView = holder.findView(R.id.txt_title);
        contentView = holder.findView(R.id.txt_content);
        imageView = holder.findView(R.id.icon);
        positiveButton = holder.findView(R.id.btn_ok);
        negativeButton = holder.findView(R.id.btn_cancel);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (null != dismissListener) {
            // Called with a null view, so a dismiss listener must not rely on its argument.
            // Because both buttons call dismiss, a tap runs that button's listener first and this
            // one afterwards.
            dismissListener.onClick(null);
        }
    }

    @FragmentArg
    protected String title;
    @FragmentArg
    protected String content;
    @FragmentArg
    protected String imageUri;
    @FragmentArg
    protected String positiveText;
    @FragmentArg
    protected String negativeText;
    @FragmentArg
    protected boolean canceledOnTouchOutside = false;

    @ViewById
    protected TextView titleView;
    @ViewById
    protected TextView contentView;
    @ViewById
    protected RemoteDraweeView imageView;
    @ViewById
    protected Button positiveButton;
    @ViewById
    protected Button negativeButton;

    /**
     * Read at click time, so it can be set any time before a tap; with null, the positive button
     * just dismisses.
     */
    private View.OnClickListener positiveListener;
    /**
     * Also decides whether the negative button is shown, and that check happens once in
     * setupViews, so set it before the view is created.
     */
    private View.OnClickListener negativeListener;
    private View.OnClickListener dismissListener;

    public void setPositiveListener(View.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    public void setNegativeListener(View.OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    public void setDismissListener(View.OnClickListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @AfterViews
    protected final void setupViews() {
        // Empty or null strings leave the layout's default text or image in place rather than
        // clearing it.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
        if (!TextUtils.isEmpty(imageUri)) {
            imageView.setUri(Uri.parse(imageUri));
        }
        if (!TextUtils.isEmpty(positiveText)) {
            positiveButton.setText(positiveText);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            negativeButton.setText(negativeText);
        }
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        contentView.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If positiveListener throws, the catch swallows it and dismiss is skipped, so the
                // dialog stays open.
                try {
                    if (null != positiveListener) {
                        positiveListener.onClick(v);
                    }
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the positive handler, an exception from negativeListener is not caught
                // here, and dismiss does not run.
                if (null != negativeListener) {
                    negativeListener.onClick(v);
                }

                // dismiss can throw IllegalStateException once the host's state has been saved;
                // the catch keeps the tap from crashing.
                try {
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The negative button is only shown when a listener for it exists
        negativeButton.setVisibility(null == negativeListener ? View.GONE : View.VISIBLE);
    }

}
