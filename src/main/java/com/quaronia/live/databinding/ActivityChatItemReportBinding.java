/*
 * Inflates a layout and binds its RelativeLayout root with thirteen required children: two
 * EditTexts, a LinearLayout, a RecyclerView, two included title bars wrapped by
 * TitlebarBinding.bind, and seven TextViews. bind checks the first eight lookups in a labelled
 * block that exits with the failing id. It then checks the remaining five with direct throws. A
 * missing child at either stage becomes a NullPointerException naming its resource, and a binding
 * is returned only when every child exists.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quaronia.live.R;

/**
 * All fourteen fields are final views fixed at construction; the class keeps no other state.
 */
public final class ActivityChatItemReportBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText reportEditText;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding built from the child view, not the view itself; titleBar further down is
   * another one from a separate lookup.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView optionOne;

  @NonNull
  public final TextView optionTwo;

  @NonNull
  public final TextView optionThree;

  @NonNull
  public final TextView optionFour;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TitlebarBinding titleBar;

  @NonNull
  public final TextView tvComplainName;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Takes every view in field order and checks none of them; only bind confirms they exist in the
   * layout.
   */
  public ActivityChatItemReportBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText reportEditText, @NonNull LinearLayout containerLayout,
      @NonNull RecyclerView recyclerView, @NonNull TitlebarBinding titlebar,
      @NonNull TextView optionOne, @NonNull TextView optionTwo, @NonNull TextView optionThree,
      @NonNull TextView optionFour, @NonNull EditText etContent, @NonNull TitlebarBinding titleBar, @NonNull TextView tvComplainName, @NonNull TextView tvCount, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.reportEditText = reportEditText;
    this.containerLayout = containerLayout;
    this.recyclerView = recyclerView;
    this.titlebar = titlebar;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.optionThree = optionThree;
    this.optionFour = optionFour;
    this.etContent = etContent;
    this.titleBar = titleBar;
    this.tvComplainName = tvComplainName;
    this.tvCount = tvCount;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatItemReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatItemReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the call returns the layout root itself. Attaching, if
    // requested, is done by addView on parent, which must then be non-null.
    View root = inflater.inflate(2131558442, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatItemReportBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error message.
    int id;
    missingId: {
      // id is written before each labelled lookup so the exit path below reports the right
      // resource. For example, if the LinearLayout lookup fails, id is 2131363226.
      id = 2131362400;
      EditText reportEditText = ViewBindings.findChildViewById(rootView, id);
      if (reportEditText == null) {
        break missingId;
      }

      id = 2131363226;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = 2131363796;
      // The generic lookup casts on assignment, so a child with this id that is not a RecyclerView
      // throws ClassCastException instead of breaking out.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131364269;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      // TitlebarBinding.bind runs on the found child at once, and its result, not the raw view,
      // goes to the constructor.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = 2131364700;
      TextView optionOne = ViewBindings.findChildViewById(rootView, id);
      if (optionOne == null) {
        break missingId;
      }

      id = 2131364701;
      TextView optionTwo = ViewBindings.findChildViewById(rootView, id);
      if (optionTwo == null) {
        break missingId;
      }

      id = 2131364721;
      TextView optionThree = ViewBindings.findChildViewById(rootView, id);
      if (optionThree == null) {
        break missingId;
      }

      id = 2131364804;
      TextView optionFour = ViewBindings.findChildViewById(rootView, id);
      if (optionFour == null) {
        break missingId;
      }

      // The last five lookups throw immediately with the same message. id keeps its last labelled
      // value and is not used for them.
      EditText etContent = ViewBindings.findChildViewById(rootView, R.id.et_content);
      if (etContent == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.et_content)));
      }
      View titleBarView = ViewBindings.findChildViewById(rootView, R.id.title_bar);
      if (titleBarView == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.title_bar)));
      }
      // title_bar is an included titlebar layout.
      TitlebarBinding titleBar = TitlebarBinding.bind(titleBarView);
      TextView tvComplainName = ViewBindings.findChildViewById(rootView, R.id.tv_complain_name);
      if (tvComplainName == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.tv_complain_name)));
      }
      TextView tvCount = ViewBindings.findChildViewById(rootView, R.id.tv_count);
      if (tvCount == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.tv_count)));
      }
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, R.id.tv_submit);
      if (tvSubmit == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.tv_submit)));
      }
      // Arguments follow the constructor's order. The root cast throws ClassCastException for a
      // root that is not a RelativeLayout.
      return new ActivityChatItemReportBinding((RelativeLayout) rootView, reportEditText,
          containerLayout, recyclerView, binding_titlebar, optionOne, optionTwo, optionThree,
          optionFour, etContent, titleBar, tvComplainName, tvCount, tvSubmit);
    }
    // Reachable only from the eight labelled lookups. getResourceName renders id as a
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
