/*
 * Wraps the view tree of the dialog_task_full_fire layout in one object whose public final fields
 * hold its twenty-four required child views, so callers reach them without repeated lookups.
 * Either inflate overload creates the tree and hands it to bind. bind looks up each child by
 * integer resource ID in a fixed order and builds the object only when every lookup succeeds. A
 * missing child ends the lookup at once with a NullPointerException naming that ID's resource, so
 * a partly filled binding is never returned. The fields are set once in the constructor, and the
 * object holds no other state.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.live.view.FullFireIndicatorView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

/**
 * Instances from bind have every field non-null; the public constructor does no checks of its own,
 * so calling it directly skips that guarantee.
 */
public final class DialogTaskFullFireBinding implements ViewBinding {
    /**
     * Top of the tree; bind casts the passed view to NestedScrollView, so a layout with another
     * root type fails there with ClassCastException.
     */
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final Button button;

    /**
     * Five fields of the same custom view type, filled in the order their IDs are looked up in
     * bind.
     */
    @NonNull
    public final FullFireIndicatorView indicator1;

    @NonNull
    public final FullFireIndicatorView indicator2;

    @NonNull
    public final FullFireIndicatorView indicator3;

    @NonNull
    public final FullFireIndicatorView indicator4;

    @NonNull
    public final FullFireIndicatorView indicator5;

    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final ImageView imageView4;

    @NonNull
    public final ProgressBar progressBar1;

    @NonNull
    public final ProgressBar progressBar2;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View view1;

    @NonNull
    public final View view2;

    @NonNull
    public final View view3;

    @NonNull
    public final View view4;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final TextView textView7;

    /**
     * Only stores its arguments; the parameter order must match the call in bind exactly, because
     * many neighbours share a type and a swap would still compile but bind the wrong view.
     */
    public DialogTaskFullFireBinding(@NonNull NestedScrollView rootView, @NonNull Button button,
            @NonNull FullFireIndicatorView indicator1, @NonNull FullFireIndicatorView indicator2,
            @NonNull FullFireIndicatorView indicator3, @NonNull FullFireIndicatorView indicator4,
            @NonNull FullFireIndicatorView indicator5, @NonNull ImageView imageView1,
            @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4,
            @NonNull ProgressBar progressBar1, @NonNull ProgressBar progressBar2,
            @NonNull RecyclerView recyclerView, @NonNull View view1, @NonNull View view2,
            @NonNull View view3, @NonNull View view4, @NonNull TextView textView1,
            @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
            @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7) {
        this.rootView = rootView;
        this.button = button;
        this.indicator1 = indicator1;
        this.indicator2 = indicator2;
        this.indicator3 = indicator3;
        this.indicator4 = indicator4;
        this.indicator5 = indicator5;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.progressBar1 = progressBar1;
        this.progressBar2 = progressBar2;
        this.recyclerView = recyclerView;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
    }

    /**
     * Returns the same NestedScrollView that bind received, with the narrowed return type so
     * callers need no cast.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }


    /**
     * Inflates without a parent, so LayoutInflater ignores the root's layout_* attributes and the
     * caller places the root itself.
     */
    @NonNull
    public static DialogTaskFullFireBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the root is added through
     * parent.addView.
     */
    @NonNull
    public static DialogTaskFullFireBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout parameters for that parent
        // without attaching, so attaching stays a separate step below.
        View root = inflater.inflate(R.layout.dialog_task_full_fire, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so the lookups see the full inflated tree either way; if a
        // child is missing, bind still throws while the root already sits in parent.
        return bind(root);
    }
    /**
     * Works on any already inflated tree; each lookup uses ViewBindings.findChildViewById, which
     * searches below rootView and returns null when no descendant has the ID.
     */
    @NonNull
    public static DialogTaskFullFireBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        // The labeled block gives every failure one exit: each null check breaks here, skipping
        // the return, and id still holds the ID that failed. For example, if the button and the
        // first indicator are found but the second indicator is not, control leaves with id set to
        // 2131362741 and the throw below names that resource.
        missingId: {
            // Lookups go in this fixed order and stop at the first null, so a layout missing
            // several children reports only the first of them.
            id = 2131362101;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = 2131362740;
            FullFireIndicatorView indicator1 = ViewBindings.findChildViewById(rootView, id);
            if (indicator1 == null) {
                break missingId;
            }

            id = 2131362741;
            FullFireIndicatorView indicator2 = ViewBindings.findChildViewById(rootView, id);
            if (indicator2 == null) {
                break missingId;
            }

            id = 2131362742;
            FullFireIndicatorView indicator3 = ViewBindings.findChildViewById(rootView, id);
            if (indicator3 == null) {
                break missingId;
            }

            id = 2131362743;
            FullFireIndicatorView indicator4 = ViewBindings.findChildViewById(rootView, id);
            if (indicator4 == null) {
                break missingId;
            }

            id = 2131362744;
            FullFireIndicatorView indicator5 = ViewBindings.findChildViewById(rootView, id);
            if (indicator5 == null) {
                break missingId;
            }

            id = 2131362833;
            ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
            if (imageView1 == null) {
                break missingId;
            }

            id = 2131362834;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = 2131363004;
            ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = 2131363005;
            ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
            if (imageView4 == null) {
                break missingId;
            }

            id = 2131363751;
            ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar1 == null) {
                break missingId;
            }

            id = 2131363752;
            ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar2 == null) {
                break missingId;
            }

            id = 2131363796;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131364092;
            View view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            id = 2131364093;
            View view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }

            id = 2131364094;
            View view3 = ViewBindings.findChildViewById(rootView, id);
            if (view3 == null) {
                break missingId;
            }

            id = 2131364095;
            View view4 = ViewBindings.findChildViewById(rootView, id);
            if (view4 == null) {
                break missingId;
            }

            id = 2131364795;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = 2131364822;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = 2131364823;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = 2131364824;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = 2131364825;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            id = 2131364826;
            TextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            id = 2131364842;
            TextView textView7 = ViewBindings.findChildViewById(rootView, id);
            if (textView7 == null) {
                break missingId;
            }

            // Reached only when all twenty-four lookups returned non-null; the cast assumes the
            // inflated root is a NestedScrollView.
            return new DialogTaskFullFireBinding((NestedScrollView) rootView, button, indicator1,
                    indicator2, indicator3, indicator4, indicator5, imageView1, imageView2,
                    imageView3, imageView4, progressBar1, progressBar2, recyclerView, view1, view2,
                    view3, view4, textView1, textView2, textView3, textView4, textView5, textView6,
                    textView7);
        }
        // Turns the failed numeric ID into its package:type/entry name for the message;
        // getResourceName itself throws Resources.NotFoundException if the ID is unknown to these
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        // The NullPointerException reports a required child absent from the layout, not a null
        // argument; callers see it at bind or inflate time rather than later on field access.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
