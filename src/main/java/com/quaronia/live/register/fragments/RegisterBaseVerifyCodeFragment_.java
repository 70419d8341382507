/*
 * Wires RegisterBaseVerifyCodeFragment to its arguments and views. onCreate copies the Bundle
 * arguments into the parent's fields, and onCreateView keeps the root view for lookups. After
 * onViewCreated, onViewChanged binds each view by ID and then calls setupViews, so setupViews
 * always sees bound views.
 */
package com.quaronia.live.register.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterBaseVerifyCodeFragment_
        extends RegisterBaseVerifyCodeFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Its own notifier is installed only around init_ and super.onCreate, so this fragment's
        // registration does not leak into others; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has stored a root, so view lookups need the view to
        // exist.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged once the parent's onViewCreated has finished.
        viewChangeNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        croutonContainer = (RelativeLayout) viewFinder.internalFindViewById(R.id.crouton_container);
        expandMsgView = (TextView) viewFinder.internalFindViewById(R.id.verify_expand_msg);
        popupContainer = (LinearLayout) viewFinder.internalFindViewById(R.id.popup_container);
        phoneHeadView = (TextView) viewFinder.internalFindViewById(R.id.tv_phone_head);
        phoneView = (TextView) viewFinder.internalFindViewById(R.id.tv_phone);
        codeInput = (EditText) viewFinder.internalFindViewById(R.id.verification_code);
        // setupViews runs only after every field above is assigned.
        this.setupViews();
    }

    private void init_(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // A field changes only when its key is present, so missing arguments leave the field's
            // default in place.
            if (args.containsKey("mobile")) {
                mobile = args.getString("mobile");
            }
            if (args.containsKey("country")) {
                country = args.getString("country");
            }
            if (args.containsKey("password")) {
                password = args.getString("password");
            }
            if (args.containsKey("platform")) {
                platform = args.getString("platform");
            }
            if (args.containsKey("countryInfo")) {
                countryInfo = args.getString("countryInfo");
            }
        }
    }

}
