/*
 * Binds the fragment_product_manage_list layout. inflate builds it and hands the root
 * RelativeLayout to bind, which finds eight descendant views by id and stops with a
 * NullPointerException at the first one that is absent. The found views end up in public final
 * fields of one immutable holder, so a caller gets every view of the layout in a single call. Two
 * of them, header and refreshHeader, are MaterialHeader fields read from the distinct ids header
 * and refresh_header.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.R;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class FragmentProductManageListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout frameLayout;

    /**
     * header and refreshHeader have the same type but come from different ids in the same tree, so
     * they are two separate views, not aliases of one.
     */
    @NonNull
    public final MaterialHeader header;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RelativeLayout containerLayout;

    @NonNull
    public final TextView textView;

    @NonNull
    public final MaterialHeader refreshHeader;

    @NonNull
    public final RelativeLayout rlAddProduct;

    /**
     * Assigns the fields without checks. rootView, containerLayout and rlAddProduct share a type,
     * as do header and refreshHeader, so a swapped argument would compile and bind the wrong view.
     */
    public FragmentProductManageListBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout frameLayout,
            @NonNull MaterialHeader header, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout containerLayout,
            @NonNull TextView textView, @NonNull MaterialHeader refreshHeader, @NonNull RelativeLayout rlAddProduct) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.header = header;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.containerLayout = containerLayout;
        this.textView = textView;
        this.refreshHeader = refreshHeader;
        this.rlAddProduct = rlAddProduct;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static FragmentProductManageListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProductManageListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only shapes the root's layout params; attaching happens
        // on the next lines and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_product_manage_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static FragmentProductManageListBinding bind(@NonNull View view) {
        // Set before each lookup in the block, so the throw after the block can report exactly
        // which id failed.
        int id;
        // Trace: if frame_layout, header and recycler_view are present but refresh_layout is
        // absent, the break leaves id at R.id.refresh_layout, and the exception names that entry.
        missingId: {
            id = R.id.frame_layout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(view, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.header;
            MaterialHeader header = ViewBindings.findChildViewById(view, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.container_layout;
            RelativeLayout containerLayout = ViewBindings.findChildViewById(view, id);
            if (containerLayout == null) {
                break missingId;
            }

            id = R.id.text_view;
            TextView textView = ViewBindings.findChildViewById(view, id);
            if (textView == null) {
                break missingId;
            }

            // refresh_header and rl_add_product are required as well, but they throw inside the
            // block and build the message from their own id constants, leaving id unchanged.
            MaterialHeader refreshHeader = ViewBindings.findChildViewById(view, R.id.refresh_header);
            if (refreshHeader == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(R.id.refresh_header)));
            }
            RelativeLayout rlAddProduct = ViewBindings.findChildViewById(view, R.id.rl_add_product);
            if (rlAddProduct == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(R.id.rl_add_product)));
            }
            // Casts the passed view to RelativeLayout; any other root type throws
            // ClassCastException here, after every lookup has succeeded.
            return new FragmentProductManageListBinding((RelativeLayout) view, frameLayout, header, recyclerView,
                    refreshLayout, containerLayout, textView, refreshHeader, rlAddProduct);
        }
        // E.g. "com.quaronia.live:id/text_view" if the text view is absent.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
