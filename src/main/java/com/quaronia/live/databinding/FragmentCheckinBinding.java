package com.quaronia.live.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.checkin.CheckInView;

/**
 * rootLayout is the view passed to bind. The layout field is a separate child RelativeLayout found
 * by id.
 */
public final class FragmentCheckinBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final RelativeLayout layout;

    @NonNull
    public final TextView textView;

    @NonNull
    public final AppCompatTextView textView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final AppCompatTextView textView4;

    @NonNull
    public final CheckInView weekView;

    public FragmentCheckinBinding(@NonNull RelativeLayout rootLayout, @NonNull AppCompatImageView imageView,
            @NonNull RelativeLayout layout, @NonNull TextView textView, @NonNull AppCompatTextView textView2,
            @NonNull TextView textView3, @NonNull AppCompatTextView textView4,
            @NonNull CheckInView weekView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.layout = layout;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.weekView = weekView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Each lookup is typed by its target variable. A view of the wrong class under an id therefore
     * throws ClassCastException instead of reaching the missing-view path.
     */
    @NonNull
    public static FragmentCheckinBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = 2131362826;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = 2131363877;
            RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = 2131364380;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = 2131364400;
            AppCompatTextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = 2131364496;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            // This id is also looked up by other bindings. Each search is limited to its own
            // rootView, so the lookups do not collide.
            id = 2131364837;
            AppCompatTextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = 2131365013;
            CheckInView weekView = ViewBindings.findChildViewById(rootView, id);
            if (weekView == null) {
                break missingId;
            }

            // Returned only when all seven children exist. The cast requires the root to be a
            // RelativeLayout.
            return new FragmentCheckinBinding((RelativeLayout) rootView, imageView, layout, textView,
                    textView2, textView3, textView4, weekView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
