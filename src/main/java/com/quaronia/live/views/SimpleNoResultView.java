/*
 * Empty-state view that holds a view-binding layout whose text view shows a message. Every
 * constructor inflates that binding into the view and attaches it, so binding is set before
 * getTxtView or setText can be reached. The null checks in those methods throw the Kotlin
 * uninitialized-property exception if binding is ever missing.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.databinding.ViewSimpleNoDataViewBinding;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 没有数据处理
 */
public final class SimpleNoResultView extends RelativeLayout {

    public ViewSimpleNoDataViewBinding binding;

    public SimpleNoResultView(@NotNull Context context) {
        super(context, null);
        // The parameter check runs after super because Java requires the super call first.
        Intrinsics.checkNotNullParameter(context, "context");
        initBinding(context);
    }

    public SimpleNoResultView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        initBinding(context);
    }

    public SimpleNoResultView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        initBinding(context);
    }

    public final void initBinding(Context context) {
        // attachToParent true adds the inflated layout as a child of this view.
        ViewSimpleNoDataViewBinding inflate = ViewSimpleNoDataViewBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
    }

    @NotNull
    public final TextView getTxtView() {
        ViewSimpleNoDataViewBinding viewSimpleNoDataViewBinding = this.binding;
        if (viewSimpleNoDataViewBinding == null) {
            // Throws UninitializedPropertyAccessException naming binding, so the method does not
            // continue.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewSimpleNoDataViewBinding = null;
        }
        TextView textView = viewSimpleNoDataViewBinding.textView;
        // Checks the bound text view for null, reporting it under the name given in the string.
        Intrinsics.checkNotNullExpressionValue(textView, "tvTxt");
        return textView;
    }


    public final void setText(@Nullable String text) {
        ViewSimpleNoDataViewBinding viewSimpleNoDataViewBinding = this.binding;
        if (viewSimpleNoDataViewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewSimpleNoDataViewBinding = null;
        }
        // A null text is passed through, and TextView treats it as empty.
        viewSimpleNoDataViewBinding.textView.setText(text);
    }
}
