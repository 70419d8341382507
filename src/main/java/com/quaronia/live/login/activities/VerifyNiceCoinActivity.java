/*
 * Two-step verification screen that swaps a verify fragment and a fill-in-code fragment in one
 * container. goToVerifyFragment shows the first step and clears the code step. So back from the
 * code step returns to the first step, and back from the first step finishes. loginWithVerifyCode
 * sends the code and closes the screen when the reply's code is zero. Otherwise it marks the code
 * step as wrong, or shows an error dialog when the request itself fails.
 */
package com.quaronia.live.login.activities;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quaronia.live.R;
import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.login.fragments.NiceCoinFillVerifyCodeFragment;
import com.quaronia.live.login.fragments.NiceCoinFillVerifyCodeFragment_;
import com.quaronia.live.login.fragments.NiceCoinVerifyFragment;
import com.quaronia.live.login.fragments.NiceCoinVerifyFragment_;

import org.androidannotations.annotations.EActivity;
import org.json.JSONObject;

import unnamed.CommonDialog;
import io.reactivex.functions.Consumer;
import unnamed.FollowActionHelper;
import unnamed.LoadingDialog;
import unnamed.NetworkUtils;

@EActivity
public class VerifyNiceCoinActivity
  extends BaseActivity
{
  /**
   * Set when the code step is shown and cleared by goToVerifyFragment; onBackPressed uses it to
   * tell which step is current.
   */
  private NiceCoinFillVerifyCodeFragment fillVerifyCodeFragment;
  /**
   * Built once and reused, so returning to the first step shows the same instance.
   */
  private NiceCoinVerifyFragment verifyFragment;
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    goToVerifyFragment();
  }
  
  @Override
  public void onBackPressed()
  {
    if (this.fillVerifyCodeFragment != null)
    {
      goToVerifyFragment();
      return;
    }
    finish();
  }
  
  public void goToVerifyFragment()
  {
    if (this.verifyFragment == null) {
      this.verifyFragment = NiceCoinVerifyFragment_.builder().build();
    }
    showFragment(this.verifyFragment, true);
    // Clearing the reference makes the next goToFillVerifyCodeFragment build a fresh fragment with
    // the phone, country and country info it is given.
    this.fillVerifyCodeFragment = null;
  }
  
  public void goToFillVerifyCodeFragment(String paramString1, String paramString2, String paramString3)
  {
    // While the reference is still set, repeated calls reuse the existing fragment and ignore the
    // new arguments.
    if (this.fillVerifyCodeFragment == null) {
      this.fillVerifyCodeFragment = NiceCoinFillVerifyCodeFragment_.builder().setPhoneNumber(paramString1).setCountry(paramString2).setCountryInfo(paramString3).buildFragment();
    }
    showFragment(this.fillVerifyCodeFragment, true);
  }
  
  private void showFragment(Fragment paramFragment, boolean paramBoolean)
  {
    // No transaction is started once the activity is finishing.
    if (isFinishing()) {
      return;
    }
    FragmentTransaction localFragmentTransaction = getSupportFragmentManager().beginTransaction();
    // TRANSIT_FRAGMENT_CLOSE
    localFragmentTransaction.setTransition(8194);
    // replace removes whatever fragment occupies the container, so only one step is attached at a
    // time.
    localFragmentTransaction.replace(R.id.fragment, paramFragment);
    // Allowing state loss lets the swap run even after the state has been saved, but such a change
    // is then not part of the saved state.
    localFragmentTransaction.commitAllowingStateLoss();
  }
  
  public void loginWithVerifyCode(String paramString)
  {
    FollowActionHelper.verifyCode(paramString).subscribe(new Consumer()
    {
      @Override
      public final void accept(Object paramAnonymousObject)
        throws Exception
      {
        // Success means a code of 0 in the JSON reply; a reply with no code field also reads as 0
        // through optInt.
        if (((JSONObject)paramAnonymousObject).optInt("code") == 0)
        {
          VerifyNiceCoinActivity.this.finish();
          // Dismiss the shared loading dialog if it is showing
          LoadingDialog localLoadingDialog = LoadingDialog.Holder.getInstance();
          if (localLoadingDialog.dialog != null) {
            localLoadingDialog.dialog.dismiss();
          }
          return;
        }
        // Any other code marks the entered code as wrong on the code step, if that step exists.
        if (VerifyNiceCoinActivity.this.fillVerifyCodeFragment != null) {
          VerifyNiceCoinActivity.this.fillVerifyCodeFragment.showErrorView();
        }
      }
    }, new Consumer()
    {
      @Override
      public final void accept(Object paramAnonymousObject)
        throws Exception
      {
        // A failed request picks its message by connectivity: no network gives the offline tip,
        // and anything else gives a generic error.
        if (!NetworkUtils.isNetworkConnected(VerifyNiceCoinActivity.this.getApplicationContext())) {
          VerifyNiceCoinActivity.this.showErrorDialog(VerifyNiceCoinActivity.this.getString(R.string.no_network_tip_msg));
          return;
        }
        VerifyNiceCoinActivity.this.showErrorDialog(VerifyNiceCoinActivity.this.getString(R.string.unknow_error));
      }
    });
  }
  
  private void showErrorDialog(String paramString)
  {
    CommonDialog.ConfirmDialogBuilder localConfirmDialogBuilder = CommonDialog.builder(getSupportFragmentManager());
    localConfirmDialogBuilder.title = getString(R.string.oh_no);
    localConfirmDialogBuilder.message = paramString;
    // Lets the user dismiss the dialog without pressing its single OK button.
    localConfirmDialogBuilder.cancelable = true;
    localConfirmDialogBuilder.positiveText = getString(R.string.ok);
    localConfirmDialogBuilder.show();
  }
}
