/*
 * Binds a search result row: a ConstraintLayout root holding a cancel button and a
 * RelevanceUserInfoView. inflate always inflates without attaching, then adds the view to the
 * parent when asked. bind walks the two required children in order and keeps the ID under test in
 * i, so one shared throw can name whichever child is missing.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.R;
import com.quaronia.live.prop.view.RelevanceUserInfoView;

public final class ItemSearchRelevanceUserInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatButton cancelBtn;
    @NonNull
    public final RelevanceUserInfoView userInfoView;

    public ItemSearchRelevanceUserInfoBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull AppCompatButton appCompatButton,
            @NonNull RelevanceUserInfoView relevanceUserInfoView) {
        rootView = constraintLayout;
        cancelBtn = appCompatButton;
        userInfoView = relevanceUserInfoView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * This class has only the three-argument inflate; with z false, viewGroup may be null because
     * only the inflater reads it, but with z true it must be non-null for addView.
     */
    @NonNull
    public static ItemSearchRelevanceUserInfoBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup,
            boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_search_relevance_user_info, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ItemSearchRelevanceUserInfoBinding bind(@NonNull View view) {
        // i starts at cancel_btn, so a failed first lookup reports cancel_btn; if the button is
        // found but user_info_view is not, i has already moved to user_info_view.
        int i = R.id.cancel_btn;
        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.cancel_btn);
        if (appCompatButton != null) {
            i = R.id.user_info_view;
            RelevanceUserInfoView relevanceUserInfoView =
                    (RelevanceUserInfoView) ViewBindings.findChildViewById(view, R.id.user_info_view);
            if (relevanceUserInfoView != null) {
                return new ItemSearchRelevanceUserInfoBinding((ConstraintLayout) view, appCompatButton,
                                                              relevanceUserInfoView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources()
                                                                                    .getResourceName(i)));
    }
}
