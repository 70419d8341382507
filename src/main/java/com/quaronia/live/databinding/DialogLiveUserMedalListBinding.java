/*
 * Binds the dialog_live_user_medal_list layout, a FrameLayout root holding five required views,
 * into one object with a field per view. The inflate methods build the view tree and pass its root
 * to bind. bind searches for each view by id and constructs the instance only when all five are
 * found. It throws a NullPointerException naming the first id it could not find.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class DialogLiveUserMedalListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageButton ivBack;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * SmartRefreshLayout comes from the com.scwang.smart library. The lookup is typed to it, so
     * the view carrying refresh_layout must be that class or a subclass.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView tvRule;

    @NonNull
    public final TextView tvTitle;

    private DialogLiveUserMedalListBinding(@NonNull FrameLayout rootView, @NonNull ImageButton ivBack,
            @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull TextView tvRule, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tvRule = tvRule;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLiveUserMedalListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLiveUserMedalListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the new root rather than the
        // parent, which bind needs. Attaching is then done by hand below. Note that parent must
        // not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_live_user_medal_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLiveUserMedalListBinding bind(@NonNull View rootView) {
        // Each level of nesting is entered only when the previous view was found, and id is
        // reassigned before each lookup. Falling out at any level therefore leaves id at the view
        // that was missing: for example, if recycler_view is absent, iv_back was found, and
        // refresh_layout, tv_rule and tv_title are never searched.
        int id = R.id.iv_back;
        ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
        if (ivBack != null) {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = R.id.refresh_layout;
                SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
                if (refreshLayout != null) {
                    id = R.id.tv_rule;
                    TextView tvRule = ViewBindings.findChildViewById(rootView, id);
                    if (tvRule != null) {
                        id = R.id.tv_title;
                        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                        if (tvTitle != null) {
                            // Reached only when all five lookups succeed, so every field of the
                            // new instance is non-null. The root is cast to FrameLayout here,
                            // after the children are checked.
                            return new DialogLiveUserMedalListBinding((FrameLayout) rootView, ivBack,
                                    recyclerView, refreshLayout, tvRule, tvTitle);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:id/name form, so the exception
        // text names the absent view in the layout instead of showing a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
