/*
 * Binds the check-in record row, a LinearLayout root holding date, time, name, value and year
 * texts. inflate creates the view, and bind resolves four texts by numeric ID in a nested chain,
 * then tvYear by its R.id constant. It passes them all to the constructor, with the root also
 * serving as contentLayout. A missing child raises a NullPointerException naming its resource.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.R;

public final class ViewCheckinRecordItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView tvYear;

    /**
     * Parameter order is root, the four texts in lookup order, root again, then tvYear. This
     * differs from the field declaration order.
     */
    public ViewCheckinRecordItemBinding(@NonNull LinearLayout linearLayout,
                                        @NonNull TextView textView, @NonNull TextView textView2,
                                        @NonNull TextView textView3, @NonNull TextView textView4,
                                        @NonNull LinearLayout linearLayout2, @NonNull TextView tvYear) {
        this.rootView = linearLayout;
        this.dateText = textView;
        this.timeText = textView2;
        this.nameText = textView3;
        this.valueText = textView4;
        this.contentLayout = linearLayout2;
        this.tvYear = tvYear;
    }

    @NonNull
    public static ViewCheckinRecordItemBinding bind(@NonNull View view) {
        int id;
        // Lookup order is dateText, timeText, nameText, valueText. The first null ends the chain,
        // and its ID is kept for the throw at the end.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131364400);
        if (textView != null) {
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131364829);
            if (textView2 != null) {
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131364837);
                if (textView3 != null) {
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, 2131364883);
                    if (textView4 != null) {
                        // The root is cast before tvYear is checked, so a non-LinearLayout root
                        // throws ClassCastException ahead of any missing-year error.
                        LinearLayout linearLayout = (LinearLayout) view;
                        // tvYear fails fast with its own exception instead of going through the
                        // shared id variable.
                        TextView tvYear = ViewBindings.findChildViewById(view, R.id.tv_year);
                        if (tvYear == null) {
                            throw new NullPointerException("Missing required view with ID: "
                                    .concat(view.getResources().getResourceName(R.id.tv_year)));
                        }
                        // The root is passed twice: first as rootView and sixth as contentLayout.
                        return new ViewCheckinRecordItemBinding(linearLayout, textView, textView2, textView3, textView4, linearLayout, tvYear);
                    }
                    id = 2131364883;
                } else {
                    id = 2131364837;
                }
            } else {
                id = 2131364829;
            }
        } else {
            id = 2131364400;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ViewCheckinRecordItemBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                       @Nullable ViewGroup viewGroup, boolean z) {
        // Attach is false so viewGroup only supplies layout params. With z true the root is added
        // by hand, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.view_checkin_record_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
