/*
 * Extends TagDetailFragment to inject eight arguments and trigger view setup. onCreate makes this
 * instance's notifier current, copies longs and strings from the arguments into inherited fields,
 * registers for view changes, and only then runs super.onCreate. onViewCreated fires the notifier,
 * which calls initViews. Bundle keys and field names differ, so the Builder setters and
 * injectFragmentArguments_ are paired by key: setCursorId writes "tagSid", which fills cursorId,
 * and setTagIcon writes "tagExtInfo", which fills tagIcon.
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

public final class TagDetailFragment_ extends TagDetailFragment
    implements HasViews, OnViewChangedListener
{

    public View rootView;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static TagDetailFragment_.Builder builder()
    {
        return new TagDetailFragment_.Builder();
    }

    public final void init_(Bundle bundle)
    {
        injectFragmentArguments_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public final void injectFragmentArguments_()
    {
        // Only keys present in the Bundle overwrite fields. For the long keys getLong is used, so
        // a value stored under one of them with another type reads as 0.
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            // "tagInfoId" is read as a long, so tagId holds a number here, unlike the string tagId
            // of the other tag fragments.
            if (bundle.containsKey("tagInfoId"))
            {
                tagId = bundle.getLong("tagInfoId");
            }
            if (bundle.containsKey("tagInfoName"))
            {
                tagName = bundle.getString("tagInfoName");
            }
            if (bundle.containsKey("tagInfoType"))
            {
                tagTypeName = bundle.getString("tagInfoType");
            }
            if (bundle.containsKey("tagSense"))
            {
                tagSource = bundle.getString("tagSense");
            }
            if (bundle.containsKey("tagExtInfo"))
            {
                tagIcon = bundle.getString("tagExtInfo");
            }
            if (bundle.containsKey("tagModuleId"))
            {
                tagExtra = bundle.getString("tagModuleId");
            }
            // "tagSid" and "tagImgId" fill cursorId and cursorTime; the matching setters are
            // setCursorId and setCursorTime.
            if (bundle.containsKey("tagSid"))
            {
                cursorId = bundle.getLong("tagSid");
            }
            if (bundle.containsKey("tagImgId"))
            {
                cursorTime = bundle.getLong("tagImgId");
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Makes this fragment's notifier current so init_ registers on it, and restores the old
        // notifier after super.onCreate.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // Stored for internalFindViewById, which returns null until this runs.
        rootView = super.onCreateView(layoutinflater, viewgroup, bundle);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // Runs after super.onViewCreated; the notifier calls onViewChanged, which runs initViews.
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
     * Each setter stores under the key that injectFragmentArguments_ reads and returns the builder
     * for chaining; build hands the Bundle to a new TagDetailFragment_.
     */
    public static class Builder extends FragmentBuilder<TagDetailFragment_.Builder, TagDetailFragment>
    {

        @Override
        public com.quaronia.live.tagdetail.fragment.TagDetailFragment build()
        {
            com.quaronia.live.tagdetail.fragment.TagDetailFragment_ tagdetailfragment_ = new com.quaronia.live.tagdetail.fragment.TagDetailFragment_();
            tagdetailfragment_.setArguments(args);
            return tagdetailfragment_;
        }

        public TagDetailFragment_.Builder setCursorId(long l)
        {
            args.putLong("tagSid", l);
            return this;
        }

        public TagDetailFragment_.Builder setCursorTime(long l)
        {
            args.putLong("tagImgId", l);
            return this;
        }

        public TagDetailFragment_.Builder setTagExtra(String s)
        {
            args.putString("tagModuleId", s);
            return this;
        }

        public TagDetailFragment_.Builder setTagIcon(String s)
        {
            args.putString("tagExtInfo", s);
            return this;
        }

        /**
         * Stored with putLong, which matches the getLong read of "tagInfoId"; a value put under
         * that key with another type would read back as 0.
         */
        public TagDetailFragment_.Builder setTagId(long l)
        {
            args.putLong("tagInfoId", l);
            return this;
        }

        public TagDetailFragment_.Builder setTagName(String s)
        {
            args.putString("tagInfoName", s);
            return this;
        }

        public TagDetailFragment_.Builder setTagSource(String s)
        {
            args.putString("tagSense", s);
            return this;
        }

        public TagDetailFragment_.Builder setTagTypeName(String s)
        {
            args.putString("tagInfoType", s);
            return this;
        }
    }

}
