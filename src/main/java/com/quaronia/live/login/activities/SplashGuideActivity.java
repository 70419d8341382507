/*
 * Shows the splash guide by placing a single guide fragment in the layout's container, records in
 * preferences that the guide was shown, and builds the intent that opens the main screen from the
 * splash.
 */
package com.quaronia.live.login.activities;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.collection.ArrayMap;

import com.quaronia.live.R;
import com.quaronia.live.activities.MainActivity_;
import com.quaronia.live.activities.TitledActivity;
import com.quaronia.live.fragments.ShowSplashGuideSingleFragment;

import java.util.Map;

import unnamed.PreferenceUtils;

public class SplashGuideActivity
  extends TitledActivity
{
  private Map<Integer, Fragment> fragments = new ArrayMap<>();
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_splash_guide);
    // A null saved state means a first creation; on recreation the fragment manager restores the
    // existing fragment, so adding here again would stack a second copy.
    if (paramBundle == null)
    {
      // The guide fragment receives an empty argument bundle.
      paramBundle = new Bundle();
      FragmentTransaction localFragmentTransaction = getSupportFragmentManager().beginTransaction();
      ShowSplashGuideSingleFragment localShowSplashGuideSingleFragment = ShowSplashGuideSingleFragment.newInstance(paramBundle);
      localFragmentTransaction.add(R.id.fragment, localShowSplashGuideSingleFragment);
      localFragmentTransaction.setTransition(0);
      localFragmentTransaction.commit();
    }
    // Written on every onCreate, recreation included, always with the value "yes".
    PreferenceUtils.put("is_show_splash_guide_ver_feed", "yes");
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
  }
  
  @Override
  public void onPause()
  {
    super.onPause();
  }
  
  /**
   * Uses the activity held by weakActivity as the intent's context and marks the launch as coming
   * from the splash.
   */
  public Intent getIntentForMainActivityFromSplash()
  {
    // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_SINGLE_TOP
    return MainActivity_.intent(this.weakActivity.get()).flags(805306368).setFromSplash(true).get();
  }
}
