/*
 * Shows a dialog with three text options (gallery, take photo, cancel) and reports the first two
 * to a Listener set by the caller. onCreate sets the base fragment's animation style, bottom
 * placement and outside-touch cancel before any view exists. onViewCreated then attaches one click
 * action to each option. The gallery and photo actions call the matching Listener method when a
 * listener is set, and then dismiss. Cancel only dismisses. Instances come from
 * Companion.newInstance, and setListener has to be called before a click for the choice to reach
 * the caller.
 */
package com.quaronia.live.views.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.base.dialog.KtBaseVBDialogFragment;
import com.quaronia.live.databinding.DialogChangeAvatarBinding;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.ViewExtensionsKt;

public final class AvatarChangeDialog extends KtBaseVBDialogFragment<DialogChangeAvatarBinding> {

    /**
     * Holds the factory. Its constructor that takes a DefaultConstructorMarker just delegates to
     * the no-argument one.
     */
    @NotNull
    public static final AvatarChangeDialog.Companion Companion = new AvatarChangeDialog.Companion((DefaultConstructorMarker) null);
    /**
     * Null means a click on gallery or photo only closes the dialog. The click actions read this
     * field when the click happens, so a listener set after the view is built is still used.
     */
    @Nullable
    public Listener listener;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_change_avatar;
    }

    @Override
    @NotNull
    public DialogChangeAvatarBinding initBinding(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        DialogChangeAvatarBinding binding = DialogChangeAvatarBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(binding, "bind(...)");
        return binding;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate, so the base fragment is initialised before these chained
        // setters change its display options.
        this.setAnimStyle(2131886883).setShowBottom(true).setOutCancel(true);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        TextView galleryView = this.requireBinding().secondTextView;
        Intrinsics.checkNotNullExpressionValue(galleryView, "tvGallery");

        // Click action for the gallery option. invoke casts its argument to View, forwards it to
        // onClick and returns Unit, as Function1 requires.
        class GalleryClickAction extends Lambda implements Function1 {
            public final void onClick(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Fetched through the static accessor at click time, not captured when the view is
                // set up.
                Listener currentListener = AvatarChangeDialog.access$getListener$p(AvatarChangeDialog.this);
                if (currentListener != null) {
                    currentListener.onGalleryClick();
                }

                // Runs whether or not a listener exists. dismissAllowingStateLoss closes the
                // dialog even when the host's state has already been saved, where a plain dismiss
                // would throw.
                AvatarChangeDialog.this.dismissAllowingStateLoss();
            }

            GalleryClickAction() {
                // Declares an arity of one to Lambda, which matches the single View parameter.
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        }

        // The mask 1 marks the first value parameter, passed here as 0, as omitted, so
        // setOnSingleClick uses its own default for it.
        ViewExtensionsKt.setOnSingleClick$default(galleryView, 0, new GalleryClickAction(), 1, null);
        TextView takePhotoView = this.requireBinding().thirdTextView;
        Intrinsics.checkNotNullExpressionValue(takePhotoView, "tvTakePhoto");

        // Same shape as the gallery action, but it calls onTakePhotoClick.
        class TakePhotoClickAction extends Lambda implements Function1 {
            public final void onClick(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                Listener currentListener = AvatarChangeDialog.access$getListener$p(AvatarChangeDialog.this);
                if (currentListener != null) {
                    currentListener.onTakePhotoClick();
                }

                AvatarChangeDialog.this.dismissAllowingStateLoss();
            }

            TakePhotoClickAction() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        }

        ViewExtensionsKt.setOnSingleClick$default(takePhotoView, 0, new TakePhotoClickAction(), 1, null);
        TextView cancelView = this.requireBinding().firstTextView;
        Intrinsics.checkNotNullExpressionValue(cancelView, "tvCancel");

        // Cancel never notifies the listener, so the caller gets no signal when the user backs out
        // this way.
        class CancelClickAction extends Lambda implements Function1 {
            public final void onClick(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                AvatarChangeDialog.this.dismissAllowingStateLoss();
            }

            CancelClickAction() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        }

        ViewExtensionsKt.setOnSingleClick$default(cancelView, 0, new CancelClickAction(), 1, null);
    }

    /**
     * Static read of the listener for the local click classes. It returns whatever the field holds
     * at the moment of the call.
     */
    public static final Listener access$getListener$p(AvatarChangeDialog $this) {
        return $this.listener;
    }

    /**
     * Replaces any earlier listener. Passing null stops later clicks from reaching a caller.
     */
    public final void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    /**
     * At most one of these methods runs per click, and it runs before the dialog is dismissed.
     */
    public interface Listener {
        public void onGalleryClick();

        public void onTakePhotoClick();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns a fresh dialog with no arguments and no listener. Call setListener on it before
         * showing it.
         */
        @JvmStatic
        @NotNull
        public final AvatarChangeDialog newInstance() {
            return new AvatarChangeDialog();
        }
    }
}
