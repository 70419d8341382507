/*
 * A panel with a message, a footer and an action button, whose clicks are passed to an optional
 * ActionListener. Every constructor chains down to the three-argument one, which inflates the
 * binding into this view, sets the background and attaches the click handler. setTexts and
 * setListener can be called at any time after construction.
 */
package com.quaronia.live.editor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.quaronia.live.databinding.ViewPermissionAllowBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import unnamed.ViewExtensionsKt;
import kotlin.Unit;

public final class PermissionAllowView extends RelativeLayout {
    @NotNull
    public ViewPermissionAllowBinding binding;
    @Nullable
    public ActionListener listener;

    public interface ActionListener {
        void onAction();
    }

    public PermissionAllowView(@NotNull Context context) {
        this(context, null);
    }

    /**
     * Each string goes to its own view, and null values are passed to setText unchanged.
     */
    public final void setTexts(@Nullable String footerString, @Nullable String messageString, @Nullable String buttonString) {
        binding.footerText.setText(footerString);
        binding.messageText.setText(messageString);
        binding.btnAction.setText(buttonString);
    }

    public final void setListener(@Nullable ActionListener listener) {
        this.listener = listener;
    }

    public PermissionAllowView(@NotNull Context context, @Nullable AttributeSet attr) {
        this(context, attr, 0);
    }

    public PermissionAllowView(@NotNull Context context, @Nullable AttributeSet attribute, int i) {
        super(context, attribute, i);
        // Passing true for the attach argument adds the inflated layout as a child of this view.
        ViewPermissionAllowBinding inflate = ViewPermissionAllowBinding.inflate(LayoutInflater.from(context), this, true);
        binding = inflate;

        setBackgroundColor(ContextCompat.getColor(context, 2131100065));
        final Button button = binding.btnAction;
        // The handler is attached through the single-click helper with its default arguments, not
        // through a plain OnClickListener.
        ViewExtensionsKt.setOnSingleClick$default(button, 0, new ButtonClickHandler(), 1, null);
    }

    /**
     * invoke casts its argument to View, runs handleClick and returns Unit, as Function1 requires.
     */
    final class ButtonClickHandler extends Lambda implements Function1 {
        ButtonClickHandler() {
            super(1);
        }

        public final void handleClick(@NotNull View view) {
            // The listener is read at click time, so one set after construction is used; with no
            // listener the click does nothing.
            ActionListener listener = PermissionAllowView.this.listener;
            if (listener != null) {
                listener.onAction();
            }
        }

        @Override
        public Object invoke(Object object) {
            handleClick((View) object);
            return Unit.INSTANCE;
        }
    }
}
