/*
 * Subclass of DiscoverLiveFragment that fills the parent's fields from fragment arguments and
 * binds its views. The nested Builder writes up to four keys into an arguments bundle. onCreate
 * reads back whichever keys are present before super.onCreate runs, so the parent already sees
 * them. After onViewCreated, the notifier calls onViewChanged. That method finds views through
 * internalFindViewById against the root view saved in onCreateView, wires the return button to
 * onBackClicked, and then calls setupViews. View lookups only work once onCreateView has stored
 * rootView.
 */
package com.quaronia.live.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.live.discover.LiveDiscoverChannelItem;
import com.quaronia.live.views.ScrollableViewPager;
import com.quaronia.live.views.SegmentController;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class DiscoverLiveFragment_ extends DiscoverLiveFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance. It is the current notifier only during onCreate, so the
     * registration there attaches this fragment to it. onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * View returned by the parent's onCreateView. It stays null until then, and
     * internalFindViewById returns null while it is null.
     */
    private View rootView;

    public static DiscoverLiveFragment_.Builder builder()
    {
        return new DiscoverLiveFragment_.Builder();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Installs this instance's notifier so that the registration on the next line goes to it.
        // The notifier that was current before is kept and restored at the end of onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        Bundle arguments = getArguments();
        // Without arguments, or without a given key, the matching field keeps its existing value.
        if (arguments != null)
        {
            if (arguments.containsKey("singleChannel"))
            {
                singleChannel = (LiveDiscoverChannelItem) arguments.getParcelable("singleChannel");
            }
            if (arguments.containsKey("pageId"))
            {
                pageId = arguments.getString("pageId");
            }
            if (arguments.containsKey("title"))
            {
                title = arguments.getString("title");
            }
            if (arguments.containsKey("pageType"))
            {
                pageType = arguments.getString("pageType");
            }
        }
        // The parent's onCreate runs only after the fields are filled, so it can read them.
        super.onCreate(bundle);
        // Puts the earlier notifier back, so listeners registered elsewhere are not attached to
        // this fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        // Happens before onCreateView has run, or if the parent returned no view.
        if (rootView == null)
        {
            return null;
        } else
        {
            return rootView.findViewById(i);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        rootView = super.onCreateView(layoutinflater, viewgroup, bundle);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // Runs onViewChanged below with this fragment as the view source. It comes after super so
        // the parent's view setup happens first.
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // Each lookup yields null when the id is not in the inflated layout, so these fields can
        // be null.
        channelLayout = (RelativeLayout)hasviews.internalFindViewById(R.id.rl_title);
        segmentController = (SegmentController)hasviews.internalFindViewById(R.id.segment_controller);
        viewPager = (ScrollableViewPager)hasviews.internalFindViewById(R.id.viewpager);
        titleView = (TextView)hasviews.internalFindViewById(R.id.title_text);
        View view = hasviews.internalFindViewById(R.id.img_return);
        // The click handler is attached only if the return button exists in the layout.
        if (view != null)
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view1)
                {
                    onBackClicked();
                }

            });
        // setupViews is called last, so it sees every field bound above.
        setupViews();
    }


    /**
     * Collects arguments in the args bundle inherited from FragmentBuilder. Each setter returns
     * the builder so calls can be chained before createFragment.
     */
    public static final class Builder extends FragmentBuilder
    {

        @Override
        public Object build()
        {
            return createFragment();
        }

        public DiscoverLiveFragment createFragment()
        {
            // The arguments attached here are read back by onCreate under the same key names.
            DiscoverLiveFragment_ discoverlivefragment_ = new DiscoverLiveFragment_();
            discoverlivefragment_.setArguments(args);
            return discoverlivefragment_;
        }

        public DiscoverLiveFragment_.Builder setPageId(String s)
        {
            args.putString("pageId", s);
            return this;
        }

        public DiscoverLiveFragment_.Builder setPageType(String s)
        {
            args.putString("pageType", s);
            return this;
        }

        public DiscoverLiveFragment_.Builder setSingleChannel(LiveDiscoverChannelItem livediscoverchannelitem)
        {
            args.putParcelable("singleChannel", livediscoverchannelitem);
            return this;
        }

        public DiscoverLiveFragment_.Builder setTitle(String s)
        {
            args.putString("title", s);
            return this;
        }

        /**
         * Writes the same "singleChannel" key as setSingleChannel, so whichever of the two is
         * called last wins.
         */
        public DiscoverLiveFragment_.Builder singleChannel(LiveDiscoverChannelItem singleChannel)
        {
            args.putParcelable("singleChannel", singleChannel);
            return this;
        }
    }

}
