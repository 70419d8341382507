/*
 * Inflates the fragment_bind_phone layout through the base class and nothing more;
 * BindPhoneFragment_ attaches the button's click handling.
 */
package com.quaronia.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.live.R;

import org.androidannotations.annotations.EFragment;

@EFragment public class BindPhoneFragment extends BaseFragment {
    @Override public View onCreateView(LayoutInflater paramLayoutInflater,
            ViewGroup paramViewGroup, Bundle paramBundle) {
        return inflateView(R.layout.fragment_bind_phone, paramLayoutInflater, paramViewGroup);
    }
}
