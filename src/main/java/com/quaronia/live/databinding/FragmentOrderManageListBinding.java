/*
 * Holds typed references to the views of the fragment_order_manage_list layout, so callers reach
 * each view through a field instead of searching the tree. Either inflate overload inflates the
 * layout, optionally attaches it to a parent, and passes the root to bind; a caller can also call
 * bind directly on a view it already inflated. bind looks up 22 descendant views by resource id in
 * a fixed order and throws NullPointerException naming the first one not found. Only when every
 * lookup succeeds does it call the constructor, which stores each view in a final field.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.quaronia.live.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.Nullable;

/**
 * Every field is final and set once by the constructor, so a binding stays tied to the one view
 * tree it was built from.
 */
public final class FragmentOrderManageListBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated root to FrameLayout, so the layout's top-level
   * element must be a FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  /**
   * Filled from the view with id order_top_tab_layout, not from an id that matches this field's
   * name.
   */
  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final MaterialHeader refreshHeader;

  @NonNull
  public final RecyclerView orderList;

  @NonNull
  public final ClassicsFooter refreshFooter;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final ImageView ivDeleteSearch;

  @NonNull
  public final LinearLayout llSearchFilter;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvFilterClear;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvStartDate;

  /**
   * Public, so code can assemble a binding from views it already holds. Only bind checks that each
   * argument exists beneath the root, and it never passes null.
   */
  public FragmentOrderManageListBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout contentLayout,
      @NonNull EditText searchEdit, @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull LinearLayout linearContainer, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull MaterialHeader refreshHeader, @NonNull RecyclerView orderList,
      @NonNull ClassicsFooter refreshFooter, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull TextView fourthText, @NonNull RelativeLayout emptyLayout, @NonNull ImageView ivDeleteSearch, @NonNull LinearLayout llSearchFilter, @NonNull TextView tvEndDate, @NonNull TextView tvFilterClear, @NonNull TextView tvSearch, @NonNull TextView tvStartDate) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.contentLayout = contentLayout;
    this.searchEdit = searchEdit;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.linearContainer = linearContainer;
    this.coordinatorLayout = coordinatorLayout;
    this.refreshHeader = refreshHeader;
    this.orderList = orderList;
    this.refreshFooter = refreshFooter;
    this.refreshLayout = refreshLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.emptyLayout = emptyLayout;
    this.ivDeleteSearch = ivDeleteSearch;
    this.llSearchFilter = llSearchFilter;
    this.tvEndDate = tvEndDate;
    this.tvFilterClear = tvFilterClear;
    this.tvSearch = tvSearch;
    this.tvStartDate = tvStartDate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }


    /**
     * Inflates with no parent, so the layout root gets no LayoutParams from a container until the
     * caller adds it somewhere.
     */
    @NonNull
    public static FragmentOrderManageListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because the view is added to it; with a
     * null parent and true, parent.addView throws NullPointerException.
     */
    @NonNull
    public static FragmentOrderManageListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout's own root rather than the parent,
        // which is the view bind expects. A non-null parent still supplies the root's
        // LayoutParams.
        View root = inflater.inflate(R.layout.fragment_order_manage_list, parent, false);
        if (attachToParent) {
            // Attaching after inflation means the returned binding is rooted at the layout's view
            // whether or not a parent was used.
            parent.addView(root);
        }
        return bind(root);
    }
  /**
   * Checks children in a fixed order, so when several are absent the exception names the earliest
   * in this sequence. It never returns a partial binding.
   */
  @NonNull
  public static FragmentOrderManageListBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // Before each lookup, id is set to that view's resource id, so a break leaves id holding
    // exactly the id that failed for the code after the block.
    missingId: {
      id = R.id.appBarLayout;
      // The generic result type is inferred from the assignment target. A view with this id but of
      // another class therefore fails with ClassCastException rather than breaking out as missing.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.search_edit;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.order_top_tab_layout;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.order_list_refresh_header;
      MaterialHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.order_list;
      RecyclerView orderList = ViewBindings.findChildViewById(rootView, id);
      if (orderList == null) {
        break missingId;
      }

      id = R.id.order_list_refresh_footer;
      ClassicsFooter refreshFooter = ViewBindings.findChildViewById(rootView, id);
      if (refreshFooter == null) {
        break missingId;
      }

      id = R.id.order_list_refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.first_tv;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_tv;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.third_tv;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.fourth_tv;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      // From here on, each missing view throws right away instead of breaking out of the block.
      // The message has the same form and names this view's own resource, not the stale value in
      // id.
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, R.id.empty_layout);
      if (emptyLayout == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.empty_layout)));
      }
      ImageView ivDeleteSearch = ViewBindings.findChildViewById(rootView, R.id.iv_delete_search);
      if (ivDeleteSearch == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.iv_delete_search)));
      }
      LinearLayout llSearchFilter = ViewBindings.findChildViewById(rootView, R.id.ll_search_filter);
      if (llSearchFilter == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.ll_search_filter)));
      }
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, R.id.tv_end_date);
      if (tvEndDate == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.tv_end_date)));
      }
      TextView tvFilterClear = ViewBindings.findChildViewById(rootView, R.id.tv_filter_clear);
      if (tvFilterClear == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.tv_filter_clear)));
      }
      TextView tvSearch = ViewBindings.findChildViewById(rootView, R.id.tv_search);
      if (tvSearch == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.tv_search)));
      }
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, R.id.tv_start_date);
      if (tvStartDate == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.tv_start_date)));
      }
      // The unchecked cast throws ClassCastException if the layout root is not a FrameLayout, even
      // after all 22 children were found.
      return new FragmentOrderManageListBinding((FrameLayout) rootView, appBarLayout, contentLayout,
          searchEdit, firstImage, secondImage, linearContainer, coordinatorLayout, refreshHeader,
          orderList, refreshFooter, refreshLayout, firstText, secondText, thirdText, fourthText, emptyLayout, ivDeleteSearch, llSearchFilter, tvEndDate, tvFilterClear, tvSearch, tvStartDate);
    }
    // Only a break reaches this line, so id is always set. getResourceName returns the
    // package:type/entry form, and it throws Resources.NotFoundException for an id these resources
    // do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
