/*
 * Extends HotUsersFragment with the AndroidAnnotations lifecycle wiring. onCreate copies six
 * string arguments from the fragment's Bundle into inherited fields and registers the fragment as
 * a view-change listener. onCreateView keeps the root view so internalFindViewById can search it,
 * and onViewCreated fires the notifier, which calls initViews. The nested Builder fills an
 * argument Bundle under the same keys that injectFragmentArguments_ reads, so a fragment made by
 * builder().setTagId(...).build() sees those values once onCreate runs. Order matters: arguments
 * are injected before super.onCreate, and views can be found only after onCreateView.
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

public final class HotUsersFragment_ extends com.quaronia.live.tagdetail.fragment.HotUsersFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root of the inflated layout; it is null until onCreateView runs, and internalFindViewById
     * returns null while it is.
     */
    public View rootView;
    /**
     * Notifier owned by this instance; init_ registers the fragment on it and onViewCreated fires
     * it.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HotUsersFragment_()
    {
    }

    public static com.quaronia.live.tagdetail.fragment.HotUsersFragment_.Builder builder()
    {
        return new com.quaronia.live.tagdetail.fragment.HotUsersFragment_.Builder();
    }

    /**
     * Runs from onCreate while this instance's notifier is the current one, so the registration
     * lands on onViewChangedNotifier_; the bundle parameter is not read.
     */
    public final void init_(Bundle bundle_)
    {
        injectFragmentArguments_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public final void injectFragmentArguments_()
    {
        // Each key is copied only if present, so a missing key leaves the field at its current
        // value, while a key present with a null value sets the field to null. With no arguments
        // at all, nothing changes.
        Bundle bundle_ = getArguments();
        if (bundle_ != null)
        {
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
            if (bundle_.containsKey("tagSense"))
            {
                tagSense = bundle_.getString("tagSense");
            }
            if (bundle_.containsKey("preModuleId"))
            {
                preModuleId = bundle_.getString("preModuleId");
            }
            if (bundle_.containsKey("moduleId"))
            {
                moduleId = bundle_.getString("moduleId");
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // replaceNotifier makes this fragment's notifier the current one and returns the previous
        // one. The previous one is restored after super.onCreate, so listeners registered during
        // creation go to this fragment and the shared state is left as it was found.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // If the superclass supplies no view, the fixed layout resource is inflated without
        // attaching it to the parent, because the fragment manager attaches it.
        rootView = super.onCreateView(layoutinflater, viewgroup, bundle);
        if (rootView == null)
        {
            rootView = layoutinflater.inflate(2131558802, viewgroup, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // Fires after super.onViewCreated, so the superclass handles the view first; the notifier
        // then calls onViewChanged, which runs initViews.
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
     * Collects arguments in the inherited args Bundle, and each setter returns the builder for
     * chaining. The keys must match those read in injectFragmentArguments_.
     */
    public static class Builder extends FragmentBuilder<com.quaronia.live.tagdetail.fragment.HotUsersFragment_.Builder, com.quaronia.live.tagdetail.fragment.HotUsersFragment>
    {

        @Override
        public com.quaronia.live.tagdetail.fragment.HotUsersFragment build()
        {
            com.quaronia.live.tagdetail.fragment.HotUsersFragment_ hotusersfragment_ = new com.quaronia.live.tagdetail.fragment.HotUsersFragment_();
            hotusersfragment_.setArguments(args);
            return hotusersfragment_;
        }

        public com.quaronia.live.tagdetail.fragment.HotUsersFragment_.Builder setModuleId(String s)
        {
            args.putString("moduleId", s);
            return this;
        }

        public com.quaronia.live.tagdetail.fragment.HotUsersFragment_.Builder setPreModuleId(String s)
        {
            args.putString("preModuleId", s);
            return this;
        }

        public com.quaronia.live.tagdetail.fragment.HotUsersFragment_.Builder setTagId(String s)
        {
            args.putString("tagId", s);
            return this;
        }

        public com.quaronia.live.tagdetail.fragment.HotUsersFragment_.Builder setTagName(String s)
        {
            args.putString("tagName", s);
            return this;
        }

        public com.quaronia.live.tagdetail.fragment.HotUsersFragment_.Builder setTagSense(String s)
        {
            args.putString("tagSense", s);
            return this;
        }

        public com.quaronia.live.tagdetail.fragment.HotUsersFragment_.Builder setTagType(String s)
        {
            args.putString("tagType", s);
            return this;
        }

        /**
         * Writes the same "tagId" key as setTagId, so whichever is called last wins.
         */
        public com.quaronia.live.tagdetail.fragment.HotUsersFragment_.Builder tagId(String tagId)
        {
            args.putString("tagId", tagId);
            return this;
        }
    }

}
