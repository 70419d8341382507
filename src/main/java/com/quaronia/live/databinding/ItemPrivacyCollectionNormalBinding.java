/*
 * Gives typed access to the LinearLayout root and twenty-two children of the
 * item_privacy_collection_normal layout: ten LinearLayouts and twelve TextViews. inflate builds
 * the tree, attaches it only when asked, and passes the root to bind. bind runs the lookups in a
 * fixed order. It first finds five row layouts and six texts by hard-coded id inside a labelled
 * block that shares one throw. It then finds five ll-prefixed layouts and six tv-prefixed texts by
 * R.id constants, each throwing where it fails. A binding is built only when all twenty-two are
 * found, and the first missing child is the one the error names.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class ItemPrivacyCollectionNormalBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Field declarations are alphabetical, not in lookup order. bind finds the row layouts in the
     * order firstRow, secondRow, thirdRow, fourthRow, fifthRow.
     */
    @NonNull
    public final LinearLayout fifthRow;

    /**
     * The six numbered texts are found after the five rows, in the order firstText through
     * sixthText.
     */
    @NonNull
    public final TextView fifthText;

    @NonNull
    public final LinearLayout firstRow;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final LinearLayout fourthRow;

    @NonNull
    public final TextView fourthText;

    @NonNull
    public final LinearLayout secondRow;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView sixthText;

    @NonNull
    public final LinearLayout thirdRow;

    @NonNull
    public final TextView thirdText;

    /**
     * This field and the four ll fields after it are found by R.id constants, after every numbered
     * view.
     */
    @NonNull
    public final LinearLayout llCollectionRange;

    @NonNull
    public final LinearLayout llDetails;

    @NonNull
    public final LinearLayout llObjective;

    @NonNull
    public final LinearLayout llScene;

    @NonNull
    public final LinearLayout llSituation;

    /**
     * The six tv fields are the last lookups, in the order tvCategoryTitle, tvCollectionRange,
     * tvDetails, tvPurpose, tvScene, tvSituation.
     */
    @NonNull
    public final TextView tvCategoryTitle;

    @NonNull
    public final TextView tvCollectionRange;

    @NonNull
    public final TextView tvDetails;

    @NonNull
    public final TextView tvPurpose;

    @NonNull
    public final TextView tvScene;

    @NonNull
    public final TextView tvSituation;

    /**
     * The twenty-three parameters follow lookup order (root, five rows, six texts, five ll
     * layouts, six tv texts), not field order. Since many share a type, a swapped pair such as
     * secondRow and thirdRow still compiles but binds the wrong views. No argument is checked
     * here.
     */
    public ItemPrivacyCollectionNormalBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout firstRow, @NonNull LinearLayout secondRow,
            @NonNull LinearLayout thirdRow, @NonNull LinearLayout fourthRow,
            @NonNull LinearLayout fifthRow, @NonNull TextView firstText,
            @NonNull TextView secondText, @NonNull TextView thirdText,
            @NonNull TextView fourthText, @NonNull TextView fifthText,
            @NonNull TextView sixthText, @NonNull LinearLayout llCollectionRange, @NonNull LinearLayout llDetails, @NonNull LinearLayout llObjective, @NonNull LinearLayout llScene, @NonNull LinearLayout llSituation, @NonNull TextView tvCategoryTitle, @NonNull TextView tvCollectionRange, @NonNull TextView tvDetails, @NonNull TextView tvPurpose, @NonNull TextView tvScene, @NonNull TextView tvSituation) {
        this.rootView = rootView;
        this.fifthRow = fifthRow;
        this.fifthText = fifthText;
        this.firstRow = firstRow;
        this.firstText = firstText;
        this.fourthRow = fourthRow;
        this.fourthText = fourthText;
        this.secondRow = secondRow;
        this.secondText = secondText;
        this.sixthText = sixthText;
        this.thirdRow = thirdRow;
        this.thirdText = thirdText;
        this.llCollectionRange = llCollectionRange;
        this.llDetails = llDetails;
        this.llObjective = llObjective;
        this.llScene = llScene;
        this.llSituation = llSituation;
        this.tvCategoryTitle = tvCategoryTitle;
        this.tvCollectionRange = tvCollectionRange;
        this.tvDetails = tvDetails;
        this.tvPurpose = tvPurpose;
        this.tvScene = tvScene;
        this.tvSituation = tvSituation;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static ItemPrivacyCollectionNormalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPrivacyCollectionNormalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes the inflater return the inflated root rather than the parent, so bind works
        // on the layout's own root.
        View root = inflater.inflate(R.layout.item_privacy_collection_normal, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ItemPrivacyCollectionNormalBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // Holds the eleven hard-coded-id lookups. Each sets id before searching, so a break leaves
        // id pointing at the view that failed.
        missingId: {
            // The row layouts are checked first. A missing row therefore stops bind before any
            // text is looked up.
            id = 2131363238;
            LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
            if (firstRow == null) {
                break missingId;
            }

            id = 2131363251;
            LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
            if (secondRow == null) {
                break missingId;
            }

            id = 2131363297;
            LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
            if (thirdRow == null) {
                break missingId;
            }

            id = 2131363337;
            LinearLayout fourthRow = ViewBindings.findChildViewById(rootView, id);
            if (fourthRow == null) {
                break missingId;
            }

            id = 2131363346;
            LinearLayout fifthRow = ViewBindings.findChildViewById(rootView, id);
            if (fifthRow == null) {
                break missingId;
            }

            // The six numbered texts are checked only after all five rows have been found.
            id = 2131364374;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = 2131364390;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = 2131364439;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            id = 2131364620;
            TextView fourthText = ViewBindings.findChildViewById(rootView, id);
            if (fourthText == null) {
                break missingId;
            }

            id = 2131364738;
            TextView fifthText = ViewBindings.findChildViewById(rootView, id);
            if (fifthText == null) {
                break missingId;
            }

            id = 2131364770;
            TextView sixthText = ViewBindings.findChildViewById(rootView, id);
            if (sixthText == null) {
                break missingId;
            }

            // From here, id stays at the sixthText value, so these eleven lookups cannot use the
            // shared throw. Each throws directly, naming its own R.id constant.
            LinearLayout llCollectionRange = ViewBindings.findChildViewById(rootView, R.id.ll_collection_range);
            if (llCollectionRange == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.ll_collection_range)));
            }
            LinearLayout llDetails = ViewBindings.findChildViewById(rootView, R.id.ll_details);
            if (llDetails == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.ll_details)));
            }
            LinearLayout llObjective = ViewBindings.findChildViewById(rootView, R.id.ll_objective);
            if (llObjective == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.ll_objective)));
            }
            LinearLayout llScene = ViewBindings.findChildViewById(rootView, R.id.ll_scene);
            if (llScene == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.ll_scene)));
            }
            LinearLayout llSituation = ViewBindings.findChildViewById(rootView, R.id.ll_situation);
            if (llSituation == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.ll_situation)));
            }
            // The tv texts are checked only after all five ll layouts have been found.
            TextView tvCategoryTitle = ViewBindings.findChildViewById(rootView, R.id.tv_category_title);
            if (tvCategoryTitle == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.tv_category_title)));
            }
            TextView tvCollectionRange = ViewBindings.findChildViewById(rootView, R.id.tv_collection_range);
            if (tvCollectionRange == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.tv_collection_range)));
            }
            TextView tvDetails = ViewBindings.findChildViewById(rootView, R.id.tv_details);
            if (tvDetails == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.tv_details)));
            }
            TextView tvPurpose = ViewBindings.findChildViewById(rootView, R.id.tv_purpose);
            if (tvPurpose == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.tv_purpose)));
            }
            TextView tvScene = ViewBindings.findChildViewById(rootView, R.id.tv_scene);
            if (tvScene == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.tv_scene)));
            }
            TextView tvSituation = ViewBindings.findChildViewById(rootView, R.id.tv_situation);
            if (tvSituation == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.tv_situation)));
            }
            // Throws ClassCastException if rootView is not a LinearLayout.
            return new ItemPrivacyCollectionNormalBinding((LinearLayout) rootView, firstRow, secondRow, thirdRow, fourthRow, fifthRow, firstText, secondText, thirdText, fourthText, fifthText, sixthText, llCollectionRange, llDetails, llObjective, llScene, llSituation, tvCategoryTitle, tvCollectionRange, tvDetails, tvPurpose, tvScene, tvSituation);
        }
        // Example: if firstRow and secondRow are found but thirdRow is not, id was last set for
        // thirdRow, so the message names that entry and the remaining nineteen lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
