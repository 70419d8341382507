/*
 * Binds the fragment_lucky_gift_record layout to typed fields. These are a FrameLayout root with
 * an AppBarLayout, a SimpleNoResultView, two ImageViews, two MaterialHeaders, two
 * SmartRefreshLayouts and a RecyclerView. inflate builds the tree and hands it to bind. bind looks
 * the children up in order, throws a NullPointerException naming the first one it cannot find, and
 * otherwise constructs the binding.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.quaronia.live.views.SimpleNoResultView;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class FragmentLuckyGiftRecordBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final SimpleNoResultView emptyView;

    @NonNull
    public final ImageView ivBack;

    /**
     * materialHeader and refreshHeader are both MaterialHeader views under different ids, as are
     * smartRefreshLayout and refreshLayout for SmartRefreshLayout; the field name decides which
     * view a caller gets.
     */
    @NonNull
    public final MaterialHeader materialHeader;

    /**
     * Typed as a plain RecyclerView, so any RecyclerView subclass found under this id binds
     * without a cast failure.
     */
    @NonNull
    public final RecyclerView recordList;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final MaterialHeader refreshHeader;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Takes the views in the order bind passes them; same-typed parameters such as the two
     * ImageView, MaterialHeader and SmartRefreshLayout pairs would still compile if swapped.
     */
    public FragmentLuckyGiftRecordBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull SimpleNoResultView emptyView, @NonNull ImageView ivBack,
            @NonNull MaterialHeader materialHeader, @NonNull RecyclerView recordList,
            @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull ImageView backImage, @NonNull MaterialHeader refreshHeader, @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.emptyView = emptyView;
        this.ivBack = ivBack;
        this.materialHeader = materialHeader;
        this.recordList = recordList;
        this.smartRefreshLayout = smartRefreshLayout;
        this.backImage = backImage;
        this.refreshHeader = refreshHeader;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static FragmentLuckyGiftRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLuckyGiftRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but without attaching lets parent's type shape the root's layout
        // params, while the returned view is the layout root that bind expects.
        View root = inflater.inflate(R.layout.fragment_lucky_gift_record, parent, false);
        // Requires a non-null parent when true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static FragmentLuckyGiftRecordBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Lookups in the labeled block run in ascending order of their literal ids; when
            // several views are absent, only the first in this order is named in the exception.
            id = 2131361920;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = 2131362377;
            SimpleNoResultView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = 2131362959;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = 2131363446;
            MaterialHeader materialHeader = ViewBindings.findChildViewById(rootView, id);
            if (materialHeader == null) {
                break missingId;
            }

            id = 2131363795;
            // The result of findChildViewById is cast to RecyclerView at this assignment, so a
            // view of an unrelated class under this id fails with ClassCastException.
            RecyclerView recordList = ViewBindings.findChildViewById(rootView, id);
            if (recordList == null) {
                break missingId;
            }

            id = 2131363830;
            SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            // These three lookups throw their own NullPointerException, so id still holds the
            // value set for smartRefreshLayout and is not read on this path.
            ImageView backImage = ViewBindings.findChildViewById(rootView, R.id.back_image);
            if (backImage == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.back_image)));
            }
            MaterialHeader refreshHeader = ViewBindings.findChildViewById(rootView, R.id.refresh_header);
            if (refreshHeader == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.refresh_header)));
            }
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refresh_layout);
            if (refreshLayout == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.refresh_layout)));
            }
            // The FrameLayout cast runs only after every child was found.
            return new FragmentLuckyGiftRecordBinding((FrameLayout) rootView, appBar, emptyView, ivBack,
                    materialHeader, recordList, smartRefreshLayout, backImage, refreshHeader, refreshLayout);
        }
        // Reached only by a break from the block, with id holding the first absent view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
