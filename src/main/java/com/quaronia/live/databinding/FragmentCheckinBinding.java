/*
 * Inflates R.layout.fragment_checkin and binds thirteen views: the RelativeLayout root, an image,
 * an inner RelativeLayout, four numbered text views, two CheckInView instances and four named
 * TextViews. bind runs seven lookups by numbered id and then five by R.id, in a fixed order, and
 * calls the constructor only after every lookup has succeeded. A missing child stops bind with a
 * NullPointerException naming its id. The numbered checks come first, so when several children are
 * missing the message names the earliest one in that order.
 */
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
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class FragmentCheckinBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final RelativeLayout layout;

    @NonNull
    public final TextView textView;

    /**
     * Declared as AppCompatTextView, as is textView4, so the layout element found under that id
     * must be that class or a subclass; a plain TextView there fails bind with ClassCastException.
     */
    @NonNull
    public final AppCompatTextView textView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final AppCompatTextView textView4;

    /**
     * Found under a numbered id while checkInView is found under R.id.check_in_view; the two
     * lookups are separate, so the two fields are filled independently.
     */
    @NonNull
    public final CheckInView weekView;

    @NonNull
    public final CheckInView checkInView;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondLabel;

    @NonNull
    public final TextView secondTextView;

    /**
     * Public and unchecked: a binding built here directly skips every presence and type check that
     * bind performs.
     */
    public FragmentCheckinBinding(@NonNull RelativeLayout rootLayout, @NonNull AppCompatImageView imageView,
            @NonNull RelativeLayout layout, @NonNull TextView textView, @NonNull AppCompatTextView textView2,
            @NonNull TextView textView3, @NonNull AppCompatTextView textView4,
            @NonNull CheckInView weekView, @NonNull CheckInView checkInView, @NonNull TextView firstLabel, @NonNull TextView firstTextView, @NonNull TextView secondLabel, @NonNull TextView secondTextView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.layout = layout;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.weekView = weekView;
        this.checkInView = checkInView;
        this.firstLabel = firstLabel;
        this.firstTextView = firstTextView;
        this.secondLabel = secondLabel;
        this.secondTextView = secondTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }


    @NonNull
    public static FragmentCheckinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCheckinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so a given parent only shapes layout params; addView below needs
        // a non-null parent when attachToParent is true, and it runs before bind, so the root
        // stays attached even if bind throws.
        View root = inflater.inflate(R.layout.fragment_checkin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static FragmentCheckinBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // Each numbered id is written to id before its lookup, and a null result breaks to the
            // shared throw with that value still in id; if the inner layout is missing, the
            // message is built from 2131363877.
            id = 2131362826;
            // findChildViewById searches the children of rootView and their subtrees but never the
            // root itself, and returns null when rootView is not a ViewGroup, so such a root fails
            // at this first lookup.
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

            id = 2131364837;
            AppCompatTextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            // This is the last numbered lookup; from here on, missing views throw directly instead
            // of breaking out of the block.
            id = 2131365013;
            CheckInView weekView = ViewBindings.findChildViewById(rootView, id);
            if (weekView == null) {
                break missingId;
            }

            // If both the inner layout and check_in_view are absent, only the inner layout is
            // reported, because the numbered checks run first and the first failure ends bind.
            CheckInView checkInView = ViewBindings.findChildViewById(rootView, R.id.check_in_view);
            if (checkInView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.check_in_view)));
            }
            TextView firstLabel = ViewBindings.findChildViewById(rootView, R.id.first_label);
            if (firstLabel == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.first_label)));
            }
            TextView firstTextView = ViewBindings.findChildViewById(rootView, R.id.first_text_view);
            if (firstTextView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.first_text_view)));
            }
            TextView secondLabel = ViewBindings.findChildViewById(rootView, R.id.second_label);
            if (secondLabel == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.second_label)));
            }
            TextView secondTextView = ViewBindings.findChildViewById(rootView, R.id.second_text_view);
            if (secondTextView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.second_text_view)));
            }
            // The root is cast only here, after all lookups, so a root that is a ViewGroup but not
            // a RelativeLayout passes every check and then fails with ClassCastException.
            return new FragmentCheckinBinding((RelativeLayout) rootView, imageView, layout, textView,
                    textView2, textView3, textView4, weekView, checkInView, firstLabel, firstTextView, secondLabel, secondTextView);
        }
        // getResourceName turns the stored numbered id into its resource name and throws
        // Resources.NotFoundException instead if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
