/*
 * Collects a new phone number in the change-phone flow. The user picks a country through the
 * area-code view and types a number, and the title bar's action button is enabled only while the
 * field is non-empty. Each edit re-styles the button through updateActionButton. A click checks
 * the number and hands it to the hosting ChangeMobilePhoneActivity before switching to the confirm
 * step. The fragment expects that activity as its host, since onCreateView casts getActivity() to
 * it.
 */
package com.quaronia.live.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;
import androidx.core.view.ViewCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quaronia.live.R;
import com.quaronia.live.activities.ChooseCountryActivity_;
import com.quaronia.live.settings.activities.ChangeMobilePhoneActivity;
import com.quaronia.live.views.listview.AreaCodeView;

import com.quaronia.common.data.enumerable.Country;
import unnamed.ToastUtils2;

public class InputNewMobileFragment extends TitledFragment {

	/**
	 * Step index passed to the host's gotoFragment once a number is accepted.
	 */
	public static final int INDEX_CONFIRM_NEW_MOBILE = 2;

    private AreaCodeView area_code_view;

    private EditText et_new_phone;

    ChangeMobilePhoneActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        activity = (ChangeMobilePhoneActivity) getActivity();
        View rootView = inflater.inflate(R.layout.fragment_input_new_number, container, false);
        area_code_view = (AreaCodeView) rootView.findViewById(R.id.area_code_view);
        area_code_view.setVisibility(View.VISIBLE);
        et_new_phone = (EditText) rootView.findViewById(R.id.et_new_phone);
        area_code_view.setOnClickListener(new View.OnClickListener() {
             @Override
             public final void onClick(View paramView) {
                 Intent intent = new Intent(activity, ChooseCountryActivity_.class);
                 // The activity starts this, not the fragment, so the chosen country comes back to
                 // the activity's onActivityResult under request code 2.
                 activity.startActivityForResult(intent, 2);
             }
         });
		area_code_view.setUserAreaCodeAudo(new AreaCodeView.OnCountrySelectedListener() {
			@Override
			public final void onCountrySelected(Country accountCountry) {
				// Only the country id is stored on the activity; the code shown on screen stays
				// inside the area-code view.
				activity.setCountryId(accountCountry.countryId);
			}
		});
        et_new_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateActionButton();
            }
        });
        ViewCompat.setImportantForAccessibility(et_new_phone, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        return rootView;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initTitleBar();

        setTitle((CharSequence) getResources().getString(R.string.change_linked_phone));
        setBtnActionText(getResources().getString(R.string.next));
        // The text watcher fires only on later edits, so this call sets the button state for the
        // field's starting content.
        updateActionButton();
    }

    @Override
    protected final void onTitleBarBtnActionClick() {
        // Refreshes the button state first so the enabled check below matches the current text.
        updateActionButton();
        if (btnAction.isEnabled()) {
            String phone = et_new_phone.getText().toString();
            // Example: a code ending in +86 with 10 digits is rejected and one with 11 digits
            // passes; for any other code, any non-empty text passes.
            if (TextUtils.isEmpty(phone) || ((area_code_view.getAreaCode().endsWith("+86")) && (phone.length() != 11))) { //如果是中国，则手机号码为11位
                ToastUtils2.makeText(activity, getResources().getString(R.string.error_phone_number), Toast.LENGTH_SHORT).show();
                return;
            }
            activity.setNewMobilePhone(phone);
            activity.gotoFragment(INDEX_CONFIRM_NEW_MOBILE);
        }
    }

    /**
     * Non-empty text gives the normal colours and enables the action. Empty text, including after
     * all input is deleted, gives the muted colours and disables it.
     */
    final void updateActionButton() {
        if (!TextUtils.isEmpty(et_new_phone.getText().toString())) {
            btnAction.setTextColor(getResources().getColor(R.color.own_button_normal_color));
            btnAction.setBackgroundColor(getResources().getColor(R.color.white));
            setBtnActionEnabled(true);
        } else {
            btnAction.setTextColor(getResources().getColor(R.color.text_praise_normal));
            btnAction.setBackgroundColor(getResources().getColor(R.color.btn_title_return_normal_color));
            setBtnActionEnabled(false);
        }
    }

}
