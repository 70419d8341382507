/*
 * Single splash-guide page whose enter button starts the activity given by the host's
 * getIntentForMainActivityFromSplash and then finishes the host. The click handler casts the host
 * to SplashGuideActivity, so placing the fragment in any other activity throws ClassCastException
 * on click.
 */
package com.quaronia.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.quaronia.live.R;
import com.quaronia.live.login.activities.SplashGuideActivity;

public class ShowSplashGuideSingleFragment extends BaseFragment {
    private final static String TAG = ShowSplashGuideSingleFragment.class.getSimpleName();
    private Button enterButton;
    public static ShowSplashGuideSingleFragment newInstance(Bundle args){
        ShowSplashGuideSingleFragment show = new ShowSplashGuideSingleFragment();
        show.setArguments(args);
        return show;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateView(R.layout.fragment_single_splash_guide, inflater, container, savedInstanceState);

        enterButton = (Button) view.findViewById(R.id.btn_enter);

        enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(((SplashGuideActivity) getActivity()).getIntentForMainActivityFromSplash());
                // Finishing after startActivity removes the guide from the back stack, so back
                // from the next screen does not return to it.
                getActivity().finish();
            }
        });

        return view;
    }

}
