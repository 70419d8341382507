/*
 * Binds fragment_show_list, whose root is a FrameLayout. inflate builds the layout and hands the
 * root to bind, which finds seven descendants by id and throws a NullPointerException naming the
 * first that is absent. The found views are kept in public final fields of one holder, among them
 * the ViewPager2 under vp_show_list and the SmartRefreshLayout with its MaterialHeader. A binding
 * returned by bind never has a null field, because construction waits until every lookup has
 * succeeded.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quaronia.live.R;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class FragmentShowListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * firstImageView and secondImageView come from ids first_image_view and second_image_view, in
     * the order bind looks them up.
     */
    @NonNull
    public final ImageView firstImageView;

    @NonNull
    public final ImageView secondImageView;

    /**
     * Found under id show_list_linear_layout, not linear_layout.
     */
    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final MaterialHeader header;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Found under id vp_show_list.
     */
    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final LinearLayout llInputComment;

    /**
     * Stores the eight views without checks. Two ImageView and two LinearLayout parameters sit
     * side by side, so swapping them in a direct call would compile and bind the wrong view.
     */
    public FragmentShowListBinding(@NonNull FrameLayout rootView, @NonNull ImageView firstImageView,
            @NonNull ImageView secondImageView, @NonNull LinearLayout linearLayout, @NonNull MaterialHeader header,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull ViewPager2 viewPager, @NonNull LinearLayout llInputComment) {
        this.rootView = rootView;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.linearLayout = linearLayout;
        this.header = header;
        this.refreshLayout = refreshLayout;
        this.viewPager = viewPager;
        this.llInputComment = llInputComment;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static FragmentShowListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentShowListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout params to the root. The addView on
        // the following line requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_show_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static FragmentShowListBinding bind(@NonNull View view) {
        // Set before each lookup in the labeled block, so on a break it still names the view that
        // failed.
        int id;
        // Trace: with first_image_view and second_image_view found but show_list_linear_layout
        // missing, id is R.id.show_list_linear_layout at the break, and header is never looked up.
        missingId: {
            id = R.id.first_image_view;
            ImageView firstImageView = ViewBindings.findChildViewById(view, id);
            if (firstImageView == null) {
                break missingId;
            }

            id = R.id.second_image_view;
            ImageView secondImageView = ViewBindings.findChildViewById(view, id);
            if (secondImageView == null) {
                break missingId;
            }

            id = R.id.show_list_linear_layout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(view, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.header;
            MaterialHeader header = ViewBindings.findChildViewById(view, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.vp_show_list;
            ViewPager2 viewPager = ViewBindings.findChildViewById(view, id);
            if (viewPager == null) {
                break missingId;
            }

            // ll_input_comment is required too, but it throws inside the block with its own id
            // constant instead of breaking out.
            LinearLayout llInputComment = ViewBindings.findChildViewById(view, R.id.ll_input_comment);
            if (llInputComment == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(R.id.ll_input_comment)));
            }
            // Casts the passed view to FrameLayout, so a root of another type throws
            // ClassCastException even after all seven lookups have succeeded.
            return new FragmentShowListBinding((FrameLayout) view, firstImageView, secondImageView, linearLayout,
                    header, refreshLayout, viewPager, llInputComment);
        }
        // E.g. "com.quaronia.live:id/vp_show_list" when the pager is absent.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
