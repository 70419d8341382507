/*
 * Asks for a signature of 1 to 12 Latin letters or dots and passes it to a listener. initViews3
 * picks the title by type, prefills the current user's name when it already fits the pattern, and
 * keeps the confirm button enabled only while the field has text. The pattern itself is checked on
 * confirm: a match calls onConfirm, and a mismatch shows a toast. type must be set before the
 * views are built, and listener before confirm is tapped.
 */
package com.quaronia.live.helpers.popups.dialogfragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.quaronia.live.R;
import com.quaronia.live.base.dialog.BaseDialogFragment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.OnViewClickListener;
import unnamed.UserManager;
import unnamed.DensityUtils;
import unnamed.ToastUtils2;
import unnamed.ViewHolder;

public class SignatureLockDialogFragment extends BaseDialogFragment {

    /**
     * Compared case-insensitively with photo and video. Any other value leaves the layout's own
     * title text.
     */
    public String type = "photo";

    public SignatureConfirmListener listener;

    public EditText inputView;
    public TextView titleView;
    public Button confirmButton;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_signature_lock_dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMarginLeft(DensityUtils.dp2px(40.0f));
        setMarginRight(DensityUtils.dp2px(40.0f));
    }

    @Override
    public void initViews3(@NonNull ViewHolder viewHolder, @NonNull BaseDialogFragment dialogFragment) {

        // title
        titleView = (TextView) viewHolder.findView(R.id.tv_content);
        // confirm
        confirmButton = (Button) viewHolder.findView(R.id.btn_positive);
        // input
        inputView = (EditText) viewHolder.findView(R.id.et_input);
        // The cursor stays hidden until the input is tapped; the et_input click handler at the end
        // turns it back on.
        inputView.setCursorVisible(false);
        if ("photo".equalsIgnoreCase(type)) {
            this.titleView.setText(R.string.nice_signature_lock_for_photo);
        } else if ("video".equalsIgnoreCase(type)) {
            this.titleView.setText(R.string.nice_signature_lock_for_video);
        }
        // prefill with the current user's name if it matches the allowed pattern
        String cachedLockId = UserManager.getInstance().getCurrentUser().getName();
        // The name is copied in only when it fits the same pattern that confirm checks. Ann.Lee
        // passes, while Ann Lee (with a space) or a 13-letter name does not. A null or empty name
        // is skipped.
        if (!TextUtils.isEmpty(cachedLockId)) {
            Pattern p = Pattern.compile("^[A-Za-z\\.]{1,12}$");
            Matcher m = p.matcher(cachedLockId);
            if (m.find()) {
                this.inputView.setText(cachedLockId);
                // The button state is set by hand here because the text watcher is added only
                // after this prefill, so setText does not trigger it.
                this.confirmButton.setTextColor(getResources().getColor(R.color.primary_color));
                this.confirmButton.setEnabled(true);
            }
        }

        // input text watch change
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text enables confirm, even text the pattern will later reject. The
                // color change is skipped when the fragment has no context.
                if (inputView.getText().length() > 0) {
                    confirmButton.setEnabled(true);
                    if (getContext() != null) {
                        confirmButton.setTextColor(ContextCompat.getColor(getContext(), R.color.primary_color));
                    }
                } else {
                    confirmButton.setEnabled(false);
                    if (getContext() != null) {
                        confirmButton.setTextColor(ContextCompat.getColor(getContext(), R.color.primary_color_20alpha));
                    }
                }
            }
        });


        // On confirm
        viewHolder.setOnClickListener(R.id.btn_positive, new OnViewClickListener() {
            @Override
            public void onClick(@NonNull View v) {
                // Without a listener the tap does nothing and the dialog stays open.
                if (listener == null) {
                    return;
                }
                // The text is trimmed before checking. So input of only spaces passes the watcher
                // but does nothing here, and " Ann " is sent as Ann.
                String signature = inputView.getText().toString().trim();
                if (signature.length() > 0) {
                    // The anchors make find succeed only on the whole string. a.b passes, while a1
                    // or thirteen letters fail and show the constraint toast.
                    Pattern p = Pattern.compile("^[A-Za-z\\.]{1,12}$");
                    Matcher m = p.matcher(signature);
                    if (m.find()) {
                        // The mode is always 0 from this dialog, and the dialog itself is not
                        // dismissed here.
                        listener.onConfirm(0, signature);
                    } else {
                        ToastUtils2.show(R.string.nice_signature_lock_id_constraint);
                    }
                }
            }
        });

        viewHolder.setOnClickListener(R.id.et_input, new OnViewClickListener() {
            @Override
            public void onClick(@NonNull View v) {
                inputView.setCursorVisible(true);
            }
        });
    }


    /**
     * Receives the mode and the trimmed signature that matched the pattern.
     */
    public interface SignatureConfirmListener {
        void onConfirm(int mode, String signature);
    }
}
