/*
 * Binds the fragment_feed_newest layout, whose root must be a FrameLayout, to typed final fields.
 * inflate creates the views and calls bind. bind checks five IDs in a nested chain that reports
 * the first missing one through i, then three more that throw at once. It passes the views, root
 * first, to the constructor.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quaronia.live.R;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.Nullable;

public final class FragmentFeedNewestBinding implements ViewBinding {
    /**
     * Bound from R.id.header. refreshHeader is a second MaterialHeader, from R.id.refresh_header.
     */
    @NonNull
    public final MaterialHeader header;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Bound from R.id.empty_layout. It must be a RelativeLayout or a subclass.
     */
    @NonNull
    public final RelativeLayout emptyLayout;

    @NonNull
    public final MaterialHeader refreshHeader;

    @NonNull
    public final TextView tvChangeCity;

    /**
     * Parameters follow lookup order, so linearLayout2 comes before materialHeader although header
     * is declared first. The two MaterialHeader parameters can be swapped without a compile error.
     */
    public FragmentFeedNewestBinding(@NonNull FrameLayout frameLayout, @NonNull LinearLayout linearLayout2, @NonNull MaterialHeader materialHeader, @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView textView2, @NonNull ViewPager2 viewPager2, @NonNull RelativeLayout emptyLayout, @NonNull MaterialHeader refreshHeader, @NonNull TextView tvChangeCity) {
        this.rootView = frameLayout;
        this.linearLayout = linearLayout2;
        this.header = materialHeader;
        this.refreshLayout = smartRefreshLayout;
        this.textView = textView2;
        this.viewPager = viewPager2;
        this.emptyLayout = emptyLayout;
        this.refreshHeader = refreshHeader;
        this.tvChangeCity = tvChangeCity;
    }


    @NonNull
    public static FragmentFeedNewestBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFeedNewestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.fragment_feed_newest, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static FragmentFeedNewestBinding bind(@NonNull View view) {
        // i tracks the ID being tried, so the final throw names the first missing view among these
        // five.
        int i = R.id.linear_layout;
        LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.linear_layout);
        if (linearLayout != null) {
            i = R.id.header;
            MaterialHeader header = ViewBindings.findChildViewById(view, R.id.header);
            if (header != null) {
                i = R.id.refresh_layout;
                SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, R.id.refresh_layout);
                if (refreshLayout != null) {
                    // com.quaronia.live.R is the same class as the imported R, so i and the lookup use
                    // the same ID. The textView field comes from R.id.text_ten.
                    i = com.quaronia.live.R.id.text_ten;
                    TextView textView = ViewBindings.findChildViewById(view, R.id.text_ten);
                    if (textView != null) {
                        i = com.quaronia.live.R.id.view_pager;
                        ViewPager2 viewPager = ViewBindings.findChildViewById(view, R.id.view_pager);
                        if (viewPager != null) {
                            // From empty_layout on, i is not updated. Each of the three checks
                            // throws with its own resource name.
                            RelativeLayout emptyLayout = ViewBindings.findChildViewById(view, R.id.empty_layout);
                            if (emptyLayout == null) {
                                throw new NullPointerException("Missing required view with ID: "
                                        .concat(view.getResources().getResourceName(R.id.empty_layout)));
                            }
                            MaterialHeader refreshHeader = ViewBindings.findChildViewById(view, R.id.refresh_header);
                            if (refreshHeader == null) {
                                throw new NullPointerException("Missing required view with ID: "
                                        .concat(view.getResources().getResourceName(R.id.refresh_header)));
                            }
                            TextView tvChangeCity = ViewBindings.findChildViewById(view, R.id.tv_change_city);
                            if (tvChangeCity == null) {
                                throw new NullPointerException("Missing required view with ID: "
                                        .concat(view.getResources().getResourceName(R.id.tv_change_city)));
                            }
                            // The cast requires a FrameLayout root.
                            return new FragmentFeedNewestBinding((FrameLayout) view, linearLayout, header, refreshLayout, textView, viewPager, emptyLayout, refreshHeader, tvChangeCity);
                        }
                    }
                }
            }
        }
        // Example: if view_pager is missing, i holds R.id.view_pager and the message names that
        // entry.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
