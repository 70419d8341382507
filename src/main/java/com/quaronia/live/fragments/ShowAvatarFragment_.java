/*
 * Wires views and the permission flow into ShowAvatarFragment. onCreate uses the same notifier
 * swap as other such fragments, so onViewChanged later attaches the title action click to
 * showChangeAvatarDialog and calls initViews. Both permission methods share one
 * pendingPermissionRequest flag. A call with the flag clear sets it and goes through the
 * dispatcher's permission check. A call with the flag set clears it and runs the base method.
 * onRequestPermissionsResult hands results to the dispatcher and then clears the flag.
 */
package com.quaronia.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.live.R;

import unnamed.ShowAvatarFragmentPermissionsDispatcher;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class ShowAvatarFragment_
        extends ShowAvatarFragment
        implements HasViews, OnViewChangedListener {

    public View contentView_;
    /**
     * Shared by both permission methods, so a pending storage request and a camera request toggle
     * the same flag.
     */
    public boolean pendingPermissionRequest;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Wraps injectArguments and the superclass onCreate so this fragment registers on its own
        // notifier; the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher handles the result first; the flag is cleared after it, whatever the
        // outcome.
        ShowAvatarFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        pendingPermissionRequest = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No fallback layout here; contentView_ is whatever the base class inflated, and
        // internalFindViewById searches it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after super.onViewCreated, so views bound in onCreateView already exist when
        // initViews runs.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public final void injectArguments(Bundle args_) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If the layout lacks this view, no click listener is set, but initViews still runs.
        View view_mine_wish_h_title_btn_action = hasViews
                .internalFindViewById(R.id.mine_wish_h_title_btn_action);
        if (view_mine_wish_h_title_btn_action != null) {
            view_mine_wish_h_title_btn_action
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showChangeAvatarDialog();
                        }
                    });
        }
        initViews();
    }

    @Override
    public void requestWriteExternalPermission() {
        // First call: mark a request pending and let the dispatcher check or request the
        // permission.
        if (!pendingPermissionRequest) {
            pendingPermissionRequest = true;
            ShowAvatarFragmentPermissionsDispatcher.requestWriteExternalPermissionWithPermissionCheck(this);
        } else {
            // Called again while pending: clear the flag and run the base method that posts
            // SelectAvatarEvent.
            pendingPermissionRequest = false;
            super.requestWriteExternalPermission();
        }
    }

    @Override
    public void requestCameraPermission() {
        // Same toggle as above; the second call runs the base method that starts the camera.
        if (!pendingPermissionRequest) {
            pendingPermissionRequest = true;
            ShowAvatarFragmentPermissionsDispatcher.requestCameraPermissionWithPermissionCheck(this);
        } else {
            pendingPermissionRequest = false;
            super.requestCameraPermission();
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, ShowAvatarFragment> {

        @Override
        public ShowAvatarFragment build() {
            // Builds the subclass so the view and permission wiring apply; builder arguments
            // become fragment arguments.
            ShowAvatarFragment_ fragment_ = new ShowAvatarFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
