/*
 * Shows a share dialog for a tag, with an image loaded from tagUri, the tag name, an optional
 * description, a text field and confirm and cancel buttons. After the views are bound, initViews
 * fills them and routes button clicks to whichever listeners are set when the click happens. Every
 * edit copies the field's text into inputText. onCreateDialog removes the window title and applies
 * the outside-touch setting taken from the arguments.
 */
package com.quaronia.live.helpers.popups.dialogfragments;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.dialog_fragment_tag_share)
public class DialogTagShareFragment extends DialogFragment {

    @FragmentArg
    public String tagUri;
    @FragmentArg
    public String tagName;
    @FragmentArg
    public boolean canceledOnTouchOutside;

    @ViewById(R.id.tag_image)
    public RemoteDraweeView tagImageView;
    @ViewById(R.id.text_tag_name)
    public TextView tagNameView;
    @ViewById(2131364956)
    public TextView descriptionView;
    @ViewById(R.id.edittext)
    public EditText editText;
    @ViewById(R.id.button_confirm)
    public Button positiveButton;
    @ViewById(R.id.button_cancel)
    public Button negativeButton;

    public View.OnClickListener negativeListener;
    public View.OnClickListener positiveListener;
    public String description;
    public String inputText;

    @AfterViews
    public void initViews() {
        // description is not a fragment argument, so it must be set through setDescription before
        // the views are created. A null or empty value leaves the layout's own text in place.
        if (!TextUtils.isEmpty(description)) {
            descriptionView.setText(description);
        }
        // A null or empty tagUri leaves the image view unset instead of parsing a blank Uri.
        if (!TextUtils.isEmpty(tagUri)) {
            tagImageView.setUri(Uri.parse(tagUri));
        }
        tagNameView.setText(tagName);

        // The wrappers read the listener fields on every click, so a listener set after the views
        // exist still works. With no listener set, a click does nothing, not even dismissing the
        // dialog.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (positiveListener != null) {
                    positiveListener.onClick(view);
                }
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (negativeListener != null) {
                    negativeListener.onClick(view);
                }
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // inputText stays null until the first edit; after that it holds the whole current
                // text of the field.
                inputText = editText.getText().toString();
            }
        });

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature must be requested before the dialog's content is set, and
        // DialogFragment sets that content after this method returns.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return dialog;
    }

    public void setNegativeListener(View.OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    public void setPositiveListener(View.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    /**
     * Arguments are injected in onCreate and overwrite this field when they carry the matching
     * key, so a value set before then may not survive.
     */
    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setTagUri(String imageUrl) {
        this.tagUri = imageUrl;
    }

    /**
     * Only initViews reads this value, so calling this after the views are bound does not change
     * the shown text.
     */
    public void setDescription(String description) {
        this.description = description;
    }
}
