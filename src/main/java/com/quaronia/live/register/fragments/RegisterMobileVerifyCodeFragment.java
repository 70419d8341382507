/*
 * Mobile-number variant of the verify-code step. Its arguments set the title suffix, the button
 * text and the next-step name. When the code is verified, onVerified passes the collected sign-up
 * fields to the host activity, which must implement NextStepListener.
 */
package com.quaronia.live.register.fragments;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quaronia.live.R;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.json.JSONObject;

import unnamed.CrashReporter;
import unnamed.NextStepListener;

@EFragment
public class RegisterMobileVerifyCodeFragment extends RegisterBaseVerifyCodeFragment {
    @FragmentArg
    protected int buttonTextRes;
    @FragmentArg
    protected String mobileHint;
    @FragmentArg
    protected String responseJson;
    /**
     * Default next-step name sent to the listener when no argument overrides it.
     */
    @FragmentArg
    protected String nextStep = "three";
    private WeakReference<NextStepListener> listenerRef;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflateView(R.layout.fragment_fill_verify_code,
                inflater,
                container, savedInstanceState);
        // Assigned here as well, so codeInput is usable as soon as the view is inflated.
        codeInput = (EditText) view.findViewById(R.id.verification_code);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Held weakly so this fragment does not keep the activity alive. If the cast fails,
            // the error is reported and listenerRef stays null, so onVerified does nothing.
            listenerRef = new WeakReference<>((NextStepListener) context);
        } catch (ClassCastException ex) {
            CrashReporter.logException(new Exception(context.toString() + " must impleme" +
                    "ntonUserLoginListener"));
        }
    }

    @Override
    protected final void setupViews() {
        super.setupViews();
        // The title is the Verify_the_mobile_phone_number text followed by mobileHint.
        setTitle((CharSequence) (getActivity().getResources()
                .getString(R.string.Verify_the_mobile_phone_number) +
                mobileHint));
        // buttonTextRes must be a valid string resource ID, since getString is given it directly.
        this.setBtnActionText(getString(buttonTextRes));
    }

    @Override
    protected final void onVerified(JSONObject json) {
        if (listenerRef != null) {
            // The data object is saved in responseJson and forwarded with the other arguments to
            // onGoNextStep.
            responseJson = json.toString();
            listenerRef.get()
                    .onGoNextStep(this.nextStep,
                            this.platform,
                            this.country,
                            this.mobile,
                            this.password,
                            this.countryInfo,
                            this.responseJson);
        }
    }
}
