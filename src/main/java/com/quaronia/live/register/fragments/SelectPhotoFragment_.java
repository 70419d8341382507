/*
 * Subclass that binds the base fragment to its layout and arguments. onCreate reads the
 * "needCamera" and "from" arguments, and onViewCreated triggers onViewChanged, which looks up the
 * views, wires the back, overlay, title-bar and dim handlers, and finally calls initViews. The
 * three permission-guarded methods go through SelectPhotoFragmentPermissionsDispatcher with a
 * shared permissionRequested flag, and the builder creates this class with its arguments.
 */
package com.quaronia.live.register.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.views.PopupPhotoBucketsView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.SelectPhotoFragmentPermissionsDispatcher;

/**
 * 选择图片界面.
 */
public final class SelectPhotoFragment_
        extends SelectPhotoFragment
        implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    public View rootView2;
    /**
     * Shared by all three permission-guarded methods and cleared after each permission result, so
     * it tells whether the next call is the first hand-off or the call coming back.
     */
    public boolean permissionRequested;

    public SelectPhotoFragment_() {
    }

    public static SelectPhotoFragment_.SelectPhotoFragmentBuilder builder() {
        return new SelectPhotoFragment_.SelectPhotoFragmentBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so that init registers this fragment on it, and
        // restores the previous one afterwards. init runs before super.onCreate, so the argument
        // fields are set when the base onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        this.init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public final void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.readArguments();
    }

    /**
     * Overwrites a field only when its key is present, so missing arguments keep the defaults
     * false and "".
     */
    public final void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("needCamera")) {
                this.needCamera = args.getBoolean("needCamera");
            }

            if (args.containsKey("from")) {
                this.from = args.getString("from");
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so internalFindViewById can search it; it is null before this runs, and lookups
        // then return null.
        this.rootView2 = super.onCreateView(inflater, container, savedInstanceState);
        return this.rootView2;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.titleView = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.title);
        this.bucketsView = (PopupPhotoBucketsView) hasViews.internalFindViewById(R.id.buckets_view);
        this.titleBar = (RelativeLayout) hasViews.internalFindViewById(R.id.title_bar);
        this.dimView = hasViews.internalFindViewById(R.id.dim_view);
        this.recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recycler_view);
        View backView = hasViews.internalFindViewById(R.id.back);
        View overlayView = hasViews.internalFindViewById(R.id.ll_overlay);
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SelectPhotoFragment_.this.onBackClicked();
                }
            });
        }
        if (overlayView != null) {
            overlayView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SelectPhotoFragment_.this.onOverlayClick();
                }
            });
        }
        if (this.titleBar != null) {
            this.titleBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SelectPhotoFragment_.this.onTitleBarClicked();
                }
            });
        }
        if (this.dimView != null) {
            this.dimView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    SelectPhotoFragment_.this.onDimTouched();
                    return true;
                }
            });
        }
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so that rootView2 is set and the lookups in onViewChanged find the
        // views.
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.rootView2 == null ? null : (T) this.rootView2.findViewById(id);
    }

    @Override
    public void requestPermission() {
        if (!permissionRequested) {
            permissionRequested = true;
            SelectPhotoFragmentPermissionsDispatcher.requestPermissionWithPermissionCheck(this);
        } else {
            permissionRequested = false;
            super.requestPermission();
        }
    }

    @Override
    public void onCameraPermissionDenied() {
        if (!permissionRequested) {
            permissionRequested = true;
            SelectPhotoFragmentPermissionsDispatcher.onCameraPermissionDeniedWithPermissionCheck(this);
        } else {
            permissionRequested = false;
            super.onCameraPermissionDenied();
        }
    }

    @Override
    public void requestCameraPermission() {
        if (!permissionRequested) {
            permissionRequested = true;
            SelectPhotoFragmentPermissionsDispatcher.requestCameraPermissionWithPermissionCheck(this);
        } else {
            permissionRequested = false;
            super.requestCameraPermission();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SelectPhotoFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        permissionRequested = false;
    }

    public static class SelectPhotoFragmentBuilder extends FragmentBuilder<SelectPhotoFragment_.SelectPhotoFragmentBuilder, SelectPhotoFragment> {


        public SelectPhotoFragmentBuilder() {
        }

        @Override
        public SelectPhotoFragment build() {
            SelectPhotoFragment_ fragment_ = new SelectPhotoFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Stored under "needCamera", the key readArguments reads.
         */
        public SelectPhotoFragment_.SelectPhotoFragmentBuilder needCamera(boolean needCamera) {
            args.putBoolean("needCamera", needCamera);
            return this;
        }

    }
}
