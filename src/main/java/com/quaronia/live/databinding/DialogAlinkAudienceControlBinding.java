/*
 * Binds a dialog layout whose LinearLayout root holds three icons, a button row and four texts.
 * inflate creates the tree and passes its root to bind, which looks up the eight children one at a
 * time, each lookup nested inside the previous success. The binding is built only once all eight
 * are found. A missing child ends in a NullPointerException naming its resource, and a root that
 * is not a LinearLayout causes a ClassCastException when the binding is constructed.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class DialogAlinkAudienceControlBinding implements ViewBinding {
    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final LinearLayout buttonsLayout;

    @NonNull
    public final TextView leftText;

    @NonNull
    public final TextView rightText;

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView thirdIcon;

    @NonNull
    public final TextView titleText;

    /**
     * Public and unchecked: it stores whatever views it receives, so a caller building it directly
     * must supply non-null views for each role.
     */
    public DialogAlinkAudienceControlBinding(@NonNull LinearLayout root, @NonNull ImageView firstIcon, @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon, @NonNull LinearLayout buttonsLayout, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView leftText, @NonNull TextView rightText) {
        this.root = root;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.buttonsLayout = buttonsLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }


    @NonNull
    public static DialogAlinkAudienceControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAlinkAudienceControlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params, but attach is false so inflate returns the new root
        // that bind casts, not the parent.
        View root = inflater.inflate(R.layout.dialog_alink_audience_control, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static DialogAlinkAudienceControlBinding bind(@NonNull View rootView) {
        // i tracks the ID being looked up. A null at, say, the fourth lookup leaves i at the ID of
        // the LinearLayout that becomes buttonsLayout, so the final throw names that resource.
        int i = 2131362812;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (imageView != null) {
            i = 2131362864;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (imageView2 != null) {
                i = 2131362987;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                if (imageView3 != null) {
                    i = 2131363232;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                    if (linearLayout != null) {
                        i = 2131364367;
                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
                        if (textView != null) {
                            i = 2131364385;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                            if (textView2 != null) {
                                i = 2131364462;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                if (textView3 != null) {
                                    i = 2131364772;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                    if (textView4 != null) {
                                        // The argument order maps lookups to fields: the three
                                        // ImageViews become firstIcon, secondIcon and thirdIcon in
                                        // lookup order, and the four TextViews become titleText,
                                        // subtitleText, leftText and rightText in that order.
                                        return new DialogAlinkAudienceControlBinding((LinearLayout) rootView, imageView, imageView2, imageView3, linearLayout, textView, textView2, textView3, textView4);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only from a failed check; because the lookups are nested, later views are never
        // searched once one is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
