/*
 * Gives typed access to the item_lucky_gfit_record layout: a RelativeLayout root with a
 * RemoteDraweeView and five TextViews. Both inflate overloads end in bind, which looks the six
 * children up in field order and throws a NullPointerException naming the first id it cannot
 * resolve.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class ItemLuckyGfitRecordBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RemoteDraweeView picture;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    @NonNull
    public final TextView fifthText;

    /**
     * Takes the views positionally without checks. The five TextViews share a type, so swapped
     * arguments compile silently, and bind is what keeps them in order.
     */
    public ItemLuckyGfitRecordBinding(@NonNull RelativeLayout rootView,
        @NonNull RemoteDraweeView picture, @NonNull TextView firstText,
        @NonNull TextView secondText, @NonNull TextView thirdText,
        @NonNull TextView fourthText, @NonNull TextView fifthText) {
      this.rootView = rootView;
      this.picture = picture;
      this.firstText = firstText;
      this.secondText = secondText;
      this.thirdText = thirdText;
      this.fourthText = fourthText;
      this.fifthText = fifthText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
      return rootView;
    }


    @NonNull
    public static ItemLuckyGfitRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLuckyGfitRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the layout root comes back for bind. The parent only
        // supplies layout params, and attachToParent true requires it to be non-null.
        View root = inflater.inflate(R.layout.item_lucky_gfit_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ItemLuckyGfitRecordBinding bind(@NonNull View rootView) {
      // On a missing view, id holds the id that was not found.
      int id;
      missingId: {
        // id is updated before every lookup, so a break leaves it on the missing view. With
        // picture and firstText found but secondText absent, the message names secondText's id and
        // the rest are skipped.
        id = 2131362605;
        RemoteDraweeView picture = ViewBindings.findChildViewById(rootView, id);
        if (picture == null) {
          break missingId;
        }

        id = 2131364388;
        TextView firstText = ViewBindings.findChildViewById(rootView, id);
        if (firstText == null) {
          break missingId;
        }

        id = 2131364724;
        TextView secondText = ViewBindings.findChildViewById(rootView, id);
        if (secondText == null) {
          break missingId;
        }

        id = 2131364733;
        TextView thirdText = ViewBindings.findChildViewById(rootView, id);
        if (thirdText == null) {
          break missingId;
        }

        id = 2131364829;
        TextView fourthText = ViewBindings.findChildViewById(rootView, id);
        if (fourthText == null) {
          break missingId;
        }

        id = 2131364862;
        TextView fifthText = ViewBindings.findChildViewById(rootView, id);
        if (fifthText == null) {
          break missingId;
        }

        // Reached only when all six views exist; the root must be a RelativeLayout for the cast to
        // hold.
        return new ItemLuckyGfitRecordBinding((RelativeLayout) rootView, picture, firstText,
            secondText, thirdText, fourthText, fifthText);
      }
      // getResourceName gives the id's package:type/entry name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
