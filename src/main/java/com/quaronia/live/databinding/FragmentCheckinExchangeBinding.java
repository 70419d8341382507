/*
 * Inflates R.layout.fragment_checkin_exchange and binds fourteen views: the RelativeLayout root,
 * an image, a LinearLayout, an inner RelativeLayout, five numbered text views and five named
 * TextViews. bind runs eight lookups by numbered id, then five by R.id, and calls the constructor
 * only after all of them succeed. The first missing child stops bind with a NullPointerException
 * that names its id, so a partly bound object is never returned. The numbered lookups always run
 * first, so they decide the message when several children are absent.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class FragmentCheckinExchangeBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView4;

    /**
     * The only AppCompatTextView among the text fields; the element found under its id must be
     * that class or a subclass, or bind fails with ClassCastException.
     */
    @NonNull
    public final AppCompatTextView textView5;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView fourthTextView;

    @NonNull
    public final TextView labelView;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final TextView thirdTextView;

    /**
     * Public and unchecked: constructing the binding here directly bypasses bind's presence and
     * type checks.
     */
    public FragmentCheckinExchangeBinding(@NonNull RelativeLayout rootLayout,
            @NonNull AppCompatImageView imageView, @NonNull LinearLayout linearLayout,
            @NonNull RelativeLayout relativeLayout, @NonNull TextView textView,
            @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
            @NonNull AppCompatTextView textView5, @NonNull TextView firstTextView, @NonNull TextView fourthTextView, @NonNull TextView labelView, @NonNull TextView secondTextView, @NonNull TextView thirdTextView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.relativeLayout = relativeLayout;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.firstTextView = firstTextView;
        this.fourthTextView = fourthTextView;
        this.labelView = labelView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }


    @NonNull
    public static FragmentCheckinExchangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCheckinExchangeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only resolves layout params because attachToRoot is false; addView below
        // needs a non-null parent when attachToParent is true, and runs before bind, so a failed
        // bind leaves the root attached.
        View root = inflater.inflate(R.layout.fragment_checkin_exchange, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static FragmentCheckinExchangeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // Each numbered id is placed in id before its lookup, so a break leaves the failing id
            // for the message after the block; a missing third text view, for example, gives a
            // message built from 2131364452.
            id = 2131362826;
            // findChildViewById searches the root's children and their subtrees but not the root
            // itself, and returns null when rootView is not a ViewGroup, so such a root always
            // fails at this first check.
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = 2131363271;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = 2131363877;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            // This id and the next differ by one but are separate resources and separate lookups,
            // each with its own break.
            id = 2131364423;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = 2131364424;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = 2131364452;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = 2131364831;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            // This is the last numbered lookup; after it, missing views throw directly rather than
            // breaking out.
            id = 2131364837;
            AppCompatTextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            // These named lookups throw on the spot with the same message text, so a caller cannot
            // tell from the exception which path reported the missing view.
            TextView firstTextView = ViewBindings.findChildViewById(rootView, R.id.first_text_view);
            if (firstTextView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.first_text_view)));
            }
            TextView fourthTextView = ViewBindings.findChildViewById(rootView, R.id.fourth_text_view);
            if (fourthTextView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.fourth_text_view)));
            }
            TextView labelView = ViewBindings.findChildViewById(rootView, R.id.label_view);
            if (labelView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.label_view)));
            }
            TextView secondTextView = ViewBindings.findChildViewById(rootView, R.id.second_text_view);
            if (secondTextView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.second_text_view)));
            }
            TextView thirdTextView = ViewBindings.findChildViewById(rootView, R.id.third_text_view);
            if (thirdTextView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.third_text_view)));
            }
            // The root is cast only here, after every lookup, so a ViewGroup root of the wrong
            // class passes all presence checks and then fails with ClassCastException.
            return new FragmentCheckinExchangeBinding((RelativeLayout) rootView, imageView,
                    linearLayout, relativeLayout, textView, textView2, textView3, textView4,
                    textView5, firstTextView, fourthTextView, labelView, secondTextView, thirdTextView);
        }
        // Reached only through a break; getResourceName throws Resources.NotFoundException instead
        // of returning a name if the stored id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
