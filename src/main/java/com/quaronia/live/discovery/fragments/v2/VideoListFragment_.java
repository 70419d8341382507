/*
 * Subclass of VideoListFragment that restores the entrance show from its arguments, inflates a
 * default layout when the superclass supplies none, and then binds views and a close handler. The
 * builder puts the show into the argument bundle as a Parcelable and creates the instance. In
 * onCreate, this instance's notifier is made current while it registers itself, then the previous
 * one is restored. After onViewCreated, the notifier calls onViewChanged, which looks up the chat
 * input, recycler view and refresh layout through rootView, wires the close button to
 * onPressedBackBtn and finally runs setupViews.
 */
package com.quaronia.live.discovery.fragments.v2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.live.R;
import com.quaronia.live.chat.view.ChatInputView;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.discovery.views.VideoCenterRecyclerView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VideoListFragment_ extends VideoListFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public VideoListFragment_()
    {
    }

    public static VideoListFragmentBuilder builder()
    {
        return new VideoListFragmentBuilder();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // The returned notifier is the one that was current before; it is put back after
        // super.onCreate.
        OnViewChangedNotifier viewinjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle bundle1 = getArguments();
        // Without arguments or without the key, enterShow keeps its default value.
        if (bundle1 != null && bundle1.containsKey("entranceShow"))
        {
            enterShow = (Show)bundle1.getParcelable("entranceShow");
        }
        // The argument field is assigned before the base onCreate runs, so the base class can
        // already read it.
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(viewinjector);
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        rootView = super.onCreateView(layoutinflater, viewgroup, bundle);
        // Falls back to R.layout.fragment_video_list when the superclass returns null; the
        // inflated view is not attached to the container, leaving that to the fragment manager.
        if (rootView == null)
        {
            rootView = layoutinflater.inflate(R.layout.fragment_video_list, viewgroup, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews viewfinder)
    {
        // Lookups return null when rootView is null, so these fields can end up null.
        chatInputView = (ChatInputView)viewfinder.internalFindViewById(R.id.main);
        videoRecyclerView = (VideoCenterRecyclerView)viewfinder.internalFindViewById(R.id.recycler_view);
        refreshLayout = (NiceSwipeRefreshLayout)viewfinder.internalFindViewById(R.id.refresh_layout);
        View closeView = viewfinder.internalFindViewById(R.id.iv_close);
        // The close button is optional; if the layout lacks R.id.iv_close, no click handler is
        // set.
        if (closeView != null)
        {
            closeView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onPressedBackBtn();
                }
            });
        }
        // Called last, after all view fields are assigned, so setupViews can use them.
        setupViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        // Null before onCreateView has stored a root view.
        if (rootView == null)
        {
            return null;
        } else
        {
            return rootView.findViewById(i);
        }
    }



    public static final class VideoListFragmentBuilder extends FragmentBuilder
    {

        @Override
        public Object build()
        {
            return buildFragment();
        }

        public VideoListFragment buildFragment()
        {
            VideoListFragment_ videolistfragment_ = new VideoListFragment_();
            videolistfragment_.setArguments(args);
            return videolistfragment_;
        }

        public VideoListFragmentBuilder setEntranceShow(Show show)
        {
            // The key matches the one onCreate reads into enterShow.
            args.putParcelable("entranceShow", show);
            return this;
        }
    }

}
