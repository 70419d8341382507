/*
 * Binds the views of the fragment_feed_selection layout to typed final fields, so callers reach
 * them without repeated lookups. A caller either inflates the layout with one of the inflate
 * overloads, which pass the new root to bind, or passes an existing root to bind directly. bind
 * looks up seven child views by id. If any is absent, it throws a NullPointerException that names
 * that id's resource. Otherwise it casts the root to FrameLayout and stores every view through the
 * constructor.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quaronia.live.R;
import com.quaronia.live.main.home.views.FeedViewPager2ContainerView;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class FragmentFeedSelectionBinding implements ViewBinding {
  /**
   * Same object as the view given to bind, already cast to FrameLayout. getRoot returns it.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FeedViewPager2ContainerView feedViewPager;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final MaterialHeader header;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager2 viewPager;

  public FragmentFeedSelectionBinding(@NonNull FrameLayout rootView,
      @NonNull FeedViewPager2ContainerView feedViewPager, @NonNull FrameLayout container,
      @NonNull MaterialHeader header, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView title,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.feedViewPager = feedViewPager;
    this.container = container;
    this.header = header;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.title = title;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }


    @NonNull
    public static FragmentFeedSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root element's layout params have nothing to be resolved
        // against, and the view is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFeedSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false for attach even when attachToParent is true. The inflater then only uses
        // parent to build layout params and returns the inflated view itself, not parent.
        // Attaching is done separately below, and then parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_feed_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
  @NonNull
  public static FragmentFeedSelectionBinding bind(@NonNull View rootView) {
    // id lives outside the labeled block so that after a break it still holds the id that failed,
    // which the lines after the block turn into the message.
    int id;
    missingId: {
      // Each id is set before its lookup, and the lookups run in this order. If several views are
      // missing, only the first one reached is reported.
      id = R.id.feed_view_pager;
      FeedViewPager2ContainerView feedViewPager = ViewBindings.findChildViewById(rootView, id);
      if (feedViewPager == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.header;
      MaterialHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a FrameLayout. Any other root type fails
      // with ClassCastException rather than the missing-view exception.
      return new FragmentFeedSelectionBinding((FrameLayout) rootView, feedViewPager, container, header, recyclerView, refreshLayout, title, viewPager);
    }
    // Reached only through a break. Example: if R.id.title is absent, id holds R.id.title, and
    // getResourceName gives its full package:type/entry name, which ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
