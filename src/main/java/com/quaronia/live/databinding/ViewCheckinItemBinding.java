/*
 * Binds the check-in day item layout: a RelativeLayout with two icon-and-photo pairs, a badge,
 * left and right columns, day, points and title texts, a day line, a divider, ivToday and llTwo.
 * inflate builds the tree and passes it to bind, which looks up each child by ID in a fixed order.
 * The binding is constructed only once all sixteen references are resolved. Any missing child
 * stops the process with a NullPointerException naming its resource, so callers get every field
 * non-null or no binding at all. The root is stored twice, as rootView and contentLayout.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;

public final class ViewCheckinItemBinding implements ViewBinding {
    @NonNull
    public final ImageView badge;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final RemoteDraweeView firstPhoto;

    @NonNull
    public final AppCompatTextView dayText;

    @NonNull
    public final LinearLayout leftColumn;

    @NonNull
    public final TextView pointsText;

    @NonNull
    public final LinearLayout rightColumn;

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final RemoteDraweeView secondPhoto;

    @NonNull
    public final TextView titleText;

    /**
     * Held as a plain View, so any view type carrying this ID satisfies the lookup; no cast is
     * applied to it.
     */
    @NonNull
    public final View vCheckInDayLine;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView ivToday;

    @NonNull
    public final LinearLayout llTwo;

    /**
     * Parameters come in lookup order, not field-declaration order. The root RelativeLayout is
     * both the first and the twelfth argument, and firstPhoto comes fourth while badge comes
     * fifth.
     */
    public ViewCheckinItemBinding(@NonNull RelativeLayout relativeLayout,
                                  @NonNull ImageView imageView, @NonNull ImageView imageView2,
                                  @NonNull RemoteDraweeView remoteDraweeView,
                                  @NonNull ImageView imageView3, @NonNull RemoteDraweeView remoteDraweeView2,
                                  @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2,
                                  @NonNull AppCompatTextView appCompatTextView, @NonNull TextView textView,
                                  @NonNull TextView textView2, @NonNull RelativeLayout relativeLayout2,
                                  @NonNull View view, @NonNull View divider, @NonNull ImageView ivToday, @NonNull LinearLayout llTwo) {
        this.rootView = relativeLayout;
        this.firstIcon = imageView;
        this.secondIcon = imageView2;
        this.firstPhoto = remoteDraweeView;
        this.badge = imageView3;
        this.secondPhoto = remoteDraweeView2;
        this.leftColumn = linearLayout;
        this.rightColumn = linearLayout2;
        this.dayText = appCompatTextView;
        this.pointsText = textView;
        this.titleText = textView2;
        this.contentLayout = relativeLayout2;
        this.vCheckInDayLine = view;
        this.divider = divider;
        this.ivToday = ivToday;
        this.llTwo = llTwo;
    }

    @NonNull
    public static ViewCheckinItemBinding bind(@NonNull View view) {
        int id;
        // The first ten lookups run as nested checks in this order: firstIcon, secondIcon,
        // firstPhoto, badge, secondPhoto, leftColumn, rightColumn, dayText, pointsText, titleText.
        // On the first null, that branch's else stores the ID for the shared throw at the end.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362820);
        if (imageView != null) {
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, 2131362821);
            if (imageView2 != null) {
                RemoteDraweeView remoteDraweeView = (RemoteDraweeView) ViewBindings.findChildViewById(view, 2131362917);
                if (remoteDraweeView != null) {
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, 2131363012);
                    if (imageView3 != null) {
                        RemoteDraweeView remoteDraweeView2 = (RemoteDraweeView) ViewBindings.findChildViewById(view, 2131363017);
                        if (remoteDraweeView2 != null) {
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131363300);
                            if (linearLayout != null) {
                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, 2131363368);
                                if (linearLayout2 != null) {
                                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131364430);
                                    if (appCompatTextView != null) {
                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131364624);
                                        if (textView != null) {
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131364852);
                                            if (textView2 != null) {
                                                // The root cast happens here, before the last four
                                                // children are checked. A root that is not a
                                                // RelativeLayout therefore raises ClassCastException
                                                // even if one of those children is also missing.
                                                RelativeLayout relativeLayout = (RelativeLayout) view;
                                                // The day-line view is looked up by numeric ID. When
                                                // it is missing, control falls through to the shared
                                                // throw below, as with the earlier children.
                                                View findChildViewById = ViewBindings.findChildViewById(view, 2131365012);
                                                if (findChildViewById != null) {
                                                    // From here on, each missing child throws at once
                                                    // using its R.id name instead of going through the
                                                    // id variable. Callers still see the same message
                                                    // form.
                                                    View divider = ViewBindings.findChildViewById(view, R.id.divider);
                                                    if (divider == null) {
                                                        throw new NullPointerException("Missing required view with ID: "
                                                                .concat(view.getResources().getResourceName(R.id.divider)));
                                                    }
                                                    // divider, ivToday and llTwo are all required, so a
                                                    // layout lacking any of them cannot be bound even
                                                    // when the eleven earlier children are present.
                                                    ImageView ivToday = ViewBindings.findChildViewById(view, R.id.iv_today);
                                                    if (ivToday == null) {
                                                        throw new NullPointerException("Missing required view with ID: "
                                                                .concat(view.getResources().getResourceName(R.id.iv_today)));
                                                    }
                                                    LinearLayout llTwo = ViewBindings.findChildViewById(view, R.id.ll_two);
                                                    if (llTwo == null) {
                                                        throw new NullPointerException("Missing required view with ID: "
                                                                .concat(view.getResources().getResourceName(R.id.ll_two)));
                                                    }
                                                    // Argument positions must match the constructor. For
                                                    // instance, the third ImageView found goes fifth,
                                                    // into badge, between the two photos.
                                                    return new ViewCheckinItemBinding(relativeLayout, imageView, imageView2, remoteDraweeView, imageView3, remoteDraweeView2, linearLayout, linearLayout2, appCompatTextView, textView, textView2, relativeLayout, findChildViewById, divider, ivToday, llTwo);
                                                }
                                                // Each branch from here outward records the ID whose
                                                // lookup returned null; this innermost one is the
                                                // last child in the nested chain. If firstIcon and
                                                // titleText are both missing, only firstIcon is
                                                // reported, because the chain stops at its first
                                                // failure.
                                                id = 2131365012;
                                            } else {
                                                id = 2131364852;
                                            }
                                        } else {
                                            id = 2131364624;
                                        }
                                    } else {
                                        id = 2131364430;
                                    }
                                } else {
                                    id = 2131363368;
                                }
                            } else {
                                id = 2131363300;
                            }
                        } else {
                            id = 2131363017;
                        }
                    } else {
                        id = 2131363012;
                    }
                } else {
                    id = 2131362917;
                }
            } else {
                id = 2131362821;
            }
        } else {
            id = 2131362820;
        }
        // One throw serves all eleven nested lookups. getResourceName converts the stored ID into
        // its package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ViewCheckinItemBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                 @Nullable ViewGroup viewGroup, boolean z) {
        // Attach is passed as false so the parent only supplies layout params. With z true the
        // root is then added by hand, which requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.view_checkin_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
