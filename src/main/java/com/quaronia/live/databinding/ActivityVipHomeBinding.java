/*
 * Holds typed references to the views of the activity_vip_home layout. Both inflate overloads end
 * in bind, which takes the root itself as tabRelativeLayout1, resolves 21 descendants by ID and
 * throws NullPointerException naming the first one that is missing. The binding keeps only those
 * final references, and getRoot returns the root as a RelativeLayout.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quaronia.live.R;

/**
 * rootView and tabRelativeLayout1 end up pointing at the same RelativeLayout, so a change made
 * through either field is visible through both.
 */
public final class ActivityVipHomeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout tabLinearLayout1;

  @NonNull
  public final LinearLayout tabLinearLayout3;

  @NonNull
  public final RelativeLayout tabRelativeLayout1;

  @NonNull
  public final RelativeLayout tabRelativeLayout2;

  /**
   * One of two TabLayout fields: this one comes from R.id.tab_tl3, tabLayout from R.id.tab_layout.
   */
  @NonNull
  public final TabLayout tabTl3;

  @NonNull
  public final TextView tabTv1;

  @NonNull
  public final TextView tabTv2;

  @NonNull
  public final TextView tabTv3;

  /**
   * Typed only as View, so bind accepts any view class carrying R.id.tab_v1; the same holds for
   * tabV2, relativeLayoutSecond, vGuide1 and vGuide2.
   */
  @NonNull
  public final View tabV1;

  @NonNull
  public final View tabV2;

  /**
   * Bound from R.id.vp, separate from viewPager, which is bound from R.id.view_pager.
   */
  @NonNull
  public final ViewPager vp;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnRecord;

  @NonNull
  public final TextView btnSetting;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final View relativeLayoutSecond;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final View vGuide1;

  @NonNull
  public final View vGuide2;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Copies each argument into its field without checks; bind supplies the root twice, once as
   * rootView and once as tabRelativeLayout1.
   */
  public ActivityVipHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout tabLinearLayout1, @NonNull LinearLayout tabLinearLayout3,
      @NonNull RelativeLayout tabRelativeLayout1, @NonNull RelativeLayout tabRelativeLayout2,
      @NonNull TabLayout tabTl3, @NonNull TextView tabTv1, @NonNull TextView tabTv2,
      @NonNull TextView tabTv3, @NonNull View tabV1, @NonNull View tabV2, @NonNull ViewPager vp, @NonNull TextView btnBack, @NonNull TextView btnRecord, @NonNull TextView btnSetting, @NonNull LinearLayout llBack, @NonNull View relativeLayoutSecond, @NonNull TabLayout tabLayout, @NonNull TextView tvRecord, @NonNull TextView tvSetting, @NonNull View vGuide1, @NonNull View vGuide2, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLinearLayout1 = tabLinearLayout1;
    this.tabLinearLayout3 = tabLinearLayout3;
    this.tabRelativeLayout1 = tabRelativeLayout1;
    this.tabRelativeLayout2 = tabRelativeLayout2;
    this.tabTl3 = tabTl3;
    this.tabTv1 = tabTv1;
    this.tabTv2 = tabTv2;
    this.tabTv3 = tabTv3;
    this.tabV1 = tabV1;
    this.tabV2 = tabV2;
    this.vp = vp;
    this.btnBack = btnBack;
    this.btnRecord = btnRecord;
    this.btnSetting = btnSetting;
    this.llBack = llBack;
    this.relativeLayoutSecond = relativeLayoutSecond;
    this.tabLayout = tabLayout;
    this.tvRecord = tvRecord;
    this.tvSetting = tvSetting;
    this.vGuide1 = vGuide1;
    this.vGuide2 = vGuide2;
    this.viewPager = viewPager;
  }

  /**
   * Return type narrowed to RelativeLayout, matching the constructor's root parameter.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is created without container LayoutParams and is
    // not added anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent only for LayoutParams and attaches with addView afterwards, so the inflater
   * returns the layout root that bind expects; attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ActivityVipHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vip_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first ten lookups share the labeled block's exit and report through id; the eleven after
   * vp throw in place with the same message. The root is cast to RelativeLayout after the second
   * lookup, so a root of another type fails with ClassCastException once tab_linearLayout_1 and
   * tab_linearLayout_3 are found, before any other search.
   */
  @NonNull
  public static ActivityVipHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Worked case: if only R.id.tab_tv2 is missing, id holds it at the break, the five views
      // found earlier are dropped and the message names tab_tv2.
      id = R.id.tab_linearLayout_1;
      LinearLayout tabLinearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (tabLinearLayout1 == null) {
        break missingId;
      }

      id = R.id.tab_linearLayout_3;
      LinearLayout tabLinearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (tabLinearLayout3 == null) {
        break missingId;
      }

      // The root view itself is this layout
      RelativeLayout tabRelativeLayout1 = (RelativeLayout) rootView;

      // Unlike tabRelativeLayout1, this one is a real child search and can make the binding fail.
      id = R.id.tab_relativeLayout_2;
      RelativeLayout tabRelativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (tabRelativeLayout2 == null) {
        break missingId;
      }

      id = R.id.tab_tl3;
      TabLayout tabTl3 = ViewBindings.findChildViewById(rootView, id);
      if (tabTl3 == null) {
        break missingId;
      }

      id = R.id.tab_tv1;
      TextView tabTv1 = ViewBindings.findChildViewById(rootView, id);
      if (tabTv1 == null) {
        break missingId;
      }

      id = R.id.tab_tv2;
      TextView tabTv2 = ViewBindings.findChildViewById(rootView, id);
      if (tabTv2 == null) {
        break missingId;
      }

      id = R.id.tab_tv3;
      TextView tabTv3 = ViewBindings.findChildViewById(rootView, id);
      if (tabTv3 == null) {
        break missingId;
      }

      id = R.id.tab_v1;
      View tabV1 = ViewBindings.findChildViewById(rootView, id);
      if (tabV1 == null) {
        break missingId;
      }

      id = R.id.tab_v2;
      View tabV2 = ViewBindings.findChildViewById(rootView, id);
      if (tabV2 == null) {
        break missingId;
      }

      // Last lookup that records its ID in id; the later checks do not read it.
      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // In-place checks start here, each naming its ID in both the lookup and the message, which
      // must stay in step.
      TextView btnBack = ViewBindings.findChildViewById(rootView, R.id.btn_back);
      if (btnBack == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.btn_back)));
      }
      TextView btnRecord = ViewBindings.findChildViewById(rootView, R.id.btn_record);
      if (btnRecord == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.btn_record)));
      }
      TextView btnSetting = ViewBindings.findChildViewById(rootView, R.id.btn_setting);
      if (btnSetting == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.btn_setting)));
      }
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, R.id.ll_back);
      if (llBack == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.ll_back)));
      }
      View relativeLayoutSecond = ViewBindings.findChildViewById(rootView, R.id.relative_layout_second);
      if (relativeLayoutSecond == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.relative_layout_second)));
      }
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tab_layout);
      if (tabLayout == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.tab_layout)));
      }
      TextView tvRecord = ViewBindings.findChildViewById(rootView, R.id.tv_record);
      if (tvRecord == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.tv_record)));
      }
      TextView tvSetting = ViewBindings.findChildViewById(rootView, R.id.tv_setting);
      if (tvSetting == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.tv_setting)));
      }
      View vGuide1 = ViewBindings.findChildViewById(rootView, R.id.v_guide1);
      if (vGuide1 == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.v_guide1)));
      }
      View vGuide2 = ViewBindings.findChildViewById(rootView, R.id.v_guide2);
      if (vGuide2 == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.v_guide2)));
      }
      // Final lookup; passing it means all 21 child views exist.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.view_pager);
      if (viewPager == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.view_pager)));
      }
      // rootView is cast again here for the rootView field; the earlier cast already proved it is
      // a RelativeLayout, so this one cannot fail.
      return new ActivityVipHomeBinding((RelativeLayout) rootView, tabLinearLayout1,
          tabLinearLayout3, tabRelativeLayout1, tabRelativeLayout2, tabTl3, tabTv1, tabTv2, tabTv3,
          tabV1, tabV2, vp, btnBack, btnRecord, btnSetting, llBack, relativeLayoutSecond, tabLayout, tvRecord, tvSetting, vGuide1, vGuide2, viewPager);
    }
    // Runs only after a break from the first ten lookups, turning id into a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
