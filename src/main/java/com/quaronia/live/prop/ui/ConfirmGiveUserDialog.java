/*
 * Shows a confirmation dialog with a title, a message, optional user info and cancel and confirm
 * buttons. Companion.show builds a new dialog, stores the four values in its fields and shows it
 * under the given tag. onViewCreated later copies those fields into the view binding. Cancel only
 * dismisses. Confirm hands the stored user info, which may be null, to the callback and then
 * dismisses.
 */
package com.quaronia.live.prop.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.quaronia.live.base.dialog.KtBaseVBDialogFragment;
import com.quaronia.live.data.enumerable.SearchRelevanceUserData;
import com.quaronia.live.databinding.DialogStarCoinGiveUserConfirmBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import unnamed.DensityUtils;

public final class ConfirmGiveUserDialog extends KtBaseVBDialogFragment<DialogStarCoinGiveUserConfirmBinding> {
    @NotNull
    public static final Companion companion;
    /**
     * May stay null. In that case the user info view keeps its layout state and confirm passes
     * null to the callback.
     */
    @Nullable
    public SearchRelevanceUserData.RelevanceUserInfo userInfo;
    @NotNull
    public String title;
    @NotNull
    public CharSequence content;
    /**
     * Starts as the no-op callback, so confirm still works if show never sets one.
     */
    @NotNull
    public Function1<? super SearchRelevanceUserData.RelevanceUserInfo, Unit> confirmCallback;

    public ConfirmGiveUserDialog() {
        title = "";
        content = "";
        confirmCallback = ConfirmGiveUserDialog$NoOpUserCallback.INSTANCE;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The same value, passed through DensityUtils.dp2px, is used for both side margins.
        setMarginLeft(DensityUtils.dp2px(40.0F));
        setMarginRight(DensityUtils.dp2px(40.0F));
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The fields are read only here, so they must be set before the view is created; changing
        // them later does not update the screen.
        this.requireBinding().titleText.setText(this.title);
        this.requireBinding().messageText.setText(this.content);
        SearchRelevanceUserData.RelevanceUserInfo info = this.userInfo;
        if (info != null) {
            this.requireBinding().userInfoView.setData(info);
        }

        this.requireBinding().cancelButton.setOnClickListener((view1) ->
                ConfirmGiveUserDialog.onCancelClick(this, view1)
        );
        this.requireBinding().confirmButton.setOnClickListener((view1) ->
                ConfirmGiveUserDialog.onConfirmClick(this, view1)
        );
    }

    public static final void onCancelClick(ConfirmGiveUserDialog this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }

    public static final void onConfirmClick(ConfirmGiveUserDialog this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The callback is invoked before dismiss and receives the userInfo given to show.
        this$0.confirmCallback.invoke(this$0.userInfo);
        this$0.dismiss();
    }

    /**
     * Static setters that Companion.show uses to fill a new instance before showing it.
     */
    public static final void access$setUserInfo$p(ConfirmGiveUserDialog $this, SearchRelevanceUserData.RelevanceUserInfo value) {
        $this.userInfo = value;
    }

    public static final void access$setTitle$p(ConfirmGiveUserDialog $this, String value) {
        $this.title = value;
    }

    public static final void access$setContent$p(ConfirmGiveUserDialog $this, CharSequence value) {
        $this.content = value;
    }

    public static final void access$setConfirmCallback$p(ConfirmGiveUserDialog $this, Function1 value) {
        $this.confirmCallback = value;
    }


    static {
        companion = new Companion((DefaultConstructorMarker) null);
    }

    @Override
    public int getLayoutId() {
        return 2131558683;
    }

    @Override
    @NotNull
    public DialogStarCoinGiveUserConfirmBinding initBinding(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Binds the view that was already inflated rather than inflating a new one.
        DialogStarCoinGiveUserConfirmBinding binding = DialogStarCoinGiveUserConfirmBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(binding, "bind(...)");
        return binding;
    }

    public static final class Companion {
        /**
         * Checks the non-null arguments, creates a fresh dialog on each call, stores the values
         * and shows the dialog with tag on fm. Only info may be null.
         */
        public final void show(@NotNull FragmentManager fm, @NotNull String title, @NotNull CharSequence content,
                @Nullable SearchRelevanceUserData.RelevanceUserInfo info, @NotNull String tag,
                @NotNull Function1<? super SearchRelevanceUserData.RelevanceUserInfo, Unit> confirmCallback) {
            Intrinsics.checkNotNullParameter(fm, "fm");
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(content, "content");
            Intrinsics.checkNotNullParameter(tag, "tag");
            Intrinsics.checkNotNullParameter(confirmCallback, "confirmCallback");
            ConfirmGiveUserDialog dialog = new ConfirmGiveUserDialog();
            ConfirmGiveUserDialog.access$setUserInfo$p(dialog, info);
            ConfirmGiveUserDialog.access$setTitle$p(dialog, title);
            ConfirmGiveUserDialog.access$setContent$p(dialog, content);
            ConfirmGiveUserDialog.access$setConfirmCallback$p(dialog, confirmCallback);
            dialog.show(fm, tag);
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
