/*
 * Inflates fragment_collection_no_result and, when the view with id 2131362060 is clicked, starts
 * SearchMyFriendsActivity.
 */
package com.quaronia.live.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.live.R;
import com.quaronia.live.activities.SearchMyFriendsActivity;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

@EFragment
public class CollectNoResultFragment2 extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateView(R.layout.fragment_collection_no_result, inflater, container, savedInstanceState);
    }

    @Click(2131362060)
    public void onSearchClick() {
        // Started through the host activity, so getActivity() must be non-null when the click
        // arrives.
        Intent i = new Intent(getContext(), SearchMyFriendsActivity.class);
        getActivity().startActivity(i);
    }
}
