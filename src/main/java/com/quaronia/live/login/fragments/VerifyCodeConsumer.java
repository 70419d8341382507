/*
 * Handles the reply to a verification-code request for NiceCoinVerifyFragment. It hides the
 * progress dialog and reads the integer code. On 0 it passes country, mobile and desc from the
 * data object, in that order, to the host VerifyNiceCoinActivity; on 200109 it shows a
 * non-cancelable tip dialog. Other codes do nothing, and JSON or runtime errors are reported.
 */
package com.quaronia.live.login.fragments;

import android.view.View;

import com.quaronia.live.R;
import com.quaronia.live.login.activities.VerifyNiceCoinActivity;

import org.json.JSONObject;

import unnamed.CommonDialog;
import io.reactivex.functions.Consumer;
import unnamed.CrashReporter;

final class VerifyCodeConsumer implements Consumer
{
    final NiceCoinVerifyFragment fragment;

    VerifyCodeConsumer(NiceCoinVerifyFragment niceCoinVerifyFragment)
    {
        fragment = niceCoinVerifyFragment;
    }

    @Override
    public final void accept(Object obj) throws Exception
    {
        // The cast runs before the try, so a value that is not a JSONObject throws
        // ClassCastException out of accept.
        obj = (JSONObject)obj;
        fragment.hideProgressDialog();
        try
        {
            // getInt throws JSONException when "code" is missing or not numeric, and the catch
            // reports that.
            int i = ((JSONObject) (obj)).getInt("code");
            switch(i)
            {
            case 0:
                if(fragment.getActivity() != null && (fragment.getActivity() instanceof VerifyNiceCoinActivity))
                {
                    // A missing data object makes the next line throw NullPointerException, which
                    // the catch below reports.
                    JSONObject jsonobject = ((JSONObject) (obj)).optJSONObject("data");
                    String s = jsonobject.optString("country");
                    String s1 = jsonobject.optString("mobile");
                    String s2 = jsonobject.optString("desc");
                    ((VerifyNiceCoinActivity)fragment.getActivity()).goToFillVerifyCodeFragment(s, s1, s2);
                }
                break;

            case 200109:
            {
                // Unlike the success branch, this one does not check that the fragment is still
                // attached before using its resources and child fragment manager.
                CommonDialog.ConfirmDialogBuilder builder = CommonDialog.builder(fragment.getChildFragmentManager());
                builder.title = fragment.getString(R.string.tips);
                builder.message = fragment.getString(R.string.verify_num_too_much);
                builder.positiveText = fragment.getString(R.string.ok);
                builder.cancelable = false;
                builder.positiveListener = new View.OnClickListener() {

                    @Override
                    public final void onClick(View view)
                    {
                        NiceCoinVerifyFragment.onDialogOkClick(view);
                    }

                };
                builder.show();
                break;
            }
            }
        }
        catch(Exception ex)
        {
            // Hides the progress dialog a second time before printing and reporting the error.
            fragment.hideProgressDialog();
            ex.printStackTrace();
            CrashReporter.report(ex);
        }
    }

}
