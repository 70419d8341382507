/*
 * Gives typed access to the live_comment_input_view layout: a LinearLayout root holding a Button,
 * a CheckBox, an EditText and a TextView. inflate creates the layout and passes its root to bind,
 * which resolves send_button, checkBox, input_edit and countText in that order, throwing a
 * NullPointerException with the resource name of the first one missing.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.R;

public final class LiveCommentInputViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final TextView countText;

    @NonNull
    public final EditText inputEdit;

    @NonNull
    public final Button sendButton;

    /**
     * Only the three-argument form is offered; attachToParent true requires a non-null viewGroup,
     * since the root is added to it by hand after inflating.
     */
    @NonNull
    public static LiveCommentInputViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.live_comment_input_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveCommentInputViewBinding bind(@NonNull View view) {
        // send_button is looked up first, so if it and countText are both missing, only
        // send_button appears in the exception message.
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.send_button);
        if (button != null) {
            // The cast to CheckBox throws ClassCastException if the view under this ID is of
            // another type.
            CheckBox checkBoxView = (CheckBox) ViewBindings.findChildViewById(view, R.id.checkBox);
            if (checkBoxView != null) {
                EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.input_edit);
                if (editText != null) {
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.countText);
                    if (textView != null) {
                        // Arguments follow the constructor order, root, sendButton, checkBox,
                        // inputEdit, countText, which differs from the field declaration order.
                        return new LiveCommentInputViewBinding((LinearLayout) view, button, checkBoxView, editText, textView);
                    }
                    String message = "Missing required view with ID: ";
                    throw new NullPointerException(message.concat(view.getResources().getResourceName(R.id.countText)));
                }
                String message = "Missing required view with ID: ";
                throw new NullPointerException(message.concat(view.getResources().getResourceName(R.id.input_edit)));
            }
            String message = "Missing required view with ID: ";
            throw new NullPointerException(message.concat(view.getResources().getResourceName(R.id.checkBox)));
        }
        String message = "Missing required view with ID: ";
        throw new NullPointerException(message.concat(view.getResources().getResourceName(R.id.send_button)));
    }

    /**
     * Public, so a binding can also be assembled from views already found, skipping the checks in
     * bind.
     */
    public LiveCommentInputViewBinding(@NonNull LinearLayout rootLayout, @NonNull Button sendButton, @NonNull CheckBox checkBox, @NonNull EditText inputEdit, @NonNull TextView countText) {
        this.rootLayout = rootLayout;
        this.sendButton = sendButton;
        this.checkBox = checkBox;
        this.inputEdit = inputEdit;
        this.countText = countText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
