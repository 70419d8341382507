/*
 * Base dialog fragment that collects window settings through chained setters and applies them to
 * the dialog window in onStart. Its content view comes from the subclass's createBinding, and
 * initContent runs once that view exists. Rx subscriptions added through addDisposable are grouped
 * and disposed when the dialog is dismissed; a disposed group is replaced on the next add, so a
 * shown-again dialog can collect new ones. An optional listener is notified after the fragment is
 * destroyed.
 */
package com.quaronia.live.base.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.FloatRange;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.DensityUtils;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class KtBaseDialogFragment extends DialogFragment {
    /**
     * Starts at 0.6 from the constructor, and the setter annotation limits it to 0..1.
     */
    public float dimAmount;
    public boolean gravityBottom;
    /**
     * Zero, the default, means wrap content; any other value is used as the window height in
     * pixels.
     */
    public int height;
    public int marginLeft;
    public int marginRight;
    /**
     * Copied into the window's x and y in applyLayoutParams.
     */
    public int offsetX;
    public int offsetY;

    @Nullable
    public OnDestroyListener onDestroyListener;
    /**
     * Zero, the default, means screen width minus marginLeft and marginRight; the margins are
     * ignored when a width is set.
     */
    public int width;
    public int windowAnimations;
    /**
     * Applied through setCancelable only in applyLayoutParams, so a change made after onStart
     * takes effect at the next onStart.
     */
    public boolean cancelable = true;

    @Nullable
    public CompositeDisposable disposables;

    public interface OnDestroyListener {
        void onDestroy();
    }

    public KtBaseDialogFragment() {
        this.dimAmount = 0.6f;
    }

    @Override
    public void show(@NotNull FragmentManager manager, @Nullable String str) {
        // Showing is skipped while the fragment is already added, visible or being removed. A
        // stale remove is committed before super.show, and any exception from either step is
        // printed and swallowed, so a failed show just leaves the dialog hidden.
        if (!isAdded() && !isVisible() && !isRemoving()) {
            try {
                manager.beginTransaction().remove(this).commitAllowingStateLoss();
                super.show(manager, str);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void applyLayoutParams() {
        setCancelable(this.cancelable);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                if (attributes != null) {
                    attributes.dimAmount = this.dimAmount;
                    if (this.gravityBottom) {
                        // 80 is Gravity.BOTTOM. When gravityBottom is false, the gravity keeps
                        // whatever the window already had.
                        attributes.gravity = 80;
                    }
                    if (this.width == 0) {
                        // Example: a 1080 px screen with 40 px margins on each side gives a window
                        // 1000 px wide.
                        attributes.width = (DensityUtils.getScreenWidth() - this.marginLeft) - this.marginRight;
                    } else {
                        attributes.width = this.width;
                    }
                    if (this.height == 0) {
                        // -2 is WRAP_CONTENT.
                        attributes.height = -2;
                    } else {
                        attributes.height = this.height;
                    }
                    attributes.x = this.offsetX;
                    attributes.y = this.offsetY;
                }
            }
        }
        Dialog dialog2 = getDialog();
        if (dialog2 != null) {
            Window window2 = dialog2.getWindow();
            if (window2 != null) {
                // windowAnimations is 0 unless it was set, and that 0 is passed to the window as
                // is.
                window2.setWindowAnimations(this.windowAnimations);
            }
        }
    }

    @NotNull
    public final KtBaseDialogFragment setDialogCancelable(boolean z) {
        this.cancelable = z;
        return this;
    }

    @NotNull
    public final KtBaseDialogFragment setDimAmount(@FloatRange(from = 0.0d, to = 1.0d) float f) {
        this.dimAmount = f;
        return this;
    }

    @NotNull
    public final KtBaseDialogFragment setGravityBottom(boolean z) {
        this.gravityBottom = z;
        return this;
    }

    @NotNull
    public final KtBaseDialogFragment setMarginLeft(int i) {
        this.marginLeft = i;
        return this;
    }

    @NotNull
    public final KtBaseDialogFragment setMarginRight(int i) {
        this.marginRight = i;
        return this;
    }

    @NotNull
    public final KtBaseDialogFragment setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    @NotNull
    public final KtBaseDialogFragment setWindowAnimations(@StyleRes int i) {
        this.windowAnimations = i;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Style 1 is DialogFragment.STYLE_NO_TITLE; the theme is a fixed resource id.
        setStyle(1, 2131886328);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener runs after super.onDestroy and only when one has been set.
        OnDestroyListener onDestroyListener = this.onDestroyListener;
        if (onDestroyListener == null) {
            return;
        }
        if (onDestroyListener != null) {
            onDestroyListener.onDestroy();
        }
    }

    @Override
    public void onDismiss(@NotNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Every subscription added so far is disposed when the dialog is dismissed, even if the
        // fragment itself stays alive.
        disposeAll();
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Layout failures are printed rather than thrown, so the dialog still starts with its
            // default window settings.
            applyLayoutParams();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        initContent();
    }

    public final void addDisposable(@Nullable Disposable requestDisposable) {
        // a missing or already disposed group is replaced by a fresh one
        CompositeDisposable group = this.disposables;
        if (group == null || group.isDisposed()) {
            this.disposables = new CompositeDisposable();
        }
        // A null argument still leaves a live group in place, ready for later adds.
        if (requestDisposable != null) {
            CompositeDisposable current = this.disposables;
            if (current != null) {
                current.add(requestDisposable);
            }
        }
    }

    @NotNull
    public abstract ViewBinding createBinding(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup);

    public final void disposeAll() {
        CompositeDisposable group = this.disposables;
        if (group != null) {
            // The disposed group stays in the field; addDisposable replaces it, because an RxJava
            // CompositeDisposable disposes anything added to it after disposal.
            group.dispose();
        }
    }

    public abstract void initContent();

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // The binding itself is not kept, so subclasses that need it must hold it in
        // createBinding.
        ViewBinding createBinding = createBinding(inflater, viewGroup);
        return createBinding.getRoot();
    }

    public final void setOnDestroyListener(@Nullable OnDestroyListener onDestroyListener) {
        this.onDestroyListener = onDestroyListener;
    }
}
