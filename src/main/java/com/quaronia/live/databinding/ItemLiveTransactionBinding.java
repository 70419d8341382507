/*
 * Gives typed access to the item_live_transaction layout: a RelativeLayout root with three
 * TextViews. Both inflate overloads end in bind, which looks the views up in a fixed order and
 * throws a NullPointerException naming the first one that is absent.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class ItemLiveTransactionBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView tvCur;

    public ItemLiveTransactionBinding(@NonNull RelativeLayout rootView,
        @NonNull TextView labelText, @NonNull TextView valueText, @NonNull TextView tvCur) {
      this.rootView = rootView;
      this.labelText = labelText;
      this.valueText = valueText;
      this.tvCur = tvCur;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
      return rootView;
    }


    @NonNull
    public static ItemLiveTransactionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLiveTransactionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes the root's layout params. The root is added to it
        // separately, and only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_live_transaction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ItemLiveTransactionBinding bind(@NonNull View rootView) {
      // On a missing view, id holds the id that was not found.
      int id;
      missingId: {
        id = 2131364418;
        TextView labelText = ViewBindings.findChildViewById(rootView, id);
        if (labelText == null) {
          break missingId;
        }

        // Reached only when labelText was found; if valueText is now null, id holds this id and
        // the message names it.
        id = 2131364746;
        TextView valueText = ViewBindings.findChildViewById(rootView, id);
        if (valueText == null) {
          break missingId;
        }

        // This lookup uses the R.id constant and throws on the spot instead of leaving the block,
        // so it does not go through id. The message reads the same.
        TextView tvCur = ViewBindings.findChildViewById(rootView, R.id.tv_cur);
        if (tvCur == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.tv_cur)));
        }
        return new ItemLiveTransactionBinding((RelativeLayout) rootView, labelText, valueText, tvCur);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
