/*
 * Keeps typed, final references to the views of the home fragment layout so callers can use them
 * without repeated lookups. inflate inflates R.layout.fragment_home and hands the root to bind,
 * and bind can also be called on a root that is already inflated. bind resolves every child by ID
 * and then does one of two things: it passes them all to the constructor, or it throws a
 * NullPointerException naming the first one it could not find. getRoot then returns the top-level
 * RelativeLayout, which a fragment can use as its content view.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quaronia.live.live.view.MiniProgShareView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

/**
 * When an instance is created through bind, each of the 21 child fields and rootView has already
 * been found, so callers can dereference them without a null test; the fields are final and never
 * reassigned.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final RelativeLayout relativeTop;

  @NonNull
  public final RelativeLayout relativeBottom;

  @NonNull
  public final FrameLayout frameOverlay;

  /**
   * Typed as the app's own MiniProgShareView. The found view is cast to this type when bind
   * assigns it, so a different view class under that ID fails with ClassCastException.
   */
  @NonNull
  public final MiniProgShareView miniProgShareView;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final FrameLayout flShareContent;

  @NonNull
  public final ImageView iconYong;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llWifiTips;

  @NonNull
  public final RelativeLayout rlShareMask;

  @NonNull
  public final RelativeLayout rlTabLayout;

  @NonNull
  public final RelativeLayout rlYong;

  @NonNull
  public final View viewStatusBar;

  /**
   * Stores each argument without checking it; the values are non-null only when the call comes
   * from bind. The argument list at the end of bind must follow this parameter order exactly. Many
   * parameters share a type (several ImageViews, FrameLayouts and RelativeLayouts), so a swapped
   * pair would still compile.
   */
  public FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageLeft,
      @NonNull ImageView imageRight, @NonNull LinearLayout linearContainer,
      @NonNull FrameLayout frameContainer, @NonNull RelativeLayout relativeTop,
      @NonNull RelativeLayout relativeBottom, @NonNull FrameLayout frameOverlay,
      @NonNull MiniProgShareView miniProgShareView, @NonNull View dividerTop,
      @NonNull TabLayout tabLayout, @NonNull View dividerBottom, @NonNull TextView titleText,
      @NonNull ViewPager viewPager, @NonNull FrameLayout flShareContent, @NonNull ImageView iconYong, @NonNull ImageView ivSearch, @NonNull LinearLayout llWifiTips, @NonNull RelativeLayout rlShareMask, @NonNull RelativeLayout rlTabLayout, @NonNull RelativeLayout rlYong, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.linearContainer = linearContainer;
    this.frameContainer = frameContainer;
    this.relativeTop = relativeTop;
    this.relativeBottom = relativeBottom;
    this.frameOverlay = frameOverlay;
    this.miniProgShareView = miniProgShareView;
    this.dividerTop = dividerTop;
    this.tabLayout = tabLayout;
    this.dividerBottom = dividerBottom;
    this.titleText = titleText;
    this.viewPager = viewPager;
    this.flShareContent = flShareContent;
    this.iconYong = iconYong;
    this.ivSearch = ivSearch;
    this.llWifiTips = llWifiTips;
    this.rlShareMask = rlShareMask;
    this.rlTabLayout = rlTabLayout;
    this.rlYong = rlYong;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }


    /**
     * With a null parent, the root element's layout_width and layout_height cannot become
     * LayoutParams, so the returned view has none until it is added to a container.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always passed as false here, so parent only supplies LayoutParams.
        // Attaching is done by hand below, and a true flag with a null parent makes addView throw
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child still throws even when the view has
        // already joined parent.
        return bind(root);
    }
  /**
   * Children are resolved in field order, and the first absent one stops the method. On success
   * the root is cast to RelativeLayout, which throws ClassCastException if the layout's top
   * element is another type.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it identifies the missing view.
    int id;
    // Labelled block: each failed lookup among the thirteen literal IDs breaks to the code after
    // the block, where one throw serves them all. Example: if imageLeft and imageRight are found
    // but linearContainer is not, id still holds the value assigned just before the
    // linearContainer lookup, and the message carries that resource's name.
    missingId: {
      id = 2131362619;
      // findChildViewById returns null instead of throwing when no descendant has the ID, which is
      // what lets the null check choose the error path.
      ImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageLeft == null) {
        break missingId;
      }

      id = 2131362966;
      ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      id = 2131363379;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = 2131363511;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = 2131363954;
      RelativeLayout relativeTop = ViewBindings.findChildViewById(rootView, id);
      if (relativeTop == null) {
        break missingId;
      }

      id = 2131363967;
      RelativeLayout relativeBottom = ViewBindings.findChildViewById(rootView, id);
      if (relativeBottom == null) {
        break missingId;
      }

      id = 2131364045;
      FrameLayout frameOverlay = ViewBindings.findChildViewById(rootView, id);
      if (frameOverlay == null) {
        break missingId;
      }

      id = 2131364042;
      MiniProgShareView miniProgShareView = ViewBindings.findChildViewById(rootView, id);
      if (miniProgShareView == null) {
        break missingId;
      }

      id = 2131364136;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = 2131364166;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131364304;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = 2131364382;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131365027;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // From here, lookups use R.id constants and throw in place instead of breaking out of the
      // block; the message has the same form, built from the constant's resource name.
      FrameLayout flShareContent = ViewBindings.findChildViewById(rootView, R.id.fl_share_content);
      if (flShareContent == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.fl_share_content)));
      }
      ImageView iconYong = ViewBindings.findChildViewById(rootView, R.id.icon_yong);
      if (iconYong == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.icon_yong)));
      }
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, R.id.iv_search);
      if (ivSearch == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.iv_search)));
      }
      LinearLayout llWifiTips = ViewBindings.findChildViewById(rootView, R.id.ll_wifi_tips);
      if (llWifiTips == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.ll_wifi_tips)));
      }
      RelativeLayout rlShareMask = ViewBindings.findChildViewById(rootView, R.id.rl_share_mask);
      if (rlShareMask == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.rl_share_mask)));
      }
      RelativeLayout rlTabLayout = ViewBindings.findChildViewById(rootView, R.id.rl_tab_layout);
      if (rlTabLayout == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.rl_tab_layout)));
      }
      RelativeLayout rlYong = ViewBindings.findChildViewById(rootView, R.id.rl_yong);
      if (rlYong == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.rl_yong)));
      }
      View viewStatusBar = ViewBindings.findChildViewById(rootView, R.id.view_status_bar);
      if (viewStatusBar == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.view_status_bar)));
      }
      // Reached only after all 21 lookups succeed, so the constructor never receives a null view
      // from this path.
      return new FragmentHomeBinding((RelativeLayout) rootView, imageLeft, imageRight,
          linearContainer, frameContainer, relativeTop, relativeBottom, frameOverlay,
          miniProgShareView, dividerTop, tabLayout, dividerBottom, titleText, viewPager, flShareContent, iconYong, ivSearch, llWifiTips, rlShareMask, rlTabLayout, rlYong, viewStatusBar);
    }
    // Reached only through a break. getResourceName turns id into its package:type/entry name, and
    // throws Resources.NotFoundException if the root's resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
