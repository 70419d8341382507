/*
 * Concrete CreateLiveFragment, created through Builder and wired to its layout views through the
 * AndroidAnnotations notifier. onCreate registers this instance as a listener on its own notifier
 * while that notifier is installed. After onViewCreated, the notifier calls onViewChanged, which
 * assigns each view field by id and then calls initViews. All lookups go through rootView, the
 * view returned by the parent's onCreateView.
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
public final class CreateLiveFragment_ extends CreateLiveFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        // Registration goes to the notifier installed on the line above, so it must come after
        // replaceNotifier and before the previous notifier is restored.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // There is no layout fallback here: if the parent returns null, rootView is null and every
        // lookup in onViewChanged gives null.
        return this.rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so onViewChanged and initViews see a view tree the
        // parent has finished setting up.
        notifier.notifyViewChanged((HasViews) this);
    }

    public static CreateLiveFragment_.Builder builder() {
        return new CreateLiveFragment_.Builder();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        rootLayout = (RelativeLayout) finder.internalFindViewById(R.id.main);
        permissionContainer = (RelativeLayout) finder.internalFindViewById(R.id.layout_content);
        focusIndexView = finder.internalFindViewById(R.id.focus_index);
        streamingContainer = (LinearLayout) finder.internalFindViewById(R.id.stream_view_container);
        liveCreateContainer = (LinearLayout) finder.internalFindViewById(R.id.create_view_container);
        previewContainer = (RelativeLayout) finder.internalFindViewById(R.id.mask_container);
        infoView = (NiceStreamingInfoView) finder.internalFindViewById(R.id.cv_live_streaming_info);
        controlView = (NiceStreamingControlView) finder.internalFindViewById(R.id.cv_live_streaming_ctrl);
        redEnvelopeContainer = (LiveRedEnvelopeContainer) finder.internalFindViewById(R.id.red_envelope_container);
        redEnvelopeDialog = (RedEnvelopeSendDialog) finder.internalFindViewById(R.id.red_envelope_send_dialog);
        // initViews is called only after every field above is assigned; any view missing from the
        // layout is left null.
        initViews();
    }

    public static final class Builder extends FragmentBuilder {
        @Override
        public final Object build() {
            return createFragment();
        }

        public final CreateLiveFragment createFragment() {
            CreateLiveFragment_ fragment = new CreateLiveFragment_();
            // Each call makes a new instance and gives it the arguments collected by the builder.
            fragment.setArguments(this.args);
            return fragment;
        }
    }
}
