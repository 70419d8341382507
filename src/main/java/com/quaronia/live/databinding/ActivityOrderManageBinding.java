/*
 * Binds the activity_order_manage layout: a LinearLayout root holding a TabLayout, a title bar and
 * a FixedViewPager. bind looks the three children up below the root, converts the title bar view
 * into a TitlebarBinding, and constructs the binding only when all of them exist. Any missing view
 * leaves the labeled block with id set to that lookup. The shared code after the block then throws
 * NullPointerException naming the resource.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.quaronia.live.R;
import com.quaronia.ui.FixedViewPager;

public final class ActivityOrderManageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TitlebarBinding titlebar;

    @NonNull
    public final FixedViewPager viewPager;

    /**
     * Public constructor that stores the given references directly; bind is the path that ensures
     * they belong to the same root.
     */
    public ActivityOrderManageBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
            @NonNull TitlebarBinding titlebar, @NonNull FixedViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.titlebar = titlebar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOrderManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOrderManageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_order_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOrderManageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.titlebar;
            View titlebar = ViewBindings.findChildViewById(rootView, id);
            if (titlebar == null) {
                break missingId;
            }
            // The nested binding is created as soon as the title bar is found, before the view
            // pager is checked.
            TitlebarBinding titlebarBinding = TitlebarBinding.bind(titlebar);

            id = 2131365007;
            FixedViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root must be a LinearLayout here; otherwise the cast throws ClassCastException.
            return new ActivityOrderManageBinding((LinearLayout) rootView, tabLayout,
                    titlebarBinding, viewPager);
        }
        // Only a break reaches this point, so id names the first child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
