/*
 * Inflates the activity_topic_detail layout, or wraps a tree already inflated from it, and exposes
 * its root FrameLayout together with the app bar, refresh layout and header, tabs, pager, back
 * image and three text views. inflate builds the tree without attaching it, optionally adds it to
 * a parent, and always hands it to bind. bind resolves the nine ids in order and stops at the
 * first missing one with an exception, so a returned binding never holds a null field.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.quaronia.live.R;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Instances come only from inflate or bind because the constructor is private.
 */
public final class ActivityTopicDetailBinding implements ViewBinding {
    /**
     * The top-level view passed to bind, cast to FrameLayout; getRoot returns this same object.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final MaterialHeader refreshHeader;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTopicName;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Plain assignment with no checks; bind guarantees each argument is non-null before calling.
     */
    private ActivityTopicDetailBinding(@NonNull FrameLayout rootView,
            @NonNull AppBarLayout appBarLayout,
            @NonNull ImageView ivBack,
            @NonNull MaterialHeader refreshHeader,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull TabLayout tabLayout,
            @NonNull TextView tvDesc,
            @NonNull TextView tvTitle,
            @NonNull TextView tvTopicName,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.ivBack = ivBack;
        this.refreshHeader = refreshHeader;
        this.refreshLayout = refreshLayout;
        this.tabLayout = tabLayout;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
        this.tvTopicName = tvTopicName;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root's layout_ attributes produce no layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled below rather than here so that the returned view is the layout
        // root, which bind needs, instead of the parent.
        View root = inflater.inflate(R.layout.activity_topic_detail, parent, false);
        if (attachToParent) {
            // Requires a non-null parent; a null parent with attachToParent true fails with
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a FrameLayout that contains all nine ids; a tree lacking any of them throws
     * before the cast at the return is reached.
     */
    @NonNull
    public static ActivityTopicDetailBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so a miss reports the first absent one.
        int id;
        // Breaking from this block jumps to the code after it, which builds the error, so reaching
        // the return means no lookup came back null.
        missingId: {
            id = R.id.app_bar_layout;
            AppBarLayout _appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (_appBarLayout == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView _ivBack = ViewBindings.findChildViewById(rootView, id);
            if (_ivBack == null) {
                break missingId;
            }

            // The header is found even when it is nested inside the refresh layout, because
            // findChildViewById searches the whole subtree of each child of rootView.
            id = R.id.refresh_header;
            MaterialHeader _refreshHeader = ViewBindings.findChildViewById(rootView, id);
            if (_refreshHeader == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout _refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (_refreshLayout == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout _tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (_tabLayout == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView _tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (_tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView _tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (_tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_topic_name;
            TextView _tvTopicName = ViewBindings.findChildViewById(rootView, id);
            if (_tvTopicName == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager _viewPager = ViewBindings.findChildViewById(rootView, id);
            if (_viewPager == null) {
                break missingId;
            }

            // Three arguments are TextViews, so their order must match the constructor exactly; a
            // swap would compile and mix up the title, description and topic name.
            return new ActivityTopicDetailBinding((FrameLayout) rootView, _appBarLayout, _ivBack, _refreshHeader, _refreshLayout, _tabLayout, _tvDesc, _tvTitle, _tvTopicName, _viewPager);
        }
        // Gives the package:id/entry name of the id that was being looked up when the break
        // happened, for example one ending in :id/view_pager if only the pager is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, so the caller learns the first missing id but not
        // whether any later ones are missing as well.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
