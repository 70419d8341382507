/*
 * Gives typed access to a ConstraintLayout item with one final field per view: a ProgressBar, two
 * Groups, four ImageViews, a RemoteDraweeView and six TextViews. inflate builds the layout from
 * its numeric layout resource and passes the new root to bind, which can also be called on an
 * existing tree. bind resolves all fourteen children in a fixed order and stops at the first
 * missing one with a NullPointerException naming that id, so no partly filled binding is ever
 * returned.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;

public final class ItemLiveWishBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar progress;

    /**
     * A Group draws nothing itself. It is a ConstraintLayout helper whose visibility is applied to
     * every view it references, so hiding it hides that whole set.
     */
    @NonNull
    public final Group primaryGroup;

    @NonNull
    public final Group secondaryGroup;

    @NonNull
    public final ImageView iconOne;

    @NonNull
    public final ImageView iconTwo;

    @NonNull
    public final ImageView iconThree;

    @NonNull
    public final ImageView iconFour;

    @NonNull
    public final RemoteDraweeView picture;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * Stores the references as given and checks none of them; bind is the path that guarantees
     * each is non-null.
     */
    public ItemLiveWishBinding(@NonNull ConstraintLayout rootView,
        @NonNull ProgressBar progress, @NonNull Group primaryGroup, @NonNull Group secondaryGroup,
        @NonNull ImageView iconOne, @NonNull ImageView iconTwo, @NonNull ImageView iconThree,
        @NonNull ImageView iconFour, @NonNull RemoteDraweeView picture,
        @NonNull TextView actionText, @NonNull TextView countText, @NonNull TextView priceText,
        @NonNull TextView statusText, @NonNull TextView subtitleText, @NonNull TextView titleText) {
      this.rootView = rootView;
      this.progress = progress;
      this.primaryGroup = primaryGroup;
      this.secondaryGroup = secondaryGroup;
      this.iconOne = iconOne;
      this.iconTwo = iconTwo;
      this.iconThree = iconThree;
      this.iconFour = iconFour;
      this.picture = picture;
      this.actionText = actionText;
      this.countText = countText;
      this.priceText = priceText;
      this.statusText = statusText;
      this.subtitleText = subtitleText;
      this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
      return rootView;
    }

    /**
     * Only this three-argument overload exists here, so callers with no parent pass null and false
     * themselves.
     */
    @NonNull
    public static ItemLiveWishBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is always false, so the returned view is the layout root that bind casts. The
      // parent, if any, only supplies layout params.
      View root = inflater.inflate(2131558873, parent, false);
      if (attachToParent) {
        // attachToParent true requires a non-null parent.
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ItemLiveWishBinding bind(@NonNull View rootView) {
      // On a missing view, id holds the id that was not found.
      int id;
      missingId: {
        // Lookups follow field order, and each assigns id first, so a break leaves id on the view
        // that was missing. For example, if progress and both Groups are found but iconOne is not,
        // the message names iconOne's id and the later lookups never run.
        id = 2131362216;
        ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
        if (progress == null) {
          break missingId;
        }

        id = 2131362553;
        // Group subclasses View, so it is found by id like any other child.
        Group primaryGroup = ViewBindings.findChildViewById(rootView, id);
        if (primaryGroup == null) {
          break missingId;
        }

        id = 2131362558;
        Group secondaryGroup = ViewBindings.findChildViewById(rootView, id);
        if (secondaryGroup == null) {
          break missingId;
        }

        id = 2131362775;
        ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
        if (iconOne == null) {
          break missingId;
        }

        id = 2131362830;
        ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
        if (iconTwo == null) {
          break missingId;
        }

        id = 2131362841;
        ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
        if (iconThree == null) {
          break missingId;
        }

        id = 2131362845;
        ImageView iconFour = ViewBindings.findChildViewById(rootView, id);
        if (iconFour == null) {
          break missingId;
        }

        id = 2131362868;
        RemoteDraweeView picture = ViewBindings.findChildViewById(rootView, id);
        if (picture == null) {
          break missingId;
        }

        id = 2131364331;
        TextView actionText = ViewBindings.findChildViewById(rootView, id);
        if (actionText == null) {
          break missingId;
        }

        id = 2131364389;
        TextView countText = ViewBindings.findChildViewById(rootView, id);
        if (countText == null) {
          break missingId;
        }

        id = 2131364492;
        TextView priceText = ViewBindings.findChildViewById(rootView, id);
        if (priceText == null) {
          break missingId;
        }

        id = 2131364595;
        TextView statusText = ViewBindings.findChildViewById(rootView, id);
        if (statusText == null) {
          break missingId;
        }

        id = 2131364742;
        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
          break missingId;
        }

        id = 2131364847;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
          break missingId;
        }

        // The root is cast to ConstraintLayout. A layout whose root has another type throws
        // ClassCastException here, after all fourteen lookups succeed.
        return new ItemLiveWishBinding((ConstraintLayout) rootView, progress, primaryGroup,
            secondaryGroup, iconOne, iconTwo, iconThree, iconFour, picture, actionText, countText,
            priceText, statusText, subtitleText, titleText);
      }
      // getResourceName turns the numeric id into its package:type/entry name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
