/*
 * Extends CreateFmFragment with AndroidAnnotations view binding and a builder. During onCreate,
 * this fragment's OnViewChangedNotifier is the current one, so the fragment registers itself as
 * its own listener. onCreateView keeps the inflated root, and onViewCreated notifies the holder,
 * which calls onViewChanged. onViewChanged then looks up each view by id through
 * internalFindViewById. Builder creates this subclass and gives it the arguments the builder
 * collected.
 */
package com.quaronia.live.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaronia.live.R;
import com.quaronia.live.live.view.FMLiveCreateView;
import com.quaronia.live.live.view.LiveRedEnvelopeContainer;
import com.quaronia.live.live.view.NiceFMStreamingControlView;
import com.quaronia.live.live.view.NiceFMStreamingInfoView;
import com.quaronia.live.live.view.RedEnvelopeSendDialog;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that binds CreateFmFragment's view fields once the view exists, then calls
 * initAfterViews().
 */
public final class CreateFmFragment_ extends CreateFmFragment
        implements HasViews, OnViewChangedListener {
    /**
     * Root returned by the parent's onCreateView, searched by every id lookup.
     */
    private View rootView;

    /**
     * Notifier private to this instance, so view-change callbacks reach only this fragment.
     */
    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, which is restored after
        // super.onCreate so that later registrations elsewhere don't land in this holder.
        OnViewChangedNotifier previousHolder = OnViewChangedNotifier.replaceNotifier(holder);
        // Registration goes to whichever notifier is current, which at this point is holder.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHolder);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Before onCreateView has run, or if the parent returned no view, lookups return null
        // instead of throwing.
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        // The root is stored before it is returned, so internalFindViewById can search it once
        // onViewCreated fires.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's onViewCreated, so field binding and initAfterViews come after
        // any setup the parent does there.
        holder.notifyViewChanged((HasViews) this);
    }

    /**
     * Each call returns a new Builder with its own arguments.
     */
    public static CreateFmFragment_.Builder builder() {
        return new CreateFmFragment_.Builder();
    }

    @Override
    public final void onViewChanged(HasViews view) {
        // A missing id leaves its field null. initAfterViews() runs only after every field is
        // assigned.
        rootLayout = (RelativeLayout) view.internalFindViewById(R.id.main);
        permissionContainer = (RelativeLayout) view.internalFindViewById(R.id.layout_content);
        createView = (FMLiveCreateView) view.internalFindViewById(R.id.fm_create_view);
        streamingContainer =
                (LinearLayout) view.internalFindViewById(R.id.stream_view_container);
        coverLayout = (RelativeLayout) view.internalFindViewById(R.id.mask_container);
        infoView =
                (NiceFMStreamingInfoView) view.internalFindViewById(R.id.cv_fm_streaming_info);
        controlView =
                (NiceFMStreamingControlView) view.internalFindViewById(R.id.cv_fm_streaming_ctrl);
        redEnvelopeContainer = (LiveRedEnvelopeContainer) view
                .internalFindViewById(R.id.red_envelope_container);
        redEnvelopeDialog = (RedEnvelopeSendDialog) view
                .internalFindViewById(R.id.red_envelope_send_dialog);
        initAfterViews();
    }

    public static final class Builder extends FragmentBuilder {
        @Override
        public final Object build() {
            // Returns the instance createFragment makes, typed as Object to satisfy
            // FragmentBuilder.
            return createFragment();
        }

        public final CreateFmFragment createFragment() {
            CreateFmFragment_ fragment_ = new CreateFmFragment_();
            // The fragment gets the builder's collected arguments before it is returned, ahead of
            // any attachment.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
