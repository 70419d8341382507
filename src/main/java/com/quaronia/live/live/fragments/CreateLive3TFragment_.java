/*
 * Extends CreateLive3TFragment with AndroidAnnotations view binding and a builder, and is
 * annotated with RequirePermissions listing the camera and record-audio permissions. While the
 * parent's onCreate runs, this fragment's notifier is the current one, so the fragment registers
 * as its own view-change listener. After onViewCreated, the holder calls onViewChanged, which
 * looks up every view field by id in the stored root and then calls initViews. Builder produces
 * this subclass carrying the builder's arguments.
 */
package com.quaronia.live.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaronia.live.R;
import com.quaronia.live.live.view.LiveRedEnvelopeContainer;
import com.quaronia.live.live.view.NiceStreamingControlView;
import com.quaronia.live.live.view.NiceStreamingInfoView;
import com.quaronia.live.live.view.RedEnvelopeSendDialog;
import com.quaronia.ui.activity.RequirePermissions;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@RequirePermissions(value = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"})
public final class CreateLive3TFragment_ extends CreateLive3TFragment implements HasViews,
        OnViewChangedListener {
    private View rootView;

    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The notifier that was current is saved here and put back after super.onCreate, so only
        // registrations made during the parent's onCreate reach holder.
        OnViewChangedNotifier previousHolder = OnViewChangedNotifier.replaceNotifier(holder);
        // Registers with whichever notifier is current, which is holder at this point.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHolder);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Lookups made before onCreateView has stored a root, or when the parent returned none,
        // yield null.
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        // Keeping the root is what lets internalFindViewById find views later.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens after the parent's onViewCreated has finished, never before it.
        holder.notifyViewChanged((HasViews) this);
    }

    public static CreateLive3TFragment_.Builder builder() {
        return new CreateLive3TFragment_.Builder();
    }

    @Override
    public final void onViewChanged(HasViews view) {
        // A missing id leaves its field null without an error; every field is assigned before
        // initViews runs.
        view_main = (RelativeLayout) view.internalFindViewById(R.id.main);
        view_layout_content = (RelativeLayout) view.internalFindViewById(R.id.layout_content);
        // Kept as a plain View with no cast, so any view type is accepted for this id.
        view_focus_index = view.internalFindViewById(R.id.focus_index);
        view_liveStreamContainer =
                (LinearLayout) view.internalFindViewById(R.id.stream_view_container);
        view_layout_create_container =
                (LinearLayout) view.internalFindViewById(R.id.create_view_container);
        view_layout_mask_container = (RelativeLayout) view.internalFindViewById(R.id.mask_container);
        view_layout_liveStreamingInfoView =
                (NiceStreamingInfoView) view.internalFindViewById(R.id.cv_live_streaming_info);
        view_layout_liveStreamingControlView =
                (NiceStreamingControlView) view.internalFindViewById(R.id.cv_live_streaming_ctrl);
        view_llRedContainer = (LiveRedEnvelopeContainer) view
                .internalFindViewById(R.id.red_envelope_container);
        view_mRedEnvelopeSendDialog = (RedEnvelopeSendDialog) view
                .internalFindViewById(R.id.red_envelope_send_dialog);
        // Runs once per notification, after all ten fields are assigned.
        initViews();
    }

    public static final class Builder extends FragmentBuilder {
        @Override
        public final Object build() {
            return createFragment();
        }

        public final CreateLive3TFragment createFragment() {
            CreateLive3TFragment_ fragment_ = new CreateLive3TFragment_();
            // The builder's arguments are attached to the new fragment before it is returned.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
