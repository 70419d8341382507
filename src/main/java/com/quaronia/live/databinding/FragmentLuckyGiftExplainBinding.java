/*
 * Binds the fragment_lucky_gift_explain layout, whose root is a FrameLayout, to typed fields.
 * inflate builds the tree and calls bind. bind finds three children through literal ids inside a
 * labeled block and three through R.id constants that throw directly. It then passes all six to
 * the constructor, which stores them with the root.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.views.AutoScrollRecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class FragmentLuckyGiftExplainBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LinearLayout contentArea;

    /**
     * rulesList and ruleList are separate fields of the same type found under different ids, so a
     * caller must choose between them by the id each was bound from.
     */
    @NonNull
    public final AutoScrollRecyclerView rulesList;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final TextView explainText;

    @NonNull
    public final AutoScrollRecyclerView ruleList;

    /**
     * Arguments follow the order bind passes them; two AutoScrollRecyclerView and two TextView
     * parameters mean a reordering still compiles while swapping those views.
     */
    public FragmentLuckyGiftExplainBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contentArea,
            @NonNull AutoScrollRecyclerView rulesList, @NonNull TextView titleText, @NonNull FrameLayout contentContainer, @NonNull TextView explainText, @NonNull AutoScrollRecyclerView ruleList) {
        this.rootView = rootView;
        this.contentArea = contentArea;
        this.rulesList = rulesList;
        this.titleText = titleText;
        this.contentContainer = contentContainer;
        this.explainText = explainText;
        this.ruleList = ruleList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static FragmentLuckyGiftExplainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLuckyGiftExplainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params suited to
        // parent's type; a null parent leaves the root element's layout_ attributes unused.
        View root = inflater.inflate(R.layout.fragment_lucky_gift_explain, parent, false);
        if (attachToParent) {
            // Needs a non-null parent: with attachToParent true and a null parent this call
            // throws.
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static FragmentLuckyGiftExplainBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = 2131363293;
            LinearLayout contentArea = ViewBindings.findChildViewById(rootView, id);
            if (contentArea == null) {
                break missingId;
            }

            // The same literal value appears in other bindings here; each bind searches only the
            // tree it is given, so reusing the value across layouts causes no clash.
            id = 2131363795;
            AutoScrollRecyclerView rulesList = ViewBindings.findChildViewById(rootView, id);
            if (rulesList == null) {
                break missingId;
            }

            id = 2131364735;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // An absent view here throws at once with its own name, leaving id at the value set
            // for titleText.
            FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, R.id.content_container);
            if (contentContainer == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.content_container)));
            }
            TextView explainText = ViewBindings.findChildViewById(rootView, R.id.explain_text);
            if (explainText == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.explain_text)));
            }
            AutoScrollRecyclerView ruleList = ViewBindings.findChildViewById(rootView, R.id.rule_list);
            if (ruleList == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.rule_list)));
            }
            // The root is cast to FrameLayout here, so a layout with a different root type fails
            // only after all lookups have passed.
            return new FragmentLuckyGiftExplainBinding((FrameLayout) rootView, contentArea, rulesList, titleText, contentContainer, explainText, ruleList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
