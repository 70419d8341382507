/*
 * Shows the two explanatory steps of phone verification and, through its nested
 * VerifyCodeConsumer, handles the server's answer to a code request. init runs after views are
 * bound and sets the title and both step texts. The consumer first hides the progress dialog. It
 * then sends code 0 to the host VerifyNiceCoinActivity, shows a non-cancelable tip for 200109
 * while the fragment is added, and reports anything else.
 */
package com.quaronia.live.login.fragments;

import android.view.View;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.fragments.TitledFragment;
import com.quaronia.live.login.activities.VerifyNiceCoinActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

import io.reactivex.functions.Consumer;
import unnamed.CommonDialog;
import unnamed.CrashReporter;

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
        // Reads resources through getActivity(), so the fragment must be attached when views are
        // bound.
        setTitle(getActivity().getResources().getString(R.string.verify_phone_title));
        stepOneText.setText(getString(R.string.nice_coin_protect_step_one));
        stepTwoText.setText(getString(R.string.nice_coin_protect_step_two));
    }

    static void onDialogOkClick(View view)
    {
    }

    /**
     * The answer to the code request. Code 0 moves the host on to code entry with the phone,
     * country and country info the server sent the code to; 200109 (too many requests) shows a
     * dialog; anything else is reported.
     */
    static final class VerifyCodeConsumer implements Consumer<JSONObject>
    {
        private final NiceCoinVerifyFragment fragment;

        VerifyCodeConsumer(NiceCoinVerifyFragment fragment)
        {
            this.fragment = fragment;
        }

        @Override
        public void accept(JSONObject response)
        {
            fragment.hideProgressDialog();
            // A missing or non-numeric code becomes -1 rather than throwing; for example, a
            // response of {} ends in a report with "code=-1".
            int code = response.optInt("code", -1);
            if (code == 0)
            {
                JSONObject data = response.optJSONObject("data");
                // With no data object, or a host of another type, code 0 ends here without
                // navigating. Arguments go in the order mobile, country, country_info.
                if (data != null && fragment.getActivity() instanceof VerifyNiceCoinActivity)
                {
                    ((VerifyNiceCoinActivity) fragment.getActivity()).goToFillVerifyCodeFragment(
                            data.optString("mobile"), data.optString("country"), data.optString("country_info"));
                }
                return;
            }
            // isAdded guards getString and the child fragment manager, which need an attached
            // fragment; a detached fragment receiving 200109 falls through to the report.
            if (code == 200109 && fragment.isAdded())
            {
                CommonDialog.ConfirmDialogBuilder builder = CommonDialog.builder(fragment.getChildFragmentManager());
                builder.title = fragment.getString(R.string.tips);
                builder.message = fragment.getString(R.string.verify_num_too_much);
                builder.positiveText = fragment.getString(R.string.ok);
                builder.cancelable = false;
                // The only button's handler delegates to the static onDialogOkClick.
                builder.positiveListener = new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        onDialogOkClick(v);
                    }
                };
                builder.show();
                return;
            }
            CrashReporter.report(new Exception("NiceCoinVerifyFragment transferCoinSend failed! code=" + code));
        }
    }
}
