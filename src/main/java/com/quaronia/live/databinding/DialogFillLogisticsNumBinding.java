/*
 * Wraps the dialog_fill_logistics_num layout as one object that holds its RelativeLayout root, an
 * EditText, an ImageView, two inner RelativeLayouts and five TextViews. The inflate overloads
 * produce the view tree and pass it to bind. bind searches for the nine children in a fixed order
 * and creates the instance only when all are found. Every lookup reports failure through the
 * shared id variable and the labeled break.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class DialogFillLogisticsNumBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final EditText editText;

    @NonNull
    public final ImageView imageView;

    /**
     * The two inner layouts are RelativeLayouts distinct from the root. bind finds them under the
     * root by their own IDs.
     */
    @NonNull
    public final RelativeLayout firstLayout;

    @NonNull
    public final RelativeLayout secondLayout;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final TextView thirdTextView;

    @NonNull
    public final TextView fourthTextView;

    @NonNull
    public final TextView fifthTextView;

    /**
     * Stores the ten views as passed. bind supplies the tree's top view as rootLayout, in the same
     * order as the lookups.
     */
    public DialogFillLogisticsNumBinding(@NonNull RelativeLayout rootLayout, @NonNull EditText editText, @NonNull ImageView imageView, @NonNull RelativeLayout firstLayout, @NonNull RelativeLayout secondLayout, @NonNull TextView firstTextView, @NonNull TextView secondTextView, @NonNull TextView thirdTextView, @NonNull TextView fourthTextView, @NonNull TextView fifthTextView) {
        this.rootLayout = rootLayout;
        this.editText = editText;
        this.imageView = imageView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.fifthTextView = fifthTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }


    @NonNull
    public static DialogFillLogisticsNumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFillLogisticsNumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the parent, if given, only supplies layout parameters. A
        // true attachToParent with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.dialog_fill_logistics_num, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static DialogFillLogisticsNumBinding bind(@NonNull View rootView) {
        int id;
        // Every step assigns its ID to id before searching, and any null result drops through to
        // the break with id unchanged. For example, if the EditText, ImageView and both inner
        // layouts are found but the first TextView is not, id holds that fifth ID, the remaining
        // four TextViews are never searched, and the message names the fifth ID.
        missingId: {
            id = 2131362394;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText != null) {
                id = 2131362848;
                ImageView imageView = ViewBindings.findChildViewById(rootView, id);
                if (imageView != null) {
                    id = 2131363912;
                    RelativeLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
                    if (firstLayout != null) {
                        id = 2131363913;
                        RelativeLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
                        if (secondLayout != null) {
                            id = 2131364368;
                            TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
                            if (firstTextView != null) {
                                id = 2131364394;
                                TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
                                if (secondTextView != null) {
                                    id = 2131364567;
                                    TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
                                    if (thirdTextView != null) {
                                        id = 2131364569;
                                        TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
                                        if (fourthTextView != null) {
                                            id = 2131364807;
                                            TextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
                                            if (fifthTextView != null) {
                                                // Reached only when all nine children exist. The
                                                // root cast throws ClassCastException if the top
                                                // view is not a RelativeLayout.
                                                return new DialogFillLogisticsNumBinding((RelativeLayout) rootView, editText, imageView, firstLayout, secondLayout, firstTextView, secondTextView, thirdTextView, fourthTextView, fifthTextView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Converts the failing ID to its resource name through the root's Resources, so the
        // exception names the view rather than the bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
