/*
 * Shows a dialog with a title, one text field and positive and negative buttons. Its settings come
 * from fragment arguments and from public setters that only store fields, and `initViews` copies
 * them onto the views once those are bound. After that, later setter calls do not change what is
 * shown. When `nullNotValid` is set, the positive button's enabled state and colour follow whether
 * the field is empty. The click and dismiss listeners are plain fields read when the event fires.
 * `onCreateDialog` removes the window title and background, and `onCreateView` inflates the fixed
 * layout.
 */
package com.quaronia.live.helpers.popups.dialogfragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quaronia.live.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment
public class DialogEditTextFragment extends DialogFragment {
    @ViewById(R.id.btn_cancel)
    public Button negativeButton;
    /**
     * A value above zero installs a length filter in `initViews`, so 140 caps input at 140
     * characters. Zero, the default, or any negative value leaves the length unbounded.
     */
    public int maxLength;
    /**
     * Applied with `setMaxLines` only when above zero. At the default of zero the layout's own
     * setting stays.
     */
    public int maxLines;
    /**
     * When true, an empty field disables the positive button and greys it.
     */
    @FragmentArg
    public boolean nullNotValid;
    @ViewById(R.id.btn_send)
    public Button positiveButton;
    @FragmentArg
    public String title;
    @FragmentArg
    public String content;
    /**
     * Not a fragment argument, so it exists only in this instance and must be set before the views
     * are bound.
     */
    public String hint;
    @ViewById(R.id.tv_dialog_title)
    public TextView titleView;
    @ViewById(R.id.et_reply)
    public EditText editText;
    @FragmentArg
    public String positiveText;
    @FragmentArg
    public String negativeText;
    @FragmentArg
    public boolean canceledOnTouchOutside;
    /**
     * Each listener is read when its event fires, so it may be replaced after the views exist. The
     * dismiss listener receives a null view.
     */
    public View.OnClickListener positiveListener;
    public View.OnClickListener negativeListener;
    public View.OnClickListener dismissListener;
    /** Opens the keyboard together with the dialog. */
    public boolean showSoftInput;

    @AfterViews
    public void initViews() {
        if (!TextUtils.isEmpty(this.title)) {
            this.titleView.setText(this.title);
        }
        if (!TextUtils.isEmpty(this.hint)) {
            this.editText.setHint(this.hint);
        }
        if (!TextUtils.isEmpty(this.content)) {
            this.editText.setText(this.content);
        }
        if (!TextUtils.isEmpty(this.positiveText)) {
            this.positiveButton.setText(this.positiveText);
        }
        if (!TextUtils.isEmpty(this.negativeText)) {
            this.negativeButton.setText(this.negativeText);
        }
        // The cursor stays hidden until the user first taps the field, and the click listener
        // below turns it on.
        this.editText.setCursorVisible(false);
        this.editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogEditTextFragment.this.editText.setCursorVisible(true);
            }
        });
        // The first state is based on the text already placed in the field. With `nullNotValid`
        // and content "hi", the length is 2 and the button starts enabled. With `nullNotValid`
        // false, the else branch always enables it.
        if (this.nullNotValid && this.editText.getText().length() == 0) {
            this.positiveButton.setEnabled(false);
            this.positiveButton.setTextColor(getResources().getColor(R.color.color_service_text_grey_new));
        } else {
            this.positiveButton.setEnabled(true);
            this.positiveButton.setTextColor(getResources().getColor(R.color.color_write_dialog_blue));
        }
        // Only `afterTextChanged` does work. When `nullNotValid` is false the watcher changes
        // nothing, and the button keeps the state set above.
        this.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty input disables the positive button when empty text is not allowed
                if (DialogEditTextFragment.this.nullNotValid) {
                    if (DialogEditTextFragment.this.editText.getText().length() > 0) {
                        DialogEditTextFragment.this.positiveButton.setEnabled(true);
                        DialogEditTextFragment.this.positiveButton.setTextColor(DialogEditTextFragment.this.getResources().getColor(R.color.color_write_dialog_blue));
                        return;
                    }
                    DialogEditTextFragment.this.positiveButton.setEnabled(false);
                    DialogEditTextFragment.this.positiveButton.setTextColor(DialogEditTextFragment.this.getResources().getColor(R.color.color_service_text_grey_new));
                }
            }
        });
        if (this.maxLength > 0) {
            // `setFilters` replaces any filters the layout gave the field with this single length
            // filter.
            InputFilter[] inputFilterArr = {new InputFilter.LengthFilter(this.maxLength)};
            TextView textView = this.editText;
            if (textView != null) {
                textView.setFilters(inputFilterArr);
            }
        }
        int i = this.maxLines;
        if (i > 0) {
            TextView textView2 = this.editText;
            if (textView2 != null) {
                textView2.setMaxLines(i);
            }
        }
        // Returns true only for a non-null key event with code 66, and that return value consumes
        // it. IME action callbacks arrive with a null event, get false, and keep their default
        // handling.
        this.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView3, int position, KeyEvent keyEvent) {
                // Consume the Enter key
                return keyEvent != null && keyEvent.getKeyCode() == 66;
            }
        });
        // The positive click only forwards to the listener and never closes the dialog, so
        // dismissing is left to the listener.
        this.positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DialogEditTextFragment.this.positiveListener != null) {
                    DialogEditTextFragment.this.positiveListener.onClick(view);
                }
            }
        });
        this.negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DialogEditTextFragment.this.negativeListener != null) {
                    DialogEditTextFragment.this.negativeListener.onClick(view);
                }
            }
        });
        // Visibility is decided once, from whether `negativeListener` was set before `initViews`
        // ran. Setting it later does not reveal a hidden button.
        this.negativeButton.setVisibility(this.negativeListener == null ? View.GONE : View.VISIBLE);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A window feature has to be requested before content is set, which is why it is requested
        // straight after the base dialog is built. A colour of 0 is fully transparent, so only the
        // layout's own background is drawn.
        Dialog onCreateDialog = super.onCreateDialog(savedInstanceState);
        // Window.FEATURE_NO_TITLE
        onCreateDialog.getWindow().requestFeature(1);
        onCreateDialog.setCanceledOnTouchOutside(this.canceledOnTouchOutside);
        onCreateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // When `showSoftInput` is set, the keyboard is asked to be visible as soon as the window
        // appears.
        if (this.showSoftInput) {
            onCreateDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        return onCreateDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // `dismissListener` is called after the base dismissal with a null view, so it must not
        // rely on its argument.
        super.onDismiss(dialogInterface);
        View.OnClickListener onClickListener = this.dismissListener;
        if (onClickListener != null) {
            onClickListener.onClick(null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The class annotation names no layout, so the layout is inflated here and the generated
        // subclass keeps the returned root for view lookups.
        return inflater.inflate(R.layout.dialog_write_comments, container);
    }

    public String getText() {
        // Reads the live field, so it works only after the views are bound. Before that,
        // `editText` is null.
        return this.editText.getText().toString();
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setNegativeListener(View.OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    public void setPositiveListener(View.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    public void setShowSoftInput(boolean showSoftInput) {
        this.showSoftInput = showSoftInput;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
