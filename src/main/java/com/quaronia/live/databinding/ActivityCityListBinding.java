/*
 * Binds a city list screen rooted at a RelativeLayout: a search field with its layout and clear
 * button, a back button, an IndexView, the city RecyclerView, an empty-state text and a content
 * layout. inflate builds the tree, and bind looks up each child in a fixed order. It passes them
 * to the constructor, or throws a NullPointerException that names the first missing ID.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.views.index.IndexView;

/**
 * Every view field is required and final; nothing here is updated after construction.
 */
public final class ActivityCityListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final EditText searchEdit;

    @NonNull
    public final IndexView indexView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView clearButton;

    @NonNull
    public final RecyclerView cityList;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final RelativeLayout searchLayout;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Public and unchecked. bind passes the arguments by position, and backButton and clearButton
     * share a type, so swapping them would compile and bind each to the other's view.
     */
    public ActivityCityListBinding(@NonNull RelativeLayout rootView, @NonNull EditText searchEdit,
            @NonNull IndexView indexView, @NonNull ImageView backButton, @NonNull ImageView clearButton,
            @NonNull RecyclerView cityList, @NonNull TextView emptyText, @NonNull RelativeLayout searchLayout,
            @NonNull LinearLayout contentLayout) {
        this.rootView = rootView;
        this.searchEdit = searchEdit;
        this.indexView = indexView;
        this.backButton = backButton;
        this.clearButton = clearButton;
        this.cityList = cityList;
        this.emptyText = emptyText;
        this.searchLayout = searchLayout;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCityListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true the parent must not be null, because addView is called on it.
     * The inflater gets attachToRoot false and uses the parent only for LayoutParams.
     */
    @NonNull
    public static ActivityCityListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(2131558447, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id holds the constant being looked up when a null result breaks out, so the error names the
     * first missing view. For example, with searchEdit, indexView and backButton found but
     * clearButton absent, the break leaves id at clearButton's constant, and cityList and the
     * views after it are never looked up.
     */
    @NonNull
    public static ActivityCityListBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
        missingId:
        {
            id = 2131362401;
            // A view found under this ID that is not an EditText throws ClassCastException on
            // assignment instead of returning null.
            EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
            if (searchEdit == null) {
                break missingId;
            }

            id = 2131362737;
            IndexView indexView = ViewBindings.findChildViewById(rootView, id);
            if (indexView == null) {
                break missingId;
            }

            id = 2131362966;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = 2131362967;
            ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }

            id = 2131363795;
            RecyclerView cityList = ViewBindings.findChildViewById(rootView, id);
            if (cityList == null) {
                break missingId;
            }

            id = 2131364368;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = 2131364894;
            RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = 2131365097;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The root cast runs only after all eight children were found.
            return new ActivityCityListBinding((RelativeLayout) rootView, searchEdit, indexView, backButton,
                    clearButton, cityList, emptyText, searchLayout, contentLayout);
        }
        // Only reached through a break. getResourceName gives the package:type/name form of the ID
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
