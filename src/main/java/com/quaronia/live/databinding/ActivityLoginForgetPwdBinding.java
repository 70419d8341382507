/*
 * Holds direct references to the views of one inflated layout whose root is a LinearLayout, so
 * callers can reach each child without doing their own lookups. Either inflate overload builds the
 * view tree and passes it to bind. bind looks up eighteen child views by resource id in a fixed
 * order, then hands them and the cast root to the constructor. bind either returns an instance
 * with every field set or throws, and the fields are final, so they never change after
 * construction.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLoginForgetPwdBinding implements ViewBinding {
  /**
   * The root of the tree. bind obtains it by casting the view it was given, not by an id lookup,
   * and getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final Button button;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final EditText firstEditText;

  @NonNull
  public final EditText secondEditText;

  @NonNull
  public final EditText thirdEditText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final LinearLayout fourthLayout;

  @NonNull
  public final LinearLayout fifthLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  public ActivityLoginForgetPwdBinding(@NonNull LinearLayout rootLayout, @NonNull Button button,
      @NonNull CheckBox checkBox, @NonNull EditText firstEditText, @NonNull EditText secondEditText,
      @NonNull EditText thirdEditText, @NonNull ImageView imageView,
      @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
      @NonNull LinearLayout thirdLayout, @NonNull LinearLayout fourthLayout,
      @NonNull LinearLayout fifthLayout, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6) {
    this.rootLayout = rootLayout;
    this.button = button;
    this.checkBox = checkBox;
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.thirdEditText = thirdEditText;
    this.imageView = imageView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.fifthLayout = fifthLayout;
    this.relativeLayout = relativeLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
  }

  /**
   * Returns the same LinearLayout that was passed to the constructor as rootLayout, which is the
   * view the ViewBinding interface exposes for adding to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and no attaching, so layout params declared on the XML root are not
   * resolved against any container.
   */
  @NonNull
  public static ActivityLoginForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. The parent is used only
    // to build layout params. This keeps the returned value the inflated root itself rather than
    // the parent, which LayoutInflater returns when it attaches.
    View root = inflater.inflate(2131558466, parent, false);
    // Precondition: attachToParent may be true only when parent is non-null, since addView is
    // called on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching. If a required child is missing, the exception is thrown only
    // after the root has already been added to parent.
    return bind(root);
  }

  /**
   * Searches the descendants of rootView for each id with ViewBindings.findChildViewById, which
   * gives null when no descendant has that id or when rootView is not a ViewGroup. The lookup
   * order decides which id is reported when several views are missing: the first one checked wins.
   */
  @NonNull
  public static ActivityLoginForgetPwdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is set before each lookup so that a failed lookup exits the block with id still naming
      // that view. For example, if thirdEditText is not found, id stays 2131362405 when the error
      // is built below.
      id = 2131362080;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362180;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131362395;
      EditText firstEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstEditText == null) {
        break missingId;
      }

      id = 2131362396;
      EditText secondEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      id = 2131362405;
      EditText thirdEditText = ViewBindings.findChildViewById(rootView, id);
      if (thirdEditText == null) {
        break missingId;
      }

      id = 2131362798;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131363214;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131363216;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131363304;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = 2131363326;
      LinearLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      id = 2131363376;
      LinearLayout fifthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthLayout == null) {
        break missingId;
      }

      id = 2131364269;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = 2131364335;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131364347;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131364482;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131364506;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131364584;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131364643;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after every child was found. A root of another type
      // fails here with ClassCastException rather than with the missing-view message.
      return new ActivityLoginForgetPwdBinding((LinearLayout) rootView, button, checkBox,
          firstEditText, secondEditText, thirdEditText, imageView, firstLayout, secondLayout,
          thirdLayout, fourthLayout, fifthLayout, relativeLayout, textView1, textView2, textView3,
          textView4, textView5, textView6);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never receives a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
