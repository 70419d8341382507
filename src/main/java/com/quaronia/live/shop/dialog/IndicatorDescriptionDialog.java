/*
 * Small dialog that shows a piece of text with a close icon. newInstance puts the text into the
 * arguments, onCreate reads it back and sets 40 dp margins on both sides, and onViewCreated shows
 * it in descriptionText and dismisses the dialog when indicatorIcon is tapped.
 */
package com.quaronia.live.shop.dialog;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.live.base.dialog.KtBaseVBDialogFragment;
import com.quaronia.live.databinding.DialogIndicatorDescriptionBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DensityUtils;
import kotlin.Unit;
import unnamed.ViewExtensionsKt;

public final class IndicatorDescriptionDialog extends KtBaseVBDialogFragment<DialogIndicatorDescriptionBinding> {
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Text to show; stays empty when there are no arguments or no "txt" key.
     */
    @NotNull
    public String txt = "";

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Margins are given in dp and converted to pixels before being applied.
        setMarginRight(DensityUtils.dp2px(40));
        setMarginLeft(DensityUtils.dp2px(40));
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            this.txt = arguments.getString("txt", "");
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // txt is already filled here because onCreate runs before onViewCreated.
        getBinding().descriptionText.setText(this.txt);
        ImageView imageView = getBinding().indicatorIcon;
        ViewExtensionsKt.setOnSingleClick$default(imageView, 0, it -> {
            dismissAllowingStateLoss();
            return Unit.INSTANCE;
        }, 1, null);
    }

    @Override
    public int getLayoutId() {
        return 2131558623;
    }

    @Override
    @NotNull
    public DialogIndicatorDescriptionBinding initBinding(@NotNull View view) {
        return DialogIndicatorDescriptionBinding.bind(view);
    }

    public static final class Companion {
        /**
         * The only place that stores "txt", so the dialog must be created through this for any
         * text to appear.
         */
        @NotNull
        public final IndicatorDescriptionDialog newInstance(@NotNull String txt) {
            Bundle bundle = new Bundle();
            bundle.putString("txt", txt);
            IndicatorDescriptionDialog indicatorDescriptionDialog = new IndicatorDescriptionDialog();
            indicatorDescriptionDialog.setArguments(bundle);
            return indicatorDescriptionDialog;
        }

        public Companion() {
        }

        /**
         * Delegates to the no-argument constructor; the marker argument is not used.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
