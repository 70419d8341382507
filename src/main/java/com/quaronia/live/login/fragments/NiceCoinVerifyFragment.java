package com.quaronia.live.login.fragments;

import android.view.View;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.fragments.TitledFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * First step screen with two instruction lines. Its views are bound by a subclass.
 */
@EFragment
public class NiceCoinVerifyFragment extends TitledFragment
{
    @ViewById
    protected TextView stepOneText;
    @ViewById
    protected TextView stepTwoText;

    @AfterViews
    protected final void init()
    {
        findViews();
        setTitle(getActivity().getResources().getString(R.string.verify_phone_title));
        stepOneText.setText(getString(R.string.nice_coin_protect_step_one));
        stepTwoText.setText(getString(R.string.nice_coin_protect_step_two));
    }

    /**
     * Does nothing. It is the OK action of the limit dialog in VerifyCodeConsumer.
     */
    static void onDialogOkClick(View view)
    {
    }
}
