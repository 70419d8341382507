/*
 * Wraps the item_gashapon_prize layout in nine final view fields, the root included. The inflate
 * overloads build the tree and call bind. bind resolves five children by literal id through a
 * labeled block, then three by named id with direct throws, and stops at the first missing one.
 * Six of the fields are TextViews that this class leaves as inflated, so callers set their text
 * after binding.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.ImageView;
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

public final class ItemGashaponPrizeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RemoteDraweeView image;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView title;

  /**
   * Only stores its arguments; bind is the path that checks every view exists before calling it.
   */
  public ItemGashaponPrizeBinding(@NonNull RelativeLayout rootView,
      @NonNull RemoteDraweeView image, @NonNull ImageView icon, @NonNull TextView nameText,
      @NonNull TextView valueText, @NonNull TextView extraText, @NonNull TextView score, @NonNull TextView size, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.icon = icon;
    this.nameText = nameText;
    this.valueText = valueText;
    this.extraText = extraText;
    this.score = score;
    this.size = size;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }


    @NonNull
    public static ItemGashaponPrizeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGashaponPrizeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns this layout's root for bind; parent, if given,
        // only supplies layout params at this step.
        View root = inflater.inflate(R.layout.item_gashapon_prize, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, since it is dereferenced
            // here.
            parent.addView(root);
        }
        return bind(root);
    }
  @NonNull
  public static ItemGashaponPrizeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      // Example of the break path: if image and icon are found but the nameText lookup returns
      // null, id still holds that third literal, the break skips valueText and everything after
      // it, and the message names that id.
      id = 2131362868;
      RemoteDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131362973;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131364389;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131364678;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131364882;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      // From score onward, each missing view throws here with its own resource name and the same
      // message text as the break path.
      TextView score = ViewBindings.findChildViewById(rootView, R.id.score);
      if (score == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.score)));
      }
      TextView size = ViewBindings.findChildViewById(rootView, R.id.size);
      if (size == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.size)));
      }
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.title)));
      }
      // The root cast happens only here, after all eight lookups, so a root that is not a
      // RelativeLayout fails with ClassCastException only when every child was found.
      return new ItemGashaponPrizeBinding((RelativeLayout) rootView, image, icon, nameText,
          valueText, extraText, score, size, title);
    }
    // Reached only through a break; getResourceName converts the recorded id into the name used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
