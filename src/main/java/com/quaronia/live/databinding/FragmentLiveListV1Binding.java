/*
 * Holds typed references to the views of the live list layout. These include an AppBarLayout, a
 * banner pager with three banner images, three RecyclerViews, a SmartRefreshLayout with a
 * MaterialHeader, six numbered TextViews, and three avatar images with their containers. inflate
 * inflates R.layout.fragment_live_list_v1 and passes the root to bind. bind looks up 24 children
 * by literal ID inside a labelled block, then 8 more by R.id constant. It constructs the binding
 * only when all 32 are present; the first missing one ends the call with a NullPointerException
 * naming its ID.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.quaronia.common.image.RemoteDraweeView;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

/**
 * When built by bind, every child has already been found, so all 33 final fields are non-null and
 * none is ever reassigned.
 */
public final class FragmentLiveListV1Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * bannerImage1 to bannerImage3 are RemoteDraweeView instances from the common image package,
   * looked up separately from bannerViewPager; bind requires all three.
   */
  @NonNull
  public final RemoteDraweeView bannerImage1;

  @NonNull
  public final RemoteDraweeView bannerImage2;

  @NonNull
  public final RemoteDraweeView bannerImage3;

  @NonNull
  public final BannerViewPager bannerViewPager;

  @NonNull
  public final FrameLayout frameLayout1;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  /**
   * MaterialHeader and SmartRefreshLayout come from the SmartRefreshLayout library. bind finds
   * them as two separate children, each with its own ID, and configures neither.
   */
  @NonNull
  public final MaterialHeader materialHeader;

  /**
   * recyclerView1, recyclerView2 and recyclerView3 share a type, so their order in the constructor
   * call decides which list each field refers to.
   */
  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final RecyclerView recyclerView3;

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

  /**
   * The eight fields from avatar1 to tvGotoLook are resolved through R.id constants rather than
   * literal IDs, but are just as required.
   */
  @NonNull
  public final RemoteDraweeView avatar1;

  @NonNull
  public final RemoteDraweeView avatar2;

  @NonNull
  public final RemoteDraweeView avatar3;

  @NonNull
  public final FrameLayout flAvatars;

  @NonNull
  public final FrameLayout flRankRoot;

  @NonNull
  public final LinearLayout llOftenTip;

  @NonNull
  public final RelativeLayout rlRank;

  @NonNull
  public final TextView tvGotoLook;

  /**
   * Assigns each argument without checks. The 33 parameters include seven TextViews, six
   * RemoteDraweeViews, four FrameLayouts, four LinearLayouts and three RecyclerViews. The argument
   * list in bind must therefore follow this order exactly, or views end up in the wrong fields
   * without a compile error.
   */
  public FragmentLiveListV1Binding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RemoteDraweeView bannerImage1,
      @NonNull RemoteDraweeView bannerImage2, @NonNull RemoteDraweeView bannerImage3,
      @NonNull BannerViewPager bannerViewPager, @NonNull FrameLayout frameLayout1,
      @NonNull FrameLayout frameLayout2, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull LinearLayout linearLayout1,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3,
      @NonNull MaterialHeader materialHeader, @NonNull RecyclerView recyclerView1,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout relativeLayout,
      @NonNull RecyclerView recyclerView2, @NonNull RecyclerView recyclerView3,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull RemoteDraweeView avatar1, @NonNull RemoteDraweeView avatar2, @NonNull RemoteDraweeView avatar3, @NonNull FrameLayout flAvatars, @NonNull FrameLayout flRankRoot, @NonNull LinearLayout llOftenTip, @NonNull RelativeLayout rlRank, @NonNull TextView tvGotoLook) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bannerImage1 = bannerImage1;
    this.bannerImage2 = bannerImage2;
    this.bannerImage3 = bannerImage3;
    this.bannerViewPager = bannerViewPager;
    this.frameLayout1 = frameLayout1;
    this.frameLayout2 = frameLayout2;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.materialHeader = materialHeader;
    this.recyclerView1 = recyclerView1;
    this.refreshLayout = refreshLayout;
    this.relativeLayout = relativeLayout;
    this.recyclerView2 = recyclerView2;
    this.recyclerView3 = recyclerView3;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.flAvatars = flAvatars;
    this.flRankRoot = flRankRoot;
    this.llOftenTip = llOftenTip;
    this.rlRank = rlRank;
    this.tvGotoLook = tvGotoLook;
  }

  /**
   * Returns the root that bind cast to RelativeLayout, so callers get that type without a cast of
   * their own.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }


    /**
     * No parent means the root element's layout attributes are not turned into LayoutParams until
     * the view is placed in a container.
     */
    @NonNull
    public static FragmentLiveListV1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLiveListV1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false, so parent supplies only LayoutParams. The manual
        // addView below runs only when requested and needs a non-null parent. bind runs after that
        // addView, so a missing child throws even once the view is attached.
        View root = inflater.inflate(R.layout.fragment_live_list_v1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
  /**
   * Lookups run in field order. A root that is not a RelativeLayout gets through the lookups only
   * to fail the cast at the end with ClassCastException.
   */
  @NonNull
  public static FragmentLiveListV1Binding bind(@NonNull View rootView) {
    // id records the ID being tried, so the code after the block can name whichever view was
    // missing.
    int id;
    // Labelled block shared by the 24 literal-ID lookups: a null result breaks past the return to
    // the single throw below. Example: if appBarLayout and bannerImage1 are found but bannerImage2
    // is not, id keeps the value assigned just before the bannerImage2 lookup, and the message
    // carries that resource's name.
    missingId: {
      id = 2131361920;
      // findChildViewById returns null rather than throwing when no descendant matches, which is
      // what the null checks rely on. A match of another view class fails with ClassCastException
      // on assignment.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = 2131361957;
      RemoteDraweeView bannerImage1 = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage1 == null) {
        break missingId;
      }

      id = 2131361958;
      RemoteDraweeView bannerImage2 = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage2 == null) {
        break missingId;
      }

      id = 2131361959;
      RemoteDraweeView bannerImage3 = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage3 == null) {
        break missingId;
      }

      id = 2131361980;
      BannerViewPager bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = 2131362445;
      FrameLayout frameLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout1 == null) {
        break missingId;
      }

      id = 2131362474;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = 2131362781;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = 2131362950;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131363298;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = 2131363299;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = 2131363357;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = 2131363446;
      MaterialHeader materialHeader = ViewBindings.findChildViewById(rootView, id);
      if (materialHeader == null) {
        break missingId;
      }

      id = 2131363795;
      RecyclerView recyclerView1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView1 == null) {
        break missingId;
      }

      id = 2131363830;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131363933;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = 2131363985;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = 2131363989;
      RecyclerView recyclerView3 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView3 == null) {
        break missingId;
      }

      id = 2131364494;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131364532;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131364622;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131364698;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131364702;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131364727;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // From here, a missing view throws in place using the R.id constant's resource name instead
      // of breaking out; the message format matches the shared throw.
      RemoteDraweeView avatar1 = ViewBindings.findChildViewById(rootView, R.id.avatar1);
      if (avatar1 == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.avatar1)));
      }
      RemoteDraweeView avatar2 = ViewBindings.findChildViewById(rootView, R.id.avatar2);
      if (avatar2 == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.avatar2)));
      }
      RemoteDraweeView avatar3 = ViewBindings.findChildViewById(rootView, R.id.avatar3);
      if (avatar3 == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.avatar3)));
      }
      FrameLayout flAvatars = ViewBindings.findChildViewById(rootView, R.id.fl_avatars);
      if (flAvatars == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.fl_avatars)));
      }
      FrameLayout flRankRoot = ViewBindings.findChildViewById(rootView, R.id.fl_rank_root);
      if (flRankRoot == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.fl_rank_root)));
      }
      LinearLayout llOftenTip = ViewBindings.findChildViewById(rootView, R.id.ll_often_tip);
      if (llOftenTip == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.ll_often_tip)));
      }
      RelativeLayout rlRank = ViewBindings.findChildViewById(rootView, R.id.rl_rank);
      if (rlRank == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.rl_rank)));
      }
      TextView tvGotoLook = ViewBindings.findChildViewById(rootView, R.id.tv_goto_look);
      if (tvGotoLook == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.tv_goto_look)));
      }
      // Reached only when all 32 lookups succeed; the root is cast to RelativeLayout here.
      return new FragmentLiveListV1Binding((RelativeLayout) rootView, appBarLayout, bannerImage1,
          bannerImage2, bannerImage3, bannerViewPager, frameLayout1, frameLayout2, imageView1,
          imageView2, linearLayout1, linearLayout2, linearLayout3, materialHeader, recyclerView1,
          refreshLayout, relativeLayout, recyclerView2, recyclerView3, textView1, textView2,
          textView3, textView4, textView5, textView6, avatar1, avatar2, avatar3, flAvatars, flRankRoot, llOftenTip, rlRank, tvGotoLook);
    }
    // Reached only through a break. getResourceName yields the package:type/entry name for id, and
    // throws Resources.NotFoundException if the ID is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
