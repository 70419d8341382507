/*
 * Shows a share preview for an image or video. It fills a title chosen by type, hash-prefixed
 * tags, a remote image and optional content, and adds a text field whose text is mirrored into
 * `shareText`. The confirm and cancel buttons each may hide the keyboard, then call their own
 * listener, then `dismissListener`, in that order. Settings come from fragment arguments or
 * setters and are applied once in `initViews`. `onCreateDialog` removes the title and background
 * and sets outside-touch cancelling.
 */
package com.quaronia.live.helpers.popups.dialogfragments;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.KeyboardUtils;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.views.LinkAitTextView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import unnamed.AppVersionUtils;
import unnamed.ShowType;

@EFragment
public class DialogPhotoShareFragment extends DialogFragment {
    /**
     * Updated after every edit of the field, and stays null until the user first changes the text.
     */
    public String shareText;
    @ViewById(R.id.tv_dialog_title)
    public TextView titleView;
    @ViewById(R.id.img_image)
    public RemoteDraweeView imageView;
    @ViewById(R.id.et_reply)
    public EditText editText;
    @FragmentArg
    public String imageUri;
    @FragmentArg
    public String tag1;
    @FragmentArg
    public String tag2;
    @FragmentArg
    public String content;
    @FragmentArg
    public boolean canceledOnTouchOutside;
    @FragmentArg
    public ShowType type;
    @ViewById(R.id.tv_send)
    public Button confirmButton;
    @ViewById(R.id.btn_cancel)
    public Button cancelButton;
    @ViewById(R.id.tv_content)
    public LinkAitTextView contentView;
    @ViewById(R.id.tv_tag)
    public TextView tag2View;
    @ViewById(R.id.btn_video)
    public ImageView videoIcon;
    public View.OnClickListener sendListener;
    public View.OnClickListener cancelListener;
    /**
     * Called after the send or cancel listener on either button, with that button as the view.
     */
    public View.OnClickListener dismissListener;

    @AfterViews
    public void initViews() {
        // Any type other than `VIDEO`, including null, takes the image title. The video icon is
        // only ever made visible here and never hidden, so the layout's default applies in the
        // image case.
        if (this.type == ShowType.VIDEO) {
            this.videoIcon.setVisibility(View.VISIBLE);
            this.titleView.setText(R.string.dialog_video_share);
        } else {
            this.titleView.setText(R.string.dialog_image_share);
        }
        // For tag1 "travel" the view shows "#travel" on a single line, ending in an ellipsis when
        // it is too long.
        if (!TextUtils.isEmpty(this.tag1)) {
            this.contentView.setText("#" + this.tag1);
            this.contentView.setSingleLine(true);
            this.contentView.setEllipsize(TextUtils.TruncateAt.END);
        }
        // Without tag2, the tag view is hidden and the content text is centred vertically.
        if (!TextUtils.isEmpty(this.tag2)) {
            this.tag2View.setText("#" + this.tag2);
        } else {
            this.contentView.setGravity(Gravity.CENTER_VERTICAL);
            this.tag2View.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(this.imageUri)) {
            this.imageView.setUri(Uri.parse(this.imageUri));
        }
        // Content is applied after the tag1 text on the same view and limited to two lines. It
        // also hides the tag2 view, even when tag2 was set above.
        if (!TextUtils.isEmpty(this.content)) {
            this.contentView.setContentText(this.content);
            this.contentView.setGravity(Gravity.CENTER_VERTICAL);
            this.contentView.setMaxLines(2);
            this.contentView.setEllipsize(TextUtils.TruncateAt.END);
            this.contentView.setTextColor(getResources().getColor(R.color.color_content));
            this.tag2View.setVisibility(View.GONE);
        }
        this.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                DialogPhotoShareFragment.this.shareText = DialogPhotoShareFragment.this.editText.getText().toString();
            }
        });
        // The keyboard is hidden only when `AppVersionUtils.hasText` returns true for the field.
        // The send listener runs before `dismissListener`, and the button itself never dismisses
        // the dialog.
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppVersionUtils.hasText(DialogPhotoShareFragment.this.editText)) {
                    KeyboardUtils.hideSoftInput(DialogPhotoShareFragment.this.editText);
                }
                if (DialogPhotoShareFragment.this.sendListener != null) {
                    DialogPhotoShareFragment.this.sendListener.onClick(v);
                }
                if (DialogPhotoShareFragment.this.dismissListener != null) {
                    DialogPhotoShareFragment.this.dismissListener.onClick(v);
                }
            }
        });
        // Same sequence as confirm: keyboard hiding under the same check, then the cancel
        // listener, then `dismissListener`.
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppVersionUtils.hasText(DialogPhotoShareFragment.this.editText)) {
                    KeyboardUtils.hideSoftInput(DialogPhotoShareFragment.this.editText);
                }
                if (DialogPhotoShareFragment.this.cancelListener != null) {
                    DialogPhotoShareFragment.this.cancelListener.onClick(v);
                }
                if (DialogPhotoShareFragment.this.dismissListener != null) {
                    DialogPhotoShareFragment.this.dismissListener.onClick(v);
                }
            }
        });
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A colour of 0 gives a fully transparent window background. Unlike the text dialog, there
        // is no option here to open the keyboard.
        Dialog onCreateDialog = super.onCreateDialog(savedInstanceState);
        // Window.FEATURE_NO_TITLE
        onCreateDialog.getWindow().requestFeature(1);
        onCreateDialog.setCanceledOnTouchOutside(this.canceledOnTouchOutside);
        onCreateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return onCreateDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The class annotation names no layout, so it is inflated here and the generated subclass
        // keeps the root for view lookups.
        return inflater.inflate(R.layout.dialog_share_photo, container);
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public void setSendListener(View.OnClickListener listener) {
        this.sendListener = listener;
    }

    public void setTag1(String tag1) {
        this.tag1 = tag1;
    }

    public void setTag2(String tag2) {
        this.tag2 = tag2;
    }
}
