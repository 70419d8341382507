/*
 * Binds a layout whose root is a SmartRefreshLayout, exposing its app bar, toolbar, tab strip,
 * pager and a MedalHeaderCardView as typed fields. inflate creates the tree and bind resolves nine
 * children by id in a fixed order, casting the root in the middle of the sequence. The root is
 * stored twice, as rootLayout and as refreshLayout, so the two fields always refer to the same
 * view. bind returns a complete binding or throws, naming the first id it could not find.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.quaronia.live.medal.views.MedalHeaderCardView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMedalPavilionBinding implements ViewBinding {
  /**
   * Set from the cast in bind and returned by getRoot; refreshLayout holds the same object.
   */
  @NonNull
  public final SmartRefreshLayout rootLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * Not found by id: bind assigns the root view here, so refresh behaviour set on this field
   * affects the whole layout root.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  /**
   * A custom view type. Its id must hold a MedalHeaderCardView or a subclass, or the assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final MedalHeaderCardView medalHeaderCardView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TabLayout tabLayout;

  public ActivityMedalPavilionBinding(@NonNull SmartRefreshLayout rootLayout,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageButton imageButton,
      @NonNull RelativeLayout relativeLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull Toolbar toolbar, @NonNull TextView firstTextView, @NonNull TextView secondTextView,
      @NonNull MedalHeaderCardView medalHeaderCardView, @NonNull View dividerView,
      @NonNull ViewPager viewPager, @NonNull TabLayout tabLayout) {
    this.rootLayout = rootLayout;
    this.appBarLayout = appBarLayout;
    this.imageButton = imageButton;
    this.relativeLayout = relativeLayout;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.medalHeaderCardView = medalHeaderCardView;
    this.dividerView = dividerView;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityMedalPavilionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedalPavilionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not parent, is returned. Attaching is done
    // separately, and only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(2131558468, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child among the descendants of rootView. On a null result it leaves the block
   * with id still set, so the error names the first missing view in lookup order.
   */
  @NonNull
  public static ActivityMedalPavilionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = 2131361918;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = 2131362798;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = 2131363958;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      // The root cast sits between lookups and cannot break out. A root that is not a
      // SmartRefreshLayout fails with ClassCastException before the toolbar and the later views
      // are checked.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = 2131364297;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131364734;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = 2131364837;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = 2131365017;
      MedalHeaderCardView medalHeaderCardView = ViewBindings.findChildViewById(rootView, id);
      if (medalHeaderCardView == null) {
        break missingId;
      }

      id = 2131365034;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131365062;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = 2131365064;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The first argument casts rootView again; it is the same object as refreshLayout.
      return new ActivityMedalPavilionBinding((SmartRefreshLayout) rootView, appBarLayout,
          imageButton, relativeLayout, refreshLayout, toolbar, firstTextView, secondTextView,
          medalHeaderCardView, dividerView, viewPager, tabLayout);
    }
    // Reached only when a lookup returned null. The numeric id is turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
