/*
 * Leads the user through changing the phone number in three steps held as fragments: confirm the
 * old number, enter the new one, confirm the new one. gotoFragment shows the step at an index and
 * hides the other added steps, and Back moves to the previous step or closes on the first. The
 * activity keeps the state the steps share (old and new number, country id, token, country info)
 * and exposes it through accessors. A country picked on another screen returns through
 * onActivityResult and updates the area code on the new-number step.
 */
package com.quaronia.live.settings.activities;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;

import com.quaronia.live.R;
import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.fragments.ConfirmNewMobileFragment;
import com.quaronia.live.fragments.ConfirmOldMobileFragment;
import com.quaronia.live.fragments.InputNewMobileFragment;
import com.quaronia.live.fragments.TitledFragment;
import com.quaronia.live.views.listview.AreaCodeView;

import java.util.ArrayList;
import java.util.List;

public class ChangeMobilePhoneActivity extends BaseActivity {

    /**
     * Index 0 is the old-number step, 1 the new-number input, 2 the new-number confirmation;
     * gotoFragment and onBackPressed rely on this order.
     */
    private List<TitledFragment> fragments;
    private ConfirmOldMobileFragment confirmOldFragment;
    private InputNewMobileFragment inputNewFragment;
    private ConfirmNewMobileFragment confirmNewFragment;
    /**
     * Set by gotoFragment and read by onBackPressed to decide which step Back returns to.
     */
    public int currentFragmentIndex = 0;
    private String oldPhoneNumber;
    private String newMobilePhone;
    /**
     * Defaults used until a country is chosen: id "1" and empty info.
     */
    private String countryId = "1";
    private String token = "";
    private String countryInfo = "";



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_mobile_phone);
        setupWhiteStatusBar(findViewById(android.R.id.content));
        oldPhoneNumber = getIntent().getStringExtra("oldPhoneNumber");
        confirmOldFragment = new ConfirmOldMobileFragment();
        inputNewFragment = new InputNewMobileFragment();
        confirmNewFragment = new ConfirmNewMobileFragment();
        fragments = new ArrayList<>();
        fragments.add(confirmOldFragment);
        fragments.add(inputNewFragment);
        fragments.add(confirmNewFragment);
        gotoFragment(0);
    }

    /**
     * Indexes outside 0 to 2 are ignored. For example, going from 0 to 1 the first time adds step
     * 1 with back-stack name "1" and hides step 0; going back to 0 shows step 0 again and hides
     * step 1.
     */
    public void gotoFragment(int fragmentIndex){
        if(fragmentIndex < 0 || fragmentIndex > 2){
            return;
        }
        currentFragmentIndex = fragmentIndex;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Runs earlier commits first so that the isAdded checks below reflect them.
        getSupportFragmentManager().executePendingTransactions();
        TitledFragment newFragment = fragments.get(fragmentIndex);
        if(newFragment.isAdded()){
            transaction.show(newFragment);
        }else{
            // Each step is added only once and afterwards only shown or hidden, so its fields and
            // input survive moving between steps.
            transaction.add(R.id.fragment_container,newFragment).addToBackStack(String.valueOf(fragmentIndex));
        }
        // Every other step that is already added is hidden, leaving only the target visible.
        for(int i = 0 ; i<3;i++){
            if(i!=fragmentIndex&& fragments.get(i).isAdded()){
                transaction.hide(fragments.get(i));
            }
        }
        // Allowing state loss keeps a step change after the state is saved from throwing.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Back walks the steps in reverse: step 2 goes to 1, step 1 goes to 0, and step 0 closes the
     * activity.
     */
    @Override
    public void onBackPressed() {
        switch (currentFragmentIndex) {
            case 0:
                finish();
                break;
            case 1:
                gotoFragment(0);
                break;
            case 2:
                gotoFragment(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled or failed results return here, before super.onActivityResult, so the base
        // class sees only successful results.
        if(resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {

            // country selection result
            case 2:
                // Request code 2 is the country selection; its extras replace countryId and
                // countryInfo, and the area code view on the new-number step is updated to match.
                countryId = data.getStringExtra("country");
                countryInfo = data.getStringExtra("info");
                ((AreaCodeView)inputNewFragment.getView().findViewById(R.id.area_code_view)).setAreaCode(countryInfo);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Old number taken from the oldPhoneNumber intent extra in onCreate; it is null when the extra
     * is absent.
     */
    public String getOldPhoneNumber() {
        return oldPhoneNumber;
    }

    public String getNewMobilePhone() {
        return newMobilePhone;
    }

    public void setNewMobilePhone(String newMobilePhone) {
        this.newMobilePhone = newMobilePhone;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCountryInfo() {
        return countryInfo;
    }
}
