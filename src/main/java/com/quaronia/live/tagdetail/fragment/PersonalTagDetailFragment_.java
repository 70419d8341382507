/*
 * Extends PersonalTagDetailFragment to feed it its arguments and its view callback. onCreate makes
 * this instance's notifier current, then copies six string arguments into the @FragmentArg fields
 * and registers for view changes. This happens before super.onCreate, so the fields are set before
 * any load is requested. onViewCreated fires the notifier, which calls initViews once the
 * RecyclerView exists. The Builder writes the same keys that injectFragmentArguments_ reads.
 */
package com.quaronia.live.tagdetail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PersonalTagDetailFragment_ extends PersonalTagDetailFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Kept from onCreateView; lookups return null until then.
     */
    public View rootView;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PersonalTagDetailFragment_()
    {
    }

    public static com.quaronia.live.tagdetail.fragment.PersonalTagDetailFragment_.Builder builder()
    {
        return new com.quaronia.live.tagdetail.fragment.PersonalTagDetailFragment_.Builder();
    }

    /**
     * The bundle parameter is not read; arguments come from getArguments().
     */
    public final void init_(Bundle bundle_)
    {
        injectFragmentArguments_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public final void injectFragmentArguments_()
    {
        // Only keys present in the Bundle overwrite fields; absent keys keep the current values,
        // and a missing Bundle leaves every field unchanged.
        Bundle bundle_ = getArguments();
        if (bundle_ != null)
        {
            if (bundle_.containsKey("uid"))
            {
                uid = bundle_.getString("uid");
            }
            if (bundle_.containsKey("tagId"))
            {
                tagId = bundle_.getString("tagId");
            }
            if (bundle_.containsKey("tagName"))
            {
                tagName = bundle_.getString("tagName");
            }
            if (bundle_.containsKey("tagType"))
            {
                tagType = bundle_.getString("tagType");
            }
            if (bundle_.containsKey("sense"))
            {
                sense = bundle_.getString("sense");
            }
            if (bundle_.containsKey("normalizeId"))
            {
                normalizeId = bundle_.getString("normalizeId");
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Swaps in this fragment's notifier so the registration in init_ targets it, then restores
        // the previous notifier after super.onCreate.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // The superclass builds the view; it is stored here only so internalFindViewById can
        // search it.
        rootView = super.onCreateView(layoutinflater, viewgroup, bundle);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // Runs after super.onViewCreated; the notifier then calls onViewChanged and so initViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        T view;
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
        initViews();
    }

    /**
     * Setters fill the inherited args Bundle and return the builder; build attaches that Bundle to
     * a new PersonalTagDetailFragment_.
     */
    public static class Builder extends FragmentBuilder<PersonalTagDetailFragment_.Builder, PersonalTagDetailFragment>
    {

        @Override
        public PersonalTagDetailFragment build()
        {
            PersonalTagDetailFragment_ f = new PersonalTagDetailFragment_();
            f.setArguments(args);
            return f;
        }

        public PersonalTagDetailFragment_.Builder setNormalizeId(String s)
        {
            args.putString("normalizeId", s);
            return this;
        }

        public PersonalTagDetailFragment_.Builder setSense(String s)
        {
            args.putString("sense", s);
            return this;
        }

        public PersonalTagDetailFragment_.Builder setTagId(String s)
        {
            args.putString("tagId", s);
            return this;
        }

        public PersonalTagDetailFragment_.Builder setTagName(String s)
        {
            args.putString("tagName", s);
            return this;
        }

        public PersonalTagDetailFragment_.Builder setTagType(String s)
        {
            args.putString("tagType", s);
            return this;
        }

        public PersonalTagDetailFragment_.Builder setUid(String s)
        {
            args.putString("uid", s);
            return this;
        }

        /**
         * Uses the same "uid" key as setUid, so the last call wins.
         */
        public PersonalTagDetailFragment_.Builder uid(String uid)
        {
            args.putString("uid", uid);
            return this;
        }
    }

}
