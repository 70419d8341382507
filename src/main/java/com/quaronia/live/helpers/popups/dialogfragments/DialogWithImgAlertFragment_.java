/*
 * Fills in DialogWithImgAlertFragment's argument fields and view fields, so that initViews runs
 * with both in place. onCreate loads the arguments, and onCreateView keeps the root view.
 * onViewCreated then triggers onViewChanged, which looks up the five views by id and calls
 * initViews. The parent has no code of its own that fills these fields, so this subclass is the
 * one that must be instantiated.
 */
package com.quaronia.live.helpers.popups.dialogfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alipay.sdk.R;
import com.quaronia.common.image.RemoteDraweeView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DialogWithImgAlertFragment_ extends DialogWithImgAlertFragment implements HasViews, OnViewChangedListener {
    public View rootView;
    public final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The instance's own notifier is made current so that registerOnViewChangedListener in
        // injectFragment attaches this fragment to it. The previous notifier is restored after
        // super.onCreate.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        injectFragment(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This must run after onCreateView has stored rootView, because every lookup in
        // onViewChanged goes through it.
        this.viewHelper.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews bus1) {
        this.imageView = (RemoteDraweeView) bus1.internalFindViewById(R.id.icon);
        this.contentView = (TextView) bus1.internalFindViewById(com.quaronia.live.R.id.tv_content);
        this.titleView = (TextView) bus1.internalFindViewById(com.quaronia.live.R.id.tv_title);
        this.positiveButton = (Button) bus1.internalFindViewById(com.quaronia.live.R.id.btn_positive);
        this.negativeButton = (Button) bus1.internalFindViewById(com.quaronia.live.R.id.btn_negative);
        // initViews is called only after all five view fields are assigned, since it dereferences
        // each of them.
        initViews();
    }

    public final void injectFragment(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    public final void loadArguments() {
        // With no arguments bundle, or with a key absent, the field keeps its default: null for
        // the strings and false for canceledOnTouchOutside.
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey("title")) {
                this.title = args_.getString("title");
            }
            if (args_.containsKey("content")) {
                this.content = args_.getString("content");
            }
            // A caller's bundle must use these exact keys. strPositive, strNegative,
            // isCanceledOnTouchOutside and imgUriString differ from the field names they fill.
            if (args_.containsKey("strPositive")) {
                this.positiveText = args_.getString("strPositive");
            }
            if (args_.containsKey("strNegative")) {
                this.negativeText = args_.getString("strNegative");
            }
            if (args_.containsKey("isCanceledOnTouchOutside")) {
                this.canceledOnTouchOutside = args_.getBoolean("isCanceledOnTouchOutside");
            }
            if (args_.containsKey("imgUriString")) {
                this.imageUriString = args_.getString("imgUriString");
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has assigned rootView.
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }
}
