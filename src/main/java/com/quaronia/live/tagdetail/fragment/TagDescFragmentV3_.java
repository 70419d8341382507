/*
 * Extends TagDescFragmentV3 to bind its two views and start initViews. onCreate registers this
 * fragment on its own notifier while that notifier is current, and onCreateView keeps the
 * superclass's root view. onViewCreated fires the notifier, and onViewChanged then looks up the
 * avatar and description views by id before calling initViews, which needs both. The Builder only
 * attaches its args Bundle to a new instance.
 */
package com.quaronia.live.tagdetail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.live.views.LinkAitTextView;
import com.quaronia.live.views.avatars.Avatar48View;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagDescFragmentV3_ extends TagDescFragmentV3
    implements HasViews, OnViewChangedListener
{

    public View rootView;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static com.quaronia.live.tagdetail.fragment.TagDescFragmentV3_.Builder builder()
    {
        return new com.quaronia.live.tagdetail.fragment.TagDescFragmentV3_.Builder();
    }

    public final void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // The current notifier is swapped for this instance's so that init_ registers here, then
        // restored after super.onCreate.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // Stored so internalFindViewById can search the superclass's view.
        rootView = super.onCreateView(layoutinflater, viewgroup, bundle);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // Runs after super.onViewCreated; the notifier calls onViewChanged, which binds the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        T view;
        // Null before onCreateView stores the root, so any earlier lookup finds nothing.
        if (rootView == null)
        {
            view = null;
        } else
        {
            view = rootView.findViewById(i);
        }
        return view;
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // Both fields are assigned before initViews, which writes into them; an id missing from
        // the layout yields null.
        avatarView = (Avatar48View)hasviews.internalFindViewById(2131361969);
        descTextView = (LinkAitTextView)hasviews.internalFindViewById(2131364909);
        initViews();
    }

    /**
     * Has no argument setters; build only passes the args Bundle to a new TagDescFragmentV3_.
     */
    public static class Builder extends FragmentBuilder<com.quaronia.live.tagdetail.fragment.TagDescFragmentV3_.Builder, com.quaronia.live.tagdetail.fragment.TagDescFragmentV3>
    {

        @Override
        public com.quaronia.live.tagdetail.fragment.TagDescFragmentV3 build()
        {
            com.quaronia.live.tagdetail.fragment.TagDescFragmentV3_ tagdescfragmentv3_ = new com.quaronia.live.tagdetail.fragment.TagDescFragmentV3_();
            tagdescfragmentv3_.setArguments(args);
            return tagdescfragmentv3_;
        }
    }

}
