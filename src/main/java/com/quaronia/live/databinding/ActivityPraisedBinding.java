/*
 * Binds the activity_praised layout: a refresh layout with its header, a list, an empty-state tip
 * and a title bar. bind looks up each child under the root in order, stopping at the first missing
 * id with a NullPointerException that names it. Two of the children are included layouts, which
 * are wrapped in their own binding classes before the constructor stores them. The inflate methods
 * only inflate the layout, optionally attach it, and delegate to bind.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jpush.client.android.R;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityPraisedBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Binding for the included empty-tip layout; its own fields are reached through this object
     * rather than directly on this class.
     */
    @NonNull
    public final ViewEmptyTextTipBinding emptyTipBinding;

    @NonNull
    public final MaterialHeader header;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TitlebarBinding titleBarBinding;

    public ActivityPraisedBinding(@NonNull RelativeLayout rootView,
            @NonNull ViewEmptyTextTipBinding emptyTipBinding, @NonNull MaterialHeader header,
            @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull TitlebarBinding titleBarBinding) {
        this.rootView = rootView;
        this.emptyTipBinding = emptyTipBinding;
        this.header = header;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleBarBinding = titleBarBinding;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPraisedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPraisedBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but not attaching it keeps the layout's root as the return
        // value for bind; when attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_praised, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPraisedBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.emptyTip;
            View emptyTip = ViewBindings.findChildViewById(rootView, id);
            if (emptyTip == null) {
                break missingId;
            }
            // Bound immediately after the view is found, so any failure inside
            // ViewEmptyTextTipBinding.bind surfaces before header, the list, the refresh layout
            // and the title bar are checked.
            ViewEmptyTextTipBinding emptyTipBinding = ViewEmptyTextTipBinding.bind(emptyTip);

            id = R.id.header;
            MaterialHeader header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // The title bar is found under title_bar_view, an id that differs from the field name,
            // and is wrapped by TitlebarBinding.bind in the same way as the empty tip.
            id = R.id.title_bar_view;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            TitlebarBinding titleBarBinding = TitlebarBinding.bind(titleBar);

            // Cast last, so a missing child is reported before a non-RelativeLayout root would
            // fail with ClassCastException.
            return new ActivityPraisedBinding((RelativeLayout) rootView, emptyTipBinding, header,
                    recyclerView, refreshLayout, titleBarBinding);
        }
        // Only breaks reach this point; id then holds the first missing id in the order emptyTip,
        // header, recyclerView, refreshLayout, title_bar_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
