/*
 * Binds the empty text tip layout: a RelativeLayout root with tipText, emptyTipContainer and
 * emptyTipText. The inflate overloads create the view and pass it to bind. bind finds tipText by
 * numeric ID and the other two by their R.id constants, then builds the binding with the root also
 * serving as contentLayout. Each missing child raises a NullPointerException naming its resource.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class ViewEmptyTextTipBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final FrameLayout emptyTipContainer;

    @NonNull
    public final TextView emptyTipText;

    /**
     * Arguments are root, tipText, root again as contentLayout, then the container and its text.
     */
    public ViewEmptyTextTipBinding(@NonNull RelativeLayout relativeLayout,
                                   @NonNull TextView textView, @NonNull RelativeLayout relativeLayout2, @NonNull FrameLayout emptyTipContainer, @NonNull TextView emptyTipText) {
        this.rootView = relativeLayout;
        this.tipText = textView;
        this.contentLayout = relativeLayout2;
        this.emptyTipContainer = emptyTipContainer;
        this.emptyTipText = emptyTipText;
    }


    @NonNull
    public static ViewEmptyTextTipBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root keeps only its own inflated layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewEmptyTextTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. attachToParent true adds the root afterwards and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.view_empty_text_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ViewEmptyTextTipBinding bind(@NonNull View view) {
        // tipText is checked first. If it is missing, control skips everything below and reaches
        // the final throw.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362374);
        if (textView != null) {
            // The root is cast before the two remaining lookups, so a non-RelativeLayout root
            // throws ClassCastException ahead of any missing-container error.
            RelativeLayout relativeLayout = (RelativeLayout) view;
            FrameLayout emptyTipContainer = ViewBindings.findChildViewById(view, R.id.empty_tip_container);
            if (emptyTipContainer == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(R.id.empty_tip_container)));
            }
            // Checked only after emptyTipContainer is found, so when both are absent only the
            // container is reported.
            TextView emptyTipText = ViewBindings.findChildViewById(view, R.id.empty_tip_text);
            if (emptyTipText == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(R.id.empty_tip_text)));
            }
            return new ViewEmptyTextTipBinding(relativeLayout, textView, relativeLayout, emptyTipContainer, emptyTipText);
        }
        // Only a missing tipText reaches here, so its ID is named directly instead of through a
        // variable.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362374)));
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
