/*
 * Inflates the activity_young_limit layout, or wraps a tree inflated from it, and holds its root
 * FrameLayout, a SplitEditText and eight TextViews. inflate creates the tree unattached,
 * optionally adds it to a parent, and passes it to bind. bind resolves the nine ids in a fixed
 * order and throws at the first absent one, so a binding that is returned never has a null field.
 * The fields are final and set once in the private constructor.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.king.view.splitedittext.SplitEditText;
import com.quaronia.live.R;

/**
 * Because the constructor is private, every instance comes from bind after all nine lookups have
 * succeeded.
 */
public final class ActivityYoungLimitBinding implements ViewBinding {
    /**
     * The top-level view given to bind, cast to FrameLayout; getRoot returns this same object.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final SplitEditText splitEditText;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView tvAppealRecovery;

    @NonNull
    public final TextView tvExit;

    @NonNull
    public final TextView tvReasonTips;

    @NonNull
    public final TextView tvReasonTitle;

    /**
     * Eight parameters share the TextView type, so only their position tells them apart; bind
     * passes them in the order of its lookups.
     */
    private ActivityYoungLimitBinding(@NonNull FrameLayout rootView,
            @NonNull SplitEditText splitEditText,
            @NonNull TextView textView1,
            @NonNull TextView textView2,
            @NonNull TextView textView3,
            @NonNull TextView textView4,
            @NonNull TextView tvAppealRecovery,
            @NonNull TextView tvExit,
            @NonNull TextView tvReasonTips,
            @NonNull TextView tvReasonTitle) {
        this.rootView = rootView;
        this.splitEditText = splitEditText;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.tvAppealRecovery = tvAppealRecovery;
        this.tvExit = tvExit;
        this.tvReasonTips = tvReasonTips;
        this.tvReasonTitle = tvReasonTitle;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityYoungLimitBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes produce no layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityYoungLimitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout root, which bind needs, whether or not it
        // is attached afterwards.
        View root = inflater.inflate(R.layout.activity_young_limit, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a FrameLayout that contains all nine ids; a missing id throws before the
     * cast is reached, and a wrong root type throws ClassCastException at the cast.
     */
    @NonNull
    public static ActivityYoungLimitBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so a miss reports the first absent one.
        int id;
        // Breaking out of this block skips the return and reaches the exception with id still
        // holding the failed lookup.
        missingId: {
            id = R.id.split_edit_text;
            SplitEditText _splitEditText = ViewBindings.findChildViewById(rootView, id);
            if (_splitEditText == null) {
                break missingId;
            }

            id = R.id.text_view1;
            TextView _textView1 = ViewBindings.findChildViewById(rootView, id);
            if (_textView1 == null) {
                break missingId;
            }

            id = R.id.text_view2;
            TextView _textView2 = ViewBindings.findChildViewById(rootView, id);
            if (_textView2 == null) {
                break missingId;
            }

            id = R.id.text_view3;
            TextView _textView3 = ViewBindings.findChildViewById(rootView, id);
            if (_textView3 == null) {
                break missingId;
            }

            id = R.id.text_view4;
            TextView _textView4 = ViewBindings.findChildViewById(rootView, id);
            if (_textView4 == null) {
                break missingId;
            }

            id = R.id.tv_appeal_recovery;
            TextView _tvAppealRecovery = ViewBindings.findChildViewById(rootView, id);
            if (_tvAppealRecovery == null) {
                break missingId;
            }

            id = R.id.tv_exit;
            TextView _tvExit = ViewBindings.findChildViewById(rootView, id);
            if (_tvExit == null) {
                break missingId;
            }

            id = R.id.tv_reason_tips;
            TextView _tvReasonTips = ViewBindings.findChildViewById(rootView, id);
            if (_tvReasonTips == null) {
                break missingId;
            }

            id = R.id.tv_reason_title;
            TextView _tvReasonTitle = ViewBindings.findChildViewById(rootView, id);
            if (_tvReasonTitle == null) {
                break missingId;
            }

            // Nine arguments, eight of them TextViews, must follow the constructor's parameter
            // order; a swap would compile and bind the wrong text views.
            return new ActivityYoungLimitBinding((FrameLayout) rootView, _splitEditText, _textView1, _textView2, _textView3, _textView4, _tvAppealRecovery, _tvExit, _tvReasonTips, _tvReasonTitle);
        }
        // Turns the failed id into its package:id/entry name, for example one ending in
        // :id/tv_exit when that view is the first absent one.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing id is reported, because the lookups stop at the first break.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
