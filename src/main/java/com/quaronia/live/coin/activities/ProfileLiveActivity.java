/*
 * Runs a three-page profit flow inside one activity: a detail page, a withdraw page and a
 * withdraw-result page at indexes 0, 1 and 2. initFragments builds the pages and gives each the
 * same ProfitListener. That listener hands data to the next page and then switches to it.
 * gotoFragment shows the chosen page and hides the others, adding a page on its first use. Back
 * from page 1 or 2 returns to page 0; only page 0 lets the activity handle back normally.
 */
package com.quaronia.live.coin.activities;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.quaronia.live.R;
import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.coin.data.ProfitInfo;
import com.quaronia.live.coin.fragments.ProfitDetailFragment;
import com.quaronia.live.coin.fragments.ProfitDetailFragment_;
import com.quaronia.live.coin.fragments.WithdrawFragment;
import com.quaronia.live.coin.fragments.WithdrawFragment_;
import com.quaronia.live.coin.fragments.WithdrawResultFragment;
import com.quaronia.live.coin.fragments.WithdrawResultFragment_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(2131558462)
public class ProfileLiveActivity extends BaseActivity  {

    /**
     * onBackPressed reads this to decide where back goes. Only gotoFragment sets it, after the
     * range check passes.
     */
    public int currentIndex = 0;

    /**
     * Pages are looked up by position, so the order in initFragments defines which index is which
     * page.
     */
    public final List<Fragment> fragments = new ArrayList<>(3);

    @AfterViews
    public void initView(){
        ImmersionBar.with(this).statusBarDarkFont(true).titleBarMarginTop(R.id.root).navigationBarColor(R.color.backgroundColor).navigationBarDarkIcon(true).init();
        initFragments();
        // This runs after initFragments so index 0 exists; the flow always starts on the detail
        // page.
        gotoFragment(0);

    }

    // Shows the fragment at the given index and hides every other added one
    public void gotoFragment(int index) {
        // Indexes outside 0 to 2 return early, leaving currentIndex and the shown page unchanged.
        if (index <0||index>2){
            return;
        }
        currentIndex = index;
        int fragmentCount =fragments.size();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
        Fragment fragment = fragments.get(index);
        // A page is added once and only shown afterwards; adding the same fragment twice would
        // make the FragmentManager throw.
        if(fragment.isAdded()){
            transaction.show(fragment);
        } else {
            transaction.add(R.id.root, fragment);
        }
        for(int i=0;i<fragmentCount;i++){
            Fragment fragmentTemp = fragments.get(i);
            if(fragmentTemp!=fragment&&fragmentTemp.isAdded()){
                transaction.hide(fragmentTemp);
            }
        }
        // Allowing state loss lets a switch run even after state is saved without throwing, but
        // that switch may not survive a restore.
        transaction.commitAllowingStateLoss();
    }


    @Override
    public void onBackPressed() {
        switch (currentIndex) {
            case 0:
                super.onBackPressed();
                break;

            case 1:
            case 2:
                gotoFragment(0);
                break;
        }
    }

    public final ProfitListener profitListener = new ProfitListener() {

        @Override
        public void onBack() {
            gotoFragment(0);
        }

        @Override
        public void onProfitUpdate(ProfitInfo profitInfo, boolean canWithdraw) {
            // The cast relies on index 1 holding the WithdrawFragment. Data is set before the page
            // is shown, so it appears filled.
            WithdrawFragment withdrawFragment = ((WithdrawFragment) fragments.get(1));
            withdrawFragment.setProfitInfo(profitInfo, canWithdraw);
            gotoFragment(1);
        }

        // Index 2 must hold the WithdrawResultFragment. The bank details are handed over before
        // switching to it.
        @Override
        public void onAutoWithdraw(boolean isAutoWithdraw, String bankName, String bankCardNo) {
            ((WithdrawResultFragment) fragments.get(2)).setAutoWithdraw(isAutoWithdraw, bankName, bankCardNo);
            gotoFragment(2);
        }
    };


    public final void initFragments() {
        ProfitDetailFragment fragment1 = ProfitDetailFragment_.builder().build();
        fragment1.setProfitListener(profitListener);
        WithdrawFragment fragment2 = WithdrawFragment_.builder().build();
        fragment2.setProfitListener(profitListener);
        WithdrawResultFragment fragment3 = WithdrawResultFragment_.builder().build();
        fragment3.setProfitListener(profitListener);

        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
    }

    public interface ProfitListener {

        void onBack();

        void onAutoWithdraw(boolean isAutoWithdraw, String bankName, String bankCardNo);

        void onProfitUpdate(ProfitInfo info, boolean canWithdraw);
    }
}
