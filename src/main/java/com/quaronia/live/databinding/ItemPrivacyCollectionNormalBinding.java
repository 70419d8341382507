package com.quaronia.live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Five row layouts and six text views. There is no sixth row, so sixthText has no row field to
 * pair with.
 */
public final class ItemPrivacyCollectionNormalBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout fifthRow;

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
     * All five rows share one type and all six texts another. Passing them out of order compiles
     * but stores views in the wrong fields. The parameters list rows first, then texts.
     */
    public ItemPrivacyCollectionNormalBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout firstRow, @NonNull LinearLayout secondRow,
            @NonNull LinearLayout thirdRow, @NonNull LinearLayout fourthRow,
            @NonNull LinearLayout fifthRow, @NonNull TextView firstText,
            @NonNull TextView secondText, @NonNull TextView thirdText,
            @NonNull TextView fourthText, @NonNull TextView fifthText,
            @NonNull TextView sixthText) {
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
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPrivacyCollectionNormalBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // Rows have lower ids than the texts and are checked first. A layout missing both a row
        // and a text reports the row.
        missingId: {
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

            // From here the lookups expect TextView. A view of another type under these ids throws
            // ClassCastException at assignment, not the missing-view error.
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

            // The root is cast to LinearLayout only after all eleven children are found. Any other
            // root type throws ClassCastException.
            return new ItemPrivacyCollectionNormalBinding((LinearLayout) rootView, firstRow, secondRow, thirdRow, fourthRow, fifthRow, firstText, secondText, thirdText, fourthText, fifthText, sixthText);
        }
        // id holds the first missing id in lookup order, since each break follows its own
        // assignment.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
