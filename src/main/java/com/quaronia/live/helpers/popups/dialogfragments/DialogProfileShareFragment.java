/*
 * Shows a profile share dialog with the given user's avatar, name and description, plus a text
 * field mirrored into `text`. The layout is named in the annotation and the views are bound by the
 * generated subclass. `initViews` fills the views once from `user` and attaches button handlers.
 * Those handlers only forward to the confirm and cancel listeners. `onCreateDialog` removes the
 * window title and sets outside-touch cancelling, and it leaves the window background unchanged.
 */
package com.quaronia.live.helpers.popups.dialogfragments;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.views.avatars.AvatarView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.dialog_profile_share)
public class DialogProfileShareFragment extends DialogFragment {
    /**
     * Rewritten after every edit of the field, and null until the user first changes the text.
     */
    public String text;
    @FragmentArg
    public User user;
    @ViewById(R.id.iv_avatar)
    public AvatarView avatarView;
    @ViewById(R.id.et_reply)
    public EditText editText;
    @FragmentArg
    public boolean canceledOnTouchOutside;
    @ViewById(R.id.tv_send)
    public Button confirmButton;
    @ViewById(R.id.btn_cancel)
    public Button cancelButton;
    @ViewById(R.id.tv_name)
    public TextView nameView;
    @ViewById(R.id.tv_description)
    public TextView descriptionView;
    public View.OnClickListener confirmListener;
    public View.OnClickListener cancelListener;

    @AfterViews
    public void initViews() {
        // A null user leaves the avatar, name and description at their layout defaults. An empty
        // name or description also leaves its view unchanged.
        if (this.user != null) {
            this.avatarView.setData(this.user);
        }
        if (this.user != null && !TextUtils.isEmpty(this.user.name)) {
            this.nameView.setText(this.user.name);
        }
        if (this.user != null && !TextUtils.isEmpty(this.user.description)) {
            this.descriptionView.setText(this.user.description);
        }
        // Both buttons only forward to their listener, which is read at click time. Neither hides
        // the keyboard nor closes the dialog.
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DialogProfileShareFragment.this.confirmListener != null) {
                    DialogProfileShareFragment.this.confirmListener.onClick(v);
                }
            }
        });
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DialogProfileShareFragment.this.cancelListener != null) {
                    DialogProfileShareFragment.this.cancelListener.onClick(v);
                }
            }
        });
        this.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                DialogProfileShareFragment.this.text = DialogProfileShareFragment.this.editText.getText().toString();
            }
        });
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The title feature is requested straight after the base dialog is built, before any
        // content is set, because window features cannot be requested after that.
        Dialog onCreateDialog = super.onCreateDialog(savedInstanceState);
        // Window.FEATURE_NO_TITLE
        onCreateDialog.getWindow().requestFeature(1);
        onCreateDialog.setCanceledOnTouchOutside(this.canceledOnTouchOutside);
        return onCreateDialog;
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Only stores the user. `initViews` reads it once, so calling this after the views are bound
     * does not change them.
     */
    public void setUser(User user) {
        this.user = user;
    }
}
