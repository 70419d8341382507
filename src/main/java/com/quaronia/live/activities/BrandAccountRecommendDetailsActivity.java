/*
 * Hosts the recommendation-details fragment for one user passed in as an extra, under a fixed
 * centered title; the fragment is built from that user and placed in the fragment container.
 */
package com.quaronia.live.activities;

import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.fragments.BrandAccountRecommendDetailsFragment;
import com.quaronia.live.fragments.BrandAccountRecommendDetailsFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.activity_brand_account_recommend_details)
public class BrandAccountRecommendDetailsActivity extends TitledActivity {
  @Extra
  public User user;
  public BrandAccountRecommendDetailsFragment fragment;

  @AfterViews
  public void initView() {
    setCenterTitle(getString(R.string.user_header_option_personal_package));
    // The user field must already be loaded from the intent here, since the fragment takes it at
    // build time.
    fragment = BrandAccountRecommendDetailsFragment_.builder().user(user).build();
    replaceFragment(R.id.fragment_container, fragment);
  }
}
