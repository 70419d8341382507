/*
 * Holds direct references to the views of the dialog_gashapon_luck_result layout so callers need
 * no repeated lookups. Either inflate overload creates the layout and hands its root to bind. bind
 * looks up eight required children one after another and builds the holder only when every lookup
 * succeeds. The first lookup that finds nothing decides which resource name appears in the thrown
 * NullPointerException, so a layout missing several views reports only the earliest one in the
 * chain. Every field is final and set once by the constructor, and the object keeps no other
 * state.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.views.SquareFrameLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class DialogGashaponLuckResultBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final View backgroundView;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final ImageView iconView1;

    @NonNull
    public final ImageView iconView2;

    @NonNull
    public final ImageView iconView3;

    @NonNull
    public final ImageView iconView4;

    @NonNull
    public final RecyclerView resultList;

    @NonNull
    public final SquareFrameLayout squareFrame;

    /**
     * Stores the views exactly as given and checks nothing, so a caller using it directly must
     * pass non-null views taken from one inflated layout; bind is the path that looks them up
     * under a single root.
     */
    public DialogGashaponLuckResultBinding(@NonNull RelativeLayout rootView, @NonNull View backgroundView,
            @NonNull FrameLayout contentFrame, @NonNull SquareFrameLayout squareFrame,
            @NonNull ImageView iconView1, @NonNull ImageView iconView2,
            @NonNull ImageView iconView3, @NonNull ImageView iconView4,
            @NonNull RecyclerView resultList) {
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.contentFrame = contentFrame;
        this.squareFrame = squareFrame;
        this.iconView1 = iconView1;
        this.iconView2 = iconView2;
        this.iconView3 = iconView3;
        this.iconView4 = iconView4;
        this.resultList = resultList;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static DialogGashaponLuckResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is
        // returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGashaponLuckResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach set to false lets the inflater build layout params
        // suited to parent while still returning this layout's own root, and attaching then
        // happens by hand below. When attachToParent is true, parent must not be null, or addView
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_gashapon_luck_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static DialogGashaponLuckResultBinding bind(@NonNull View rootView) {
        // Holds the ID of the first view that could not be found and is read only on the failure
        // path at the end.
        int i;
        // Each lookup searches the children of rootView and yields null when no child carries the
        // ID, which is what the nested checks test.
        View backgroundView = ViewBindings.findChildViewById(rootView, 2131362144);
        if (backgroundView != null) {
            FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131362452);
            if (contentFrame != null) {
                SquareFrameLayout squareFrame = (SquareFrameLayout) ViewBindings.findChildViewById(rootView, 2131362476);
                if (squareFrame != null) {
                    ImageView iconView1 = (ImageView) ViewBindings.findChildViewById(rootView, 2131362822);
                    if (iconView1 != null) {
                        ImageView iconView2 = (ImageView) ViewBindings.findChildViewById(rootView, 2131362908);
                        if (iconView2 != null) {
                            ImageView iconView3 = (ImageView) ViewBindings.findChildViewById(rootView, 2131363011);
                            if (iconView3 != null) {
                                ImageView iconView4 = (ImageView) ViewBindings.findChildViewById(rootView, 2131363027);
                                if (iconView4 != null) {
                                    RecyclerView resultList = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131363796);
                                    if (resultList != null) {
                                        // Reached only when all eight lookups succeeded; the cast
                                        // throws ClassCastException if the layout's root is not a
                                        // RelativeLayout.
                                        return new DialogGashaponLuckResultBinding((RelativeLayout) rootView, backgroundView, contentFrame, squareFrame, iconView1, iconView2, iconView3, iconView4, resultList);
                                    }
                                    i = 2131363796;
                                } else {
                                    i = 2131363027;
                                }
                            } else {
                                i = 2131363011;
                            }
                        } else {
                            i = 2131362908;
                        }
                    } else {
                        i = 2131362822;
                    }
                } else {
                    i = 2131362476;
                }
            } else {
                i = 2131362452;
            }
        } else {
            i = 2131362144;
        }
        // Turns the numeric ID into its resource name for the message, and getResourceName itself
        // throws Resources.NotFoundException if these resources do not know the ID.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
