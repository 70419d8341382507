/*
 * Subclass of TwoImgADLauncherFragment hooked into AndroidAnnotations. FragmentBuilder_ stores a
 * serializable LauncherConfig under "config". onCreate copies it into launcherConfig2 and
 * registers the fragment with its own view notifier. After onViewCreated, the notifier calls
 * onViewChanged, which binds the four views and then runs initViews; this order matters because
 * initViews reads both the config and the bound views.
 */
package com.quaronia.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.LauncherConfig;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TwoImgADLauncherFragment_
    extends TwoImgADLauncherFragment
    implements HasViews, OnViewChangedListener
{

    public final static String CONFIG_ARG = "config";

    public View rootView;
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public static TwoImgADLauncherFragment_.FragmentBuilder_ builder() {
        return new TwoImgADLauncherFragment_.FragmentBuilder_();
    }

    public final void init(Bundle savedInstanceState) {
        // Registration goes to whichever notifier is current, which onCreate has just set to
        // viewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectArguments();
    }

    public final void injectArguments() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey(CONFIG_ARG)) {
                this.launcherConfig2 = ((LauncherConfig) args.getSerializable(CONFIG_ARG));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so the swap lasts only for this
        // call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored the root view, so a lookup made too early
        // binds null fields.
        return ((rootView == null)?null:rootView.findViewById(id));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up by id in the root view and cast; a missing id leaves its field
        // null before initViews runs.
        this.imageOne = ((RemoteDraweeView) hasViews.internalFindViewById(R.id.imgViewOne));
        this.imageTwo = ((RemoteDraweeView) hasViews.internalFindViewById(R.id.imgViewTwo));
        this.countdownView = ((TextView) hasViews.internalFindViewById(R.id.timeCountDown));
        this.skipView = ((TextView) hasViews.internalFindViewById(R.id.skip));
        initViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, TwoImgADLauncherFragment>
    {


        @Override
        public TwoImgADLauncherFragment build() {
            TwoImgADLauncherFragment_ fragment_ = new TwoImgADLauncherFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ config(LauncherConfig config) {
            // Stored with putSerializable, so LauncherConfig must be Serializable to pass through
            // the Bundle.
            args.putSerializable(CONFIG_ARG, config);
            return this;
        }

    }

}
