/*
 * Binds the activity_order_detail layout: a RelativeLayout root with a list container, a
 * RecyclerView, a title bar, three text views, and a button row with three action text views. bind
 * resolves each child below the root in a fixed order and only then calls the constructor, so a
 * binding is never built with a missing view. The title bar is stored as a TitlebarBinding built
 * from the found view rather than as the view itself. The first six lookups report failure through
 * a shared labeled-block exit; the last four throw directly.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.R;

public final class ActivityOrderDetailBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout listLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Nested binding for the title bar, created in bind from the view found under R.id.titlebar.
     */
    @NonNull
    public final TitlebarBinding titlebar;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final LinearLayout llButtons;

    @NonNull
    public final TextView tvAddNote;

    @NonNull
    public final TextView tvEditExpress;

    @NonNull
    public final TextView tvSendGoods;

    /**
     * Public and unchecked: whatever references are passed in become the fields, so only bind
     * guarantees they come from one inflated layout.
     */
    public ActivityOrderDetailBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout listLayout, @NonNull RecyclerView recyclerView,
            @NonNull TitlebarBinding titlebar, @NonNull TextView firstText,
            @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull LinearLayout llButtons, @NonNull TextView tvAddNote, @NonNull TextView tvEditExpress, @NonNull TextView tvSendGoods) {
        this.rootView = rootView;
        this.listLayout = listLayout;
        this.recyclerView = recyclerView;
        this.titlebar = titlebar;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.llButtons = llButtons;
        this.tvAddNote = tvAddNote;
        this.tvEditExpress = tvEditExpress;
        this.tvSendGoods = tvSendGoods;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
        int id;
        // Each step of this block first records the id it is about to look up. A break leaves the
        // block with that id still set, and the code after the block turns it into the error. If
        // the RecyclerView is absent, for instance, the message names the recyclerView resource.
        missingId: {
            id = R.id.list_layout;
            LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
            if (listLayout == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.titlebar;
            View titlebar = ViewBindings.findChildViewById(rootView, id);
            if (titlebar == null) {
                break missingId;
            }
            // Only the title bar view's presence is checked here; TitlebarBinding.bind is then
            // given that view, and its result is what this binding keeps.
            TitlebarBinding titlebarBinding = TitlebarBinding.bind(titlebar);

            id = 2131364332;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = 2131364445;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = 2131364743;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            // The button-row lookups throw immediately with their own id instead of breaking,
            // leaving id at the last value set above.
            LinearLayout llButtons = ViewBindings.findChildViewById(rootView, R.id.ll_buttons);
            if (llButtons == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.ll_buttons)));
            }
            TextView tvAddNote = ViewBindings.findChildViewById(rootView, R.id.tv_add_note);
            if (tvAddNote == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.tv_add_note)));
            }
            TextView tvEditExpress = ViewBindings.findChildViewById(rootView, R.id.tv_edit_express);
            if (tvEditExpress == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.tv_edit_express)));
            }
            TextView tvSendGoods = ViewBindings.findChildViewById(rootView, R.id.tv_send_goods);
            if (tvSendGoods == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.tv_send_goods)));
            }
            // All ten children were found by this point; the root cast requires a RelativeLayout
            // and throws ClassCastException otherwise.
            return new ActivityOrderDetailBinding((RelativeLayout) rootView, listLayout,
                    recyclerView, titlebarBinding, firstText, secondText, thirdText, llButtons, tvAddNote, tvEditExpress, tvSendGoods);
        }
        // Reached only by a break from the block; getResourceName throws
        // Resources.NotFoundException if id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
