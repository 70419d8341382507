/*
 * Binds the views of the activity_add_goods layout, rooted at a RelativeLayout, including a nested
 * TitlebarBinding for the title bar view. inflate inflates the layout and passes it to bind. bind
 * finds eight children by hard-coded ids inside a labeled block, breaking to one shared throw on a
 * miss, then three more by R.id constants that throw inline. The title bar view is turned into its
 * own binding during the lookup sequence, before the later views are checked.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.R;

public final class ActivityAddGoodsBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final EditText nameInput;

    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView goodsList;

    @NonNull
    public final RecyclerView categoryList;

    /**
     * Holds the result of TitlebarBinding.bind on the found view, not the raw view.
     */
    @NonNull
    public final TitlebarBinding titlebar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView actionText;

    /**
     * Typed as plain View, so bind accepts whatever view carries R.id.main_view without a
     * narrowing cast.
     */
    @NonNull
    public final View mainView;

    @NonNull
    public final RecyclerView picRecyclerView;

    @NonNull
    public final TextView tvCompleteSubmit;

    /**
     * Unchecked public constructor; only bind guarantees the views were found.
     */
    public ActivityAddGoodsBinding(@NonNull RelativeLayout rootView,
            @NonNull EditText nameInput,
            @NonNull LinearLayout contentContainer,
            @NonNull NestedScrollView scrollView,
            @NonNull RecyclerView goodsList,
            @NonNull RecyclerView categoryList,
            @NonNull TitlebarBinding titlebar,
            @NonNull TextView titleText,
            @NonNull TextView actionText, @NonNull View mainView, @NonNull RecyclerView picRecyclerView, @NonNull TextView tvCompleteSubmit) {
        this.rootView = rootView;
        this.nameInput = nameInput;
        this.contentContainer = contentContainer;
        this.scrollView = scrollView;
        this.goodsList = goodsList;
        this.categoryList = categoryList;
        this.titlebar = titlebar;
        this.titleText = titleText;
        this.actionText = actionText;
        this.mainView = mainView;
        this.picRecyclerView = picRecyclerView;
        this.tvCompleteSubmit = tvCompleteSubmit;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand that leaves the inflated root without a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddGoodsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout root and only borrows the parent
        // for layout params; attaching is done below and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_add_goods, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddGoodsBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id at the id that failed, so the shared throw after the block can name
        // it.
        missingId: {
            id = 2131362398;
            EditText _nameInput = ViewBindings.findChildViewById(rootView, id);
            if (_nameInput == null) {
                break missingId;
            }

            id = 2131363338;
            LinearLayout _contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (_contentContainer == null) {
                break missingId;
            }

            id = 2131363423;
            NestedScrollView _scrollView = ViewBindings.findChildViewById(rootView, id);
            if (_scrollView == null) {
                break missingId;
            }

            id = 2131363659;
            RecyclerView _goodsList = ViewBindings.findChildViewById(rootView, id);
            if (_goodsList == null) {
                break missingId;
            }

            id = 2131363795;
            RecyclerView _categoryList = ViewBindings.findChildViewById(rootView, id);
            if (_categoryList == null) {
                break missingId;
            }

            id = 2131364269;
            // Looked up as a plain View because it is handed straight to TitlebarBinding.bind
            // below.
            View _titlebar = ViewBindings.findChildViewById(rootView, id);
            if (_titlebar == null) {
                break missingId;
            }
            // Runs before the titleText and actionText lookups, so an exception from
            // TitlebarBinding.bind surfaces before those views are checked.
            TitlebarBinding binding_titlebar = TitlebarBinding.bind(_titlebar);

            id = 2131364397;
            TextView _titleText = ViewBindings.findChildViewById(rootView, id);
            if (_titleText == null) {
                break missingId;
            }

            // Example: if everything up to titleText is found but 2131364684 is not, id stays
            // 2131364684 and the thrown message names that resource.
            id = 2131364684;
            TextView _actionText = ViewBindings.findChildViewById(rootView, id);
            if (_actionText == null) {
                break missingId;
            }

            // From here misses throw immediately with the R.id name instead of breaking to the
            // shared throw.
            View mainView = ViewBindings.findChildViewById(rootView, R.id.main_view);
            if (mainView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.main_view)));
            }
            RecyclerView picRecyclerView = ViewBindings.findChildViewById(rootView, R.id.pic_recycler_view);
            if (picRecyclerView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.pic_recycler_view)));
            }
            TextView tvCompleteSubmit = ViewBindings.findChildViewById(rootView, R.id.tv_complete_submit);
            if (tvCompleteSubmit == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.tv_complete_submit)));
            }
            // The cast assumes a RelativeLayout root; binding_titlebar fills the titlebar slot by
            // position.
            return new ActivityAddGoodsBinding((RelativeLayout) rootView, _nameInput,
                    _contentContainer, _scrollView, _goodsList, _categoryList, binding_titlebar,
                    _titleText, _actionText, mainView, picRecyclerView, tvCompleteSubmit);
        }
        // Only hard-coded lookups reach here, by way of a break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
