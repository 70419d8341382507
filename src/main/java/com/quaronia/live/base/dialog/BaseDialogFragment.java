/*
 * Provides a base for dialog fragments: the subclass names a layout, which is inflated and handed
 * to initViews3 wrapped in a ViewHolder. Chained setters fill the public fields, and onStart
 * copies them onto the dialog window through updateWindowAttributes. The same onStart registers
 * BindEventBus-annotated subclasses on EventBus; onDestroyView unregisters them and disposes the
 * Rx subscriptions collected by addDisposable. Optional listeners are told of dismiss and destroy.
 */
package com.quaronia.live.base.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.FloatRange;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.quaronia.live.utils.eventbus.BindEventBus;

import org.greenrobot.eventbus.EventBus;

import unnamed.ViewHolder;
import android.content.DialogInterface.OnDismissListener;
import unnamed.DensityUtils;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseDialogFragment extends DialogFragment {
    public float dimAmount = 0.6F;
    /**
     * A value of 0 means the width is computed from the screen width minus marginLeft and
     * marginRight.
     */
    public int width;
    /**
     * A value of 0 means WRAP_CONTENT.
     */
    public int height;
    public int posX;
    public int posY;
    public int marginLeft = 0;
    public int marginRight = 0;
    public int animStyle = 0;
    public boolean outCancel = true;
    public boolean showBottom;
    public int gravity = Gravity.CENTER;

    /**
     * This is the default tag used by show(FragmentManager).
     */
    public String tag = getClass().getSimpleName();

    public CompositeDisposable disposables;

    public OnDismissListener dismissListener;

    public DestroyListener destroyListener;

    @LayoutRes
    public int layoutId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The second argument is the theme resource applied to the dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, 2131886328);
        // The id is cached here so that onCreateView can inflate it.
        layoutId = getLayoutId();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (destroyListener != null) {
            destroyListener.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        // Subscriptions and the bus registration end with the view, before the fragment itself is
        // destroyed.
        clearDisposables();
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            unregisterEventBus();
        }
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs after super.onStart so the dialog and its window exist; any failure is only
        // printed, and start-up goes on.
        try {
            updateWindowAttributes();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            registerEventBus();
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewHolder helper = ViewHolder.of(view);
        initViews3(helper, this);
    }

    public abstract int getLayoutId();

    public abstract void initViews3(@NonNull ViewHolder holder, @NonNull BaseDialogFragment dialog);

    public void addDisposable(Disposable disposable) {
        // Adding to a disposed CompositeDisposable disposes the new item at once. clearDisposables
        // leaves the old composite disposed, so a fresh one is made.
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    public void updateWindowAttributes() {
        // Cancelable is set even when there is no dialog or window yet.
        setCancelable(outCancel);
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.dimAmount = dimAmount;
        // showBottom takes precedence over the gravity field.
        if (showBottom) {
            attributes.gravity = Gravity.BOTTOM;
        } else {
            attributes.gravity = gravity;
        }

        int measureWidth = width;
        if (measureWidth == 0) {
            // For example, a screen width of 1080 with margins of 40 and 40 gives a window width
            // of 1000.
            measureWidth = DensityUtils.getScreenWidth() - marginLeft - marginRight;
        }
        attributes.width = measureWidth;
        attributes.height = height == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : height;
        attributes.x = posX;
        attributes.y = posY;
        // A value of 0 keeps the theme's default animations.
        if (animStyle != 0) {
            window.setWindowAnimations(animStyle);
        }
        window.setAttributes(attributes);
    }

    /**
     * The setters return this so calls can be chained. Their values reach the window only when
     * updateWindowAttributes next runs, which this class does in onStart.
     */
    public BaseDialogFragment setAnimStyle(@StyleRes int animStyle) {
        this.animStyle = animStyle;
        return this;
    }

    public BaseDialogFragment setDimAmount(@FloatRange(from = 0.0, to = 1.0) float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BaseDialogFragment setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public BaseDialogFragment setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
        return this;
    }

    public BaseDialogFragment setMarginRight(int marginRight) {
        this.marginRight = marginRight;
        return this;
    }

    public void setOnDestroyListener(DestroyListener destroyListener) {
        this.destroyListener = destroyListener;
    }

    public void setOnDismissListener(@Nullable OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public BaseDialogFragment setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    public BaseDialogFragment setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }

    public BaseDialogFragment setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public BaseDialogFragment setX(int x) {
        this.posX = x;
        return this;
    }

    public BaseDialogFragment setY(int y) {
        this.posY = y;
        return this;
    }

    public void show(@NonNull FragmentManager manager) {
        show(manager, tag);
    }

    public void clearDisposables() {
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        // Showing is skipped while the fragment is already added, visible or being removed, so a
        // repeated call does not add it twice.
        if (!isAdded() && !isVisible() && !isRemoving()) {
            try {
                // Any earlier transaction holding this instance is removed before showing.
                // Failures from either call are printed rather than thrown.
                manager.beginTransaction().remove(this).commitAllowingStateLoss();
                super.show(manager, tag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater,
                                       @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(layoutId, container, false);
    }

    private void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public interface DestroyListener {
        void onDestroy();
    }

}
