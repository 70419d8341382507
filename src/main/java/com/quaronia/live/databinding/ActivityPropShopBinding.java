/*
 * Binds the inflated shop layout and exposes its app bar, banner pager, text and image views,
 * list, refresh layout, empty layout, tag flow layout, tag frame and nested title bar as typed
 * fields. Both inflate overloads end in bind. bind fetches each child in a fixed order that
 * differs from the field order. Most lookups record their id and break to a shared throw, but the
 * tag frame lookup throws on its own. In both cases a returned instance has no null field, and
 * contentLayout is the root itself.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jpush.client.android.R;

import com.google.android.material.appbar.AppBarLayout;
import com.quaronia.live.discovery.views.TagFlowLayout;
import com.zhpan.bannerview.BannerViewPager;
import android.widget.FrameLayout;

public final class ActivityPropShopBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BannerViewPager bannerPager;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TagFlowLayout tagLayout;

  @NonNull
  public final FrameLayout viewTag;

  /**
   * Arguments go straight into fields unchecked; bind supplies them in the order listed here, not
   * in its lookup order.
   */
  public ActivityPropShopBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull BannerViewPager bannerPager, @NonNull TextView priceText,
      @NonNull ImageView iconImage, @NonNull ImageView badgeImage,
      @NonNull RelativeLayout emptyLayout, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RelativeLayout contentLayout,
      @NonNull TitlebarBinding titlebar, @NonNull TextView nameText, @NonNull TextView countText,
      @NonNull TextView descText, @NonNull TagFlowLayout tagLayout, @NonNull FrameLayout viewTag) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bannerPager = bannerPager;
    this.priceText = priceText;
    this.iconImage = iconImage;
    this.badgeImage = badgeImage;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.contentLayout = contentLayout;
    this.titlebar = titlebar;
    this.nameText = nameText;
    this.countText = countText;
    this.descText = descText;
    this.tagLayout = tagLayout;
    this.viewTag = viewTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPropShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPropShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching is left to the next step.
    View root = inflater.inflate(2131558492, parent, false);
    // When attachToParent is true, parent must be non-null for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPropShopBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Every break in this block skips the return and lands on the shared throw, which reports
    // whichever id was assigned last.
    missingId: {
      id = 2131361919;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // This id comes from the imported R class rather than a numeric literal; it is still stored
      // in id first, so a missing banner is reported the same way as the others.
      id = R.id.banner;
      BannerViewPager bannerPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerPager == null) {
        break missingId;
      }

      id = 2131362831;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131362832;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131362994;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      // The root is reused as contentLayout and is not looked up, so it cannot be missing.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = 2131363796;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363832;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The empty layout is found after the list and refresh views even though the constructor
      // takes it before them; the lookup order only decides which missing view is reported first.
      id = 2131363875;
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = 2131364281;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      // The title bar view is turned into a nested binding through TitlebarBinding.bind, and only
      // that binding is stored.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = 2131364388;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131364634;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131364781;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = 2131365033;
      TagFlowLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      // This lookup does not assign id and does not break; it throws directly with the name of its
      // own id, so the shared throw below never reports it.
      FrameLayout viewTag = ViewBindings.findChildViewById(rootView, R.id.view_tag);
      if (viewTag == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.view_tag)));
      }
      // The root must be a RelativeLayout, since it is cast here and earlier for contentLayout.
      return new ActivityPropShopBinding((RelativeLayout) rootView, appBar, bannerPager, priceText,
          iconImage, badgeImage, emptyLayout, recyclerView, refreshLayout, contentLayout,
          binding_titlebar, nameText, countText, descText, tagLayout, viewTag);
    }
    // For example, if the name text lookup fails, id still holds the id assigned just before it,
    // and that resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
