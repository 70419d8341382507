/*
 * Shows a bottom dialog asking for a username; on submit it checks the text locally and, if the
 * text passes, sends it to UserRepository.changeName. The checks run in order: non-empty, then the
 * NameValidator start and character rules, then a TextLengthUtils length from 3 to 30. Each
 * failure shows its own toast and stops. The request is auto-disposed with this dialog, and its
 * outcome goes to a UsernameUpdateCallback, which dismisses the dialog on success.
 */
package com.quaronia.live.live.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import com.hjq.toast.Toaster;
import com.quaronia.live.R;
import com.quaronia.live.base.dialog.KtBaseVBDialogFragment;
import com.quaronia.live.databinding.DialogSetUsernameAfterCommentBinding;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.TextLengthUtils;
import unnamed.NameValidator;
import unnamed.OnViewClickListener;
import unnamed.RxTransformers;
import unnamed.UserRepository;

public final class SetUserNameAfterCommentDialog extends KtBaseVBDialogFragment<DialogSetUsernameAfterCommentBinding> {

    @NotNull
    public static final Companion Companion = new Companion();

    /**
     * Static holder in the shape of a Kotlin companion object; newInstance and getInstance each
     * return a new dialog with no arguments.
     */
    public static final class Companion {
        public Companion() {
        }

        @JvmStatic
        @NotNull
        public final SetUserNameAfterCommentDialog newInstance() {
            return new SetUserNameAfterCommentDialog();
        }
    }

    @Override
    public int getLayoutId() {
        return 2131558680;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shown at the bottom with no background dim, and cancelable by touching outside.
        setAnimStyle(2131886883).setShowBottom(true).setDimAmount(0.0f).setOutCancel(true);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The submit button runs submitUsername through onConfirmClick.
        requireBinding().submitButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onClick(@NotNull View v) {
                SetUserNameAfterCommentDialog.onConfirmClick(SetUserNameAfterCommentDialog.this);
            }
        });
    }

    @Override
    @NotNull
    public DialogSetUsernameAfterCommentBinding initBinding(@NotNull View view) {
        DialogSetUsernameAfterCommentBinding bind = DialogSetUsernameAfterCommentBinding.bind(view);
        return bind;
    }

    public static final void onConfirmClick(SetUserNameAfterCommentDialog this$0) {
        this$0.submitUsername();
    }

    /**
     * Null text from the input is treated the same as empty text.
     */
    public final void submitUsername() {
        CharSequence charSequence;
        Editable text = requireBinding().usernameInput.getText();
        if (text != null) {
            charSequence = text.toString();
        } else {
            charSequence = null;
        }
        if (charSequence == null || charSequence.length() == 0) {
            Toaster.show(R.string.input_your_name);
            return;
        }
        String username = charSequence.toString();
        if (NameValidator.isInvalidStart(username)) {
            Toaster.show(R.string.set_username_breaking_start);
        } else if (NameValidator.containsInvalidChars(username)) {
            Toaster.show(getString(R.string.set_username_breaking_emojis));
        } else {
            // Length comes from TextLengthUtils rather than String.length, and both bounds are
            // inclusive: 3 and 30 pass, while 2 and 31 fail.
            int nameLength = TextLengthUtils.getLength(username);
            if (nameLength < 3) {
                Toaster.show(R.string.set_username_too_short);
            } else if (nameLength > 30) {
                Toaster.show(R.string.set_username_too_long);
            } else {
                // The request carries the name under the key "name"; the callback gets the same
                // string so it can store it after success.
                Map params = new HashMap<>();
                params.put("name", username);
                ((Observable) UserRepository.getInstance().changeName(params).as(RxTransformers.autoDispose(this))).subscribe(new UsernameUpdateCallback(username, this));
            }
        }
    }

    @JvmStatic
    @NotNull
    public static final SetUserNameAfterCommentDialog getInstance() {
        return Companion.newInstance();
    }
}
