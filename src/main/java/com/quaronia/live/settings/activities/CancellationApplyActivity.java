/*
 * Runs account cancellation as three screens, alert, phone verification and reason, shown one at a
 * time in the frame container. Each goTo method reuses or creates its fragment, swaps it in and
 * clears the other two references. After a switch, only the shown screen's field is non-null, and
 * onBackPressed reads that to step back. Users who must bind a phone start at the reason screen
 * and everyone else at the alert. The verify screen needs alertInfo, supplied through
 * setAlertInfo.
 */
package com.quaronia.live.settings.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quaronia.live.R;
import com.quaronia.common.data.enumerable.Country;
import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.data.enumerable.CancellationAlertInfo;
import com.quaronia.live.databinding.ActivityCancellationApplyBinding;
import com.quaronia.live.settings.fragments.CancellationAlertFragment;
import com.quaronia.live.settings.fragments.CancellationAlertFragment_;
import com.quaronia.live.settings.fragments.CancellationReasonFragment;
import com.quaronia.live.settings.fragments.CancellationVerifyFragment;
import com.quaronia.live.settings.fragments.CancellationVerifyFragment_;

import unnamed.UserManager;

public class CancellationApplyActivity extends BaseActivity {
	// fragments
	public CancellationAlertInfo alertInfo;
	public CancellationAlertFragment alertFragment;
	public CancellationVerifyFragment verifyFragment;
	public CancellationReasonFragment reasonFragment;


	public void goToAlertFragment(boolean showReverseAnimation){
		if (alertFragment ==null){
			alertFragment = CancellationAlertFragment_.builder().build();
		}
		switchFragment(alertFragment,showReverseAnimation);
		verifyFragment = null;
		reasonFragment = null;

	}
	public void goToReasonFragment(boolean showReverseAnimation){
		if (reasonFragment ==null){
			reasonFragment = CancellationReasonFragment.newInstance();
		}
		switchFragment(reasonFragment,showReverseAnimation);
		alertFragment = null;
		verifyFragment = null;
	}

	public void goToVerifyFragment(boolean showReverseAnimation){
		// Returning here leaves the current screen and its field unchanged, so a back press from
		// the reason screen has no visible effect.
		if (alertInfo == null || alertInfo.countryInfo == null){
			return;
		}
		Country countryInfo = alertInfo.countryInfo;
		try {
			// An existing verify fragment is reused as it is, so a later setAlertInfo does not
			// change its country or number.
			if (verifyFragment ==null){
				// Country info is shown as display name, a space and "+" with the prefix, for
				// example a prefix of 44 ends in " +44".
				verifyFragment = CancellationVerifyFragment_.builder()
						.withCountry(countryInfo.countryId)
						.withCountryInfo(countryInfo.getDisplayName(this) + " +" + countryInfo.phonePrefix)
						.withPhoneNumber(alertInfo.mobile)
						.build();
			}
			switchFragment(verifyFragment,showReverseAnimation);
			alertFragment = null;
			reasonFragment = null;
		} catch (Exception e){
			e.printStackTrace();
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// A result for request code 291 closes this activity whatever the resultCode; the checks
		// skip finish once the activity is already finishing or destroyed.
		if (requestCode == 291) {
			if (!isFinishing() && !isDestroyed()) {
				this.finish();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActivityCancellationApplyBinding binding =
				ActivityCancellationApplyBinding.inflate(LayoutInflater.from(this));
		setContentView(binding.getRoot());

		if (UserManager.needBindPhone()) {
			goToReasonFragment(false);
		} else {
			goToAlertFragment(false);
		}
	}

	@Override
	public void onBackPressed(){
		// Back from the reason screen returns to verification, except for users who must bind a
		// phone, whose flow starts at the reason screen and so closes instead.
		if (reasonFragment != null){
			if (UserManager.needBindPhone()) {
				CancellationApplyActivity.this.finish();
			} else {
				this.goToVerifyFragment(true);
			}
		} else if (verifyFragment != null){
			this.goToAlertFragment(true);
		} else if (alertFragment != null){
			this.finish();
		}
	}

	public final void switchFragment(Fragment fragment,boolean showReverseAnimation){
		// No transaction once finishing. commitAllowingStateLoss lets the swap go through even
		// after the state was saved, at the cost of it being lost on restore.
		if (isFinishing()){
			return;
		}
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// Going back slides the new screen in from the left and the old one out to the right;
		// going forward does the opposite.
		if (showReverseAnimation){
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
			ft.setCustomAnimations(R.anim.slide_in_left_0046, R.anim.slide_out_right_0049);
		} else {
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			ft.setCustomAnimations(R.anim.slide_in_right_0048, R.anim.slide_out_left_0047);
		}
		ft.replace(R.id.frame, fragment);
		ft.commitAllowingStateLoss();
	}

	public void setAlertInfo(CancellationAlertInfo info){
		alertInfo = info;
	}
}
